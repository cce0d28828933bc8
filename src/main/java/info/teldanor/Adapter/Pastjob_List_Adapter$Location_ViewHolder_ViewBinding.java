/*
 * Connects the six views of a past-job row holder to their layout ids, and later disconnects them.
 * The constructor looks up each id under the row view and casts the view to the field's type.
 * unbind sets the same fields to null and may run only once.
 */
package info.teldanor.Adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class Pastjob_List_Adapter$Location_ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; null means unbind has already run.
   */
  private Pastjob_List_Adapter.Location_ViewHolder target;

  public Pastjob_List_Adapter$Location_ViewHolder_ViewBinding(
      Pastjob_List_Adapter.Location_ViewHolder target, View source) {
    this.target = target;

    target.txt_vehicle_type = Utils.findRequiredViewAsType(source, R.id.txt_vehicle_type, "field 'txt_vehicle_type'", TextView.class);
    // The field name and the layout id differ here; the quoted text names the field so a failed
    // lookup can say which one is missing.
    target.reservation_id = Utils.findRequiredViewAsType(source, R.id.txt_booking_id, "field 'reservation_id'", TextView.class);
    target.tvStructure = Utils.findRequiredViewAsType(source, R.id.tvStructure, "field 'tvStructure'", TextView.class);
    target.txt_date_day = Utils.findRequiredViewAsType(source, R.id.txt_date_day, "field 'txt_date_day'", TextView.class);
    target.storeLocation = Utils.findRequiredViewAsType(source, R.id.lb_pickup_loc, "field 'storeLocation'", TextView.class);
    target.btn_view_detail = Utils.findRequiredViewAsType(source, R.id.btn_view_detail, "field 'btn_view_detail'", Button.class);
  }

  @Override
  public void unbind() {
    Pastjob_List_Adapter.Location_ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_vehicle_type = null;
    target.reservation_id = null;
    target.tvStructure = null;
    target.txt_date_day = null;
    target.storeLocation = null;
    target.btn_view_detail = null;
  }
}
