/*
 * Binds ActivityNotification's views and click handlers. The constructor looks up each required
 * view in the window, stores it in the activity's field, and attaches debounced listeners that
 * call backBtnClick, deleteBtnClick and selectAll. It keeps the three clicked views so that unbind
 * can detach their listeners and clear every field.
 */
package info.teldanor.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActivityNotification_ViewBinding implements Unbinder {
  private ActivityNotification target;

  private View viewImgBack;

  private View viewImgDelete;

  private View viewChkSelectBox;

  public ActivityNotification_ViewBinding(ActivityNotification target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityNotification_ViewBinding(final ActivityNotification target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with a message that names both the field and
    // the click method.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'backBtnClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgdelete' and method 'deleteBtnClick'");
    target.imgdelete = Utils.castView(view, R.id.img_delete, "field 'imgdelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteBtnClick();
      }
    });
    target.lbBackHeader = Utils.findRequiredViewAsType(source, R.id.lb_back_header, "field 'lbBackHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chk_select_box, "field 'chkSelectAll' and method 'selectAll'");
    target.chkSelectAll = Utils.castView(view, R.id.chk_select_box, "field 'chkSelectAll'", CheckBox.class);
    viewChkSelectBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    target.recyclerViewNotification = Utils.findRequiredViewAsType(source, R.id.recyclerView_notification, "field 'recyclerViewNotification'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, info.provider.concord.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ActivityNotification target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgdelete = null;
    target.lbBackHeader = null;
    target.chkSelectAll = null;
    target.recyclerViewNotification = null;
    target.progressBar = null;

    // The listeners are detached so these views no longer refer back to the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewChkSelectBox.setOnClickListener(null);
    viewChkSelectBox = null;
  }
}
