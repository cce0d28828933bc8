/*
 * Binds a DriverFeed_List_Adapter.Location_ViewHolder's selection image and its subject, time and
 * message text views to views found by id in the row, and sets them back to null on unbind. Every
 * lookup is required, so a row layout missing any of the four ids throws when the holder is built.
 */
package info.teldanor.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class DriverFeed_List_Adapter$Location_ViewHolder_ViewBinding implements Unbinder {
  private DriverFeed_List_Adapter.Location_ViewHolder target;

  public DriverFeed_List_Adapter$Location_ViewHolder_ViewBinding(
      DriverFeed_List_Adapter.Location_ViewHolder target, View source) {
    this.target = target;

    target.img_selected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'img_selected'", ImageView.class);
    target.txtMsgSubj = Utils.findRequiredViewAsType(source, R.id.lb_msg_sub, "field 'txtMsgSubj'", TextView.class);
    target.txtMsgTime = Utils.findRequiredViewAsType(source, R.id.lb_time, "field 'txtMsgTime'", TextView.class);
    target.txtMsgDesc = Utils.findRequiredViewAsType(source, R.id.lb_msg, "field 'txtMsgDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverFeed_List_Adapter.Location_ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_selected = null;
    target.txtMsgSubj = null;
    target.txtMsgTime = null;
    target.txtMsgDesc = null;
  }
}
