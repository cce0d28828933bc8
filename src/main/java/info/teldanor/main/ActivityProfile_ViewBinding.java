/*
 * Connects ActivityProfile to its layout. The constructor looks up each required view, stores it
 * in the activity's field, and attaches debounced click listeners that call the activity's handler
 * methods. Some handlers are shared: CarImgClick serves two views, and ProfileImgClick serves two
 * others. unbind reverses all of this exactly once, clearing the fields and detaching every
 * listener.
 */
package info.teldanor.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.teldanor.Utility.CircleImageView;

/**
 * Binds ActivityProfile's fields to views in its layout and routes its click handlers.
 */
public class ActivityProfile_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private ActivityProfile target;

  /**
   * The view fields keep each clicked view so that unbind can remove its listener, including the
   * views that have no activity field.
   */
  private View viewImgCarBg;

  private View viewImgAddProfile;

  private View viewImgProfilePic;

  private View viewBtnDone;

  private View viewImgAddVehicle;

  private View viewLayoutVehInspec;

  private View viewLayoutVehInsu;

  private View viewLayoutVehReg;

  private View viewLayoutSSC;

  private View viewLayoutDriverLic;

  private View viewLayoutVehType;

  /**
   * Uses the window's decor view as the root, so every ID is searched in the whole content of the
   * activity.
   */
  public ActivityProfile_ViewBinding(ActivityProfile target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityProfile_ViewBinding(final ActivityProfile target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent; the description string only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_car_bg, "field 'imgCarView' and method 'CarImgClick'");
    // castView throws if the view is not of the given class.
    target.imgCarView = Utils.castView(view, R.id.img_car_bg, "field 'imgCarView'", ImageView.class);
    viewImgCarBg = view;
    // The debouncing listener ignores a click until the main looper has handled the click before
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CarImgClick();
      }
    });
    // Clicks on this view and on the profile picture both call ProfileImgClick.
    view = Utils.findRequiredView(source, R.id.img_add_profile, "field 'imgAddprofile' and method 'ProfileImgClick'");
    target.imgAddprofile = Utils.castView(view, R.id.img_add_profile, "field 'imgAddprofile'", ImageView.class);
    viewImgAddProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ProfileImgClick();
      }
    });
    target.lbDriverName = Utils.findRequiredViewAsType(source, R.id.lb_driver_name, "field 'lbDriverName'", TextView.class);
    target.lbDriverPhnNo = Utils.findRequiredViewAsType(source, R.id.lb_driver_phn, "field 'lbDriverPhnNo'", TextView.class);
    target.lbChangeBank = Utils.findRequiredViewAsType(source, R.id.lb_change, "field 'lbChangeBank'", TextView.class);
    target.lbBankHeade = Utils.findRequiredViewAsType(source, R.id.lb_bank_header, "field 'lbBankHeade'", TextView.class);
    target.lbBankValue = Utils.findRequiredViewAsType(source, R.id.lb_bank_value, "field 'lbBankValue'", TextView.class);
    target.lbPayValue = Utils.findRequiredViewAsType(source, R.id.lb_pay_value, "field 'lbPayValue'", TextView.class);
    target.lbChangePay = Utils.findRequiredViewAsType(source, R.id.lb_change_pay, "field 'lbChangePay'", TextView.class);
    target.lbDriverLicNo = Utils.findRequiredViewAsType(source, R.id.lb_driver_lic_no, "field 'lbDriverLicNo'", TextView.class);
    target.lbLicenceExpryNo = Utils.findRequiredViewAsType(source, R.id.lb_lic_experyno, "field 'lbLicenceExpryNo'", TextView.class);
    target.lbDriverEmail = Utils.findRequiredViewAsType(source, R.id.lb_driver_email, "field 'lbDriverEmail'", TextView.class);
    target.lbVehicleType = Utils.findRequiredViewAsType(source, R.id.lb_vehicle_type, "field 'lbVehicleType'", TextView.class);
    target.lbVehicleNo = Utils.findRequiredViewAsType(source, R.id.lb_vehicle_no, "field 'lbVehicleNo'", TextView.class);
    // Both the casted field and the cast class require this layout view to be a CircleImageView.
    view = Utils.findRequiredView(source, R.id.img_profile_pic, "field 'imgProfilePic' and method 'ProfileImgClick'");
    target.imgProfilePic = Utils.castView(view, R.id.img_profile_pic, "field 'imgProfilePic'", CircleImageView.class);
    viewImgProfilePic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ProfileImgClick();
      }
    });
    target.lbUploadLic = Utils.findRequiredViewAsType(source, R.id.lb_upload_licence, "field 'lbUploadLic'", TextView.class);
    target.lbUploadIns = Utils.findRequiredViewAsType(source, R.id.lb_upload_ins, "field 'lbUploadIns'", TextView.class);
    target.lbUploadInspect = Utils.findRequiredViewAsType(source, R.id.lb_upload_inspect, "field 'lbUploadInspect'", TextView.class);
    target.lbUploadVr = Utils.findRequiredViewAsType(source, R.id.lb_upload_vr, "field 'lbUploadVr'", TextView.class);
    target.lbUploadSsct = Utils.findRequiredViewAsType(source, R.id.lb_upload_ssct, "field 'lbUploadSsct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'BtnReqPermmistion'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    viewBtnDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnReqPermmistion();
      }
    });
    // Clicks on this view and on img_car_bg both call CarImgClick.
    view = Utils.findRequiredView(source, R.id.img_add_vehicle, "field 'imgAddVehicle' and method 'CarImgClick'");
    target.imgAddVehicle = Utils.castView(view, R.id.img_add_vehicle, "field 'imgAddVehicle'", ImageView.class);
    viewImgAddVehicle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.CarImgClick();
      }
    });
    target.tvVaccinated = Utils.findRequiredViewAsType(source, R.id.tvVaccinated, "field 'tvVaccinated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_veh_inspec, "field 'layoutVehInspec' and method 'VehicleInspClick'");
    target.layoutVehInspec = Utils.castView(view, R.id.layout_veh_inspec, "field 'layoutVehInspec'", ConstraintLayout.class);
    viewLayoutVehInspec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VehicleInspClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_veh_insu, "field 'layoutVehInsu' and method 'VehicleInsuClick'");
    target.layoutVehInsu = Utils.castView(view, R.id.layout_veh_insu, "field 'layoutVehInsu'", ConstraintLayout.class);
    viewLayoutVehInsu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VehicleInsuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_veh_reg, "field 'layoutVehRg' and method 'VehicleRegClick'");
    target.layoutVehRg = Utils.castView(view, R.id.layout_veh_reg, "field 'layoutVehRg'", ConstraintLayout.class);
    viewLayoutVehReg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.VehicleRegClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_s_s_c, "field 'layoutVehSsct' and method 'SocialSecuClick'");
    target.layoutVehSsct = Utils.castView(view, R.id.layout_s_s_c, "field 'layoutVehSsct'", ConstraintLayout.class);
    viewLayoutSSC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SocialSecuClick();
      }
    });
    // This view and layout_veh_type are bound for their clicks only; the activity has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.layout_driver_lic, "method 'DriverLicClick'");
    viewLayoutDriverLic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.DriverLicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_veh_type, "method 'BtnVehicleType'");
    viewLayoutVehType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnVehicleType();
      }
    });
  }

  /**
   * Must run at most once, after the activity is done with its views.
   */
  @Override
  public void unbind() {
    ActivityProfile target = this.target;
    // Clearing target before anything else makes a repeated call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCarView = null;
    target.imgAddprofile = null;
    target.lbDriverName = null;
    target.lbDriverPhnNo = null;
    target.lbChangeBank = null;
    target.lbBankHeade = null;
    target.lbBankValue = null;
    target.lbPayValue = null;
    target.lbChangePay = null;
    target.lbDriverLicNo = null;
    target.lbLicenceExpryNo = null;
    target.lbDriverEmail = null;
    target.lbVehicleType = null;
    target.lbVehicleNo = null;
    target.imgProfilePic = null;
    target.lbUploadLic = null;
    target.lbUploadIns = null;
    target.lbUploadInspect = null;
    target.lbUploadVr = null;
    target.lbUploadSsct = null;
    target.btnDone = null;
    target.imgAddVehicle = null;
    target.tvVaccinated = null;
    target.layoutVehInspec = null;
    target.layoutVehInsu = null;
    target.layoutVehRg = null;
    target.layoutVehSsct = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener captured through target.
    viewImgCarBg.setOnClickListener(null);
    viewImgCarBg = null;
    viewImgAddProfile.setOnClickListener(null);
    viewImgAddProfile = null;
    viewImgProfilePic.setOnClickListener(null);
    viewImgProfilePic = null;
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewImgAddVehicle.setOnClickListener(null);
    viewImgAddVehicle = null;
    viewLayoutVehInspec.setOnClickListener(null);
    viewLayoutVehInspec = null;
    viewLayoutVehInsu.setOnClickListener(null);
    viewLayoutVehInsu = null;
    viewLayoutVehReg.setOnClickListener(null);
    viewLayoutVehReg = null;
    viewLayoutSSC.setOnClickListener(null);
    viewLayoutSSC = null;
    viewLayoutDriverLic.setOnClickListener(null);
    viewLayoutDriverLic = null;
    viewLayoutVehType.setOnClickListener(null);
    viewLayoutVehType = null;
  }
}
