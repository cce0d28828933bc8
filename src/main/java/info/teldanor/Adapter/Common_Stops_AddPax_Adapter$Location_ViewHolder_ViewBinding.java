/*
 * Binds a Common_Stops_AddPax_Adapter.Location_ViewHolder's single text field to the row's
 * custom_text view, and clears it on unbind.
 */
package info.teldanor.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class Common_Stops_AddPax_Adapter$Location_ViewHolder_ViewBinding implements Unbinder {
  private Common_Stops_AddPax_Adapter.Location_ViewHolder target;

  public Common_Stops_AddPax_Adapter$Location_ViewHolder_ViewBinding(
      Common_Stops_AddPax_Adapter.Location_ViewHolder target, View source) {
    this.target = target;

    // This is a required lookup, so a row layout without custom_text throws instead of leaving the
    // field null.
    target.lbStopPax = Utils.findRequiredViewAsType(source, R.id.custom_text, "field 'lbStopPax'", TextView.class);
  }

  @Override
  public void unbind() {
    Common_Stops_AddPax_Adapter.Location_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbStopPax = null;
  }
}
