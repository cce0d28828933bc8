/*
 * Connects FutureReservationActivity's list and title fields to their views and sends debounced
 * clicks on the title to BackBtn. Each id is looked up under the source view, which must already
 * contain it. unbind nulls both fields and detaches the title listener, and a second call throws
 * IllegalStateException.
 */
package info.teldanor.ReservationListing;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import info.teldanor.main.R;

public class FutureReservationActivity_ViewBinding implements Unbinder {
  private FutureReservationActivity target;

  private View viewTitleName;

  public FutureReservationActivity_ViewBinding(FutureReservationActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public FutureReservationActivity_ViewBinding(final FutureReservationActivity target, View source) {
    this.target = target;

    View view;
    // The list is only stored in its field and gets no listener, so unbind just nulls it.
    target.past_list = Utils.findRequiredViewAsType(source, R.id.list_my_job, "field 'past_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, info.provider.concord.R.id.title_name, "field 'txtTitle' and method 'BackBtn'");
    target.txtTitle = Utils.castView(view, info.provider.concord.R.id.title_name, "field 'txtTitle'", TextView.class);
    viewTitleName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BackBtn();
      }
    });
  }

  @Override
  public void unbind() {
    FutureReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.past_list = null;
    target.txtTitle = null;

    // Removing the listener drops its reference to the activity.
    viewTitleName.setOnClickListener(null);
    viewTitleName = null;
  }
}
