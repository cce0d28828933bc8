/*
 * Connects the nine views of an upcoming-job row holder to their layout ids, and later disconnects
 * them. The views are one ConstraintLayout, five TextViews and three Buttons. The constructor
 * looks up each id under the row view and casts the view to the declared type. unbind sets every
 * field back to null and throws if it is called again.
 */
package info.teldanor.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class UpcomingAdapter$Location_ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null marks bindings that are already cleared.
   */
  private UpcomingAdapter.Location_ViewHolder target;

  public UpcomingAdapter$Location_ViewHolder_ViewBinding(UpcomingAdapter.Location_ViewHolder target,
      View source) {
    this.target = target;

    // The field driver_flag is bound to the id layout_bottom_btn and must be a ConstraintLayout,
    // or the typed lookup fails.
    target.driver_flag = Utils.findRequiredViewAsType(source, R.id.layout_bottom_btn, "field 'driver_flag'", ConstraintLayout.class);
    target.tvStructure = Utils.findRequiredViewAsType(source, R.id.tvStructure, "field 'tvStructure'", TextView.class);
    // The field name differs from the id; the quoted text names the field if the lookup fails.
    target.tv_reservation_id = Utils.findRequiredViewAsType(source, R.id.txt_booking_id, "field 'tv_reservation_id'", TextView.class);
    target.txt_vehicle_type = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_type, "field 'txt_vehicle_type'", TextView.class);
    target.txt_date_day = Utils.findRequiredViewAsType(source, R.id.txt_date_day, "field 'txt_date_day'", TextView.class);
    target.storeLocation = Utils.findRequiredViewAsType(source, R.id.lb_pickup_loc, "field 'storeLocation'", TextView.class);
    target.btn_accept = Utils.findRequiredViewAsType(source, R.id.btn_accept_Job, "field 'btn_accept'", Button.class);
    target.btn_reject = Utils.findRequiredViewAsType(source, R.id.btn_reject_Job, "field 'btn_reject'", Button.class);
    target.btn_view_detail = Utils.findRequiredViewAsType(source, R.id.btn_view_detail, "field 'btn_view_detail'", Button.class);
  }

  @Override
  public void unbind() {
    UpcomingAdapter.Location_ViewHolder target = this.target;
    // Guards against double unbind: the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.driver_flag = null;
    target.tvStructure = null;
    target.tv_reservation_id = null;
    target.txt_vehicle_type = null;
    target.txt_date_day = null;
    target.storeLocation = null;
    target.btn_accept = null;
    target.btn_reject = null;
    target.btn_view_detail = null;
  }
}
