/*
 * Binds a BiddingFilterViewHolder's title text and checkbox fields to views found by id in the row
 * view, and sets both back to null on unbind.
 */
package info.teldanor.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class BiddingFilterAdapter$BiddingFilterViewHolder_ViewBinding implements Unbinder {
  private BiddingFilterAdapter.BiddingFilterViewHolder target;

  public BiddingFilterAdapter$BiddingFilterViewHolder_ViewBinding(
      BiddingFilterAdapter.BiddingFilterViewHolder target, View source) {
    this.target = target;

    // Both lookups are optional, so a row layout without either view leaves that field null
    // instead of failing.
    target.txtFilterTitle = Utils.findOptionalViewAsType(source, R.id.lb_filter_title, "field 'txtFilterTitle'", TextView.class);
    target.cbValue = Utils.findOptionalViewAsType(source, R.id.cb_value, "field 'cbValue'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BiddingFilterAdapter.BiddingFilterViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFilterTitle = null;
    target.cbValue = null;
  }
}
