/*
 * Connects ActivityPastReservation's fields to the views of its layout and sends four of those
 * views' clicks to the activity's handler methods. The constructor looks up each id under the
 * source view, casts the view into the matching field, keeps the clickable views in fields of its
 * own, and gives them debounced listeners. The list and the progress bar are bound without
 * listeners. unbind undoes this once by nulling the activity's fields and detaching the listeners.
 */
package info.teldanor.ReservationListing;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class ActivityPastReservation_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ActivityPastReservation target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View viewTxtPayroll;

  private View viewBackView;

  private View viewImgToday;

  private View viewImgTomorrow;

  public ActivityPastReservation_ViewBinding(ActivityPastReservation target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityPastReservation_ViewBinding(final ActivityPastReservation target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not under source, and the
    // description string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.txt_payroll, "field 'txt_payroll' and method 'payrollClick'");
    target.txt_payroll = Utils.castView(view, R.id.txt_payroll, "field 'txt_payroll'", TextView.class);
    viewTxtPayroll = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so payrollClick runs once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payrollClick();
      }
    });
    view = Utils.findRequiredView(source, info.provider.concord.R.id.back_view, "field 'imgBack' and method 'backBtnClick'");
    target.imgBack = Utils.castView(view, info.provider.concord.R.id.back_view, "field 'imgBack'", ImageView.class);
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
    view = Utils.findRequiredView(source, info.provider.concord.R.id.img_today, "field 'imgToday' and method 'imgTodayClick'");
    target.imgToday = Utils.castView(view, info.provider.concord.R.id.img_today, "field 'imgToday'", ImageView.class);
    viewImgToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgTodayClick();
      }
    });
    view = Utils.findRequiredView(source, info.provider.concord.R.id.img_tomorrow, "field 'imgSearch' and method 'imgSearchClick'");
    target.imgSearch = Utils.castView(view, info.provider.concord.R.id.img_tomorrow, "field 'imgSearch'", ImageView.class);
    viewImgTomorrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgSearchClick();
      }
    });
    // These two views only fill fields and get no listener, so unbind just nulls them.
    target.past_list = Utils.findRequiredViewAsType(source, R.id.list_my_job, "field 'past_list'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, info.provider.concord.R.id.progressReservation, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityPastReservation target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_payroll = null;
    target.imgBack = null;
    target.imgToday = null;
    target.imgSearch = null;
    target.past_list = null;
    target.progressBar = null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it.
    viewTxtPayroll.setOnClickListener(null);
    viewTxtPayroll = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewImgToday.setOnClickListener(null);
    viewImgToday = null;
    viewImgTomorrow.setOnClickListener(null);
    viewImgTomorrow = null;
  }
}
