/*
 * Binds HomeMessageDetailActivity's time and text views from its layout into the activity's
 * fields. Neither view gets a listener, so unbinding only clears the two fields, and a second
 * unbind throws.
 */
package dorvelia.live.activity.home;

import android.view.View;
import android.widget.TextView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeMessageDetailActivity$$ViewBinder<T extends HomeMessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Both ids must exist in the inflated layout; findRequiredView throws for a missing one.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'mTvContext'");
    target.mTvContext = finder.castView(view, R.id.tv_context, "field 'mTvContext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeMessageDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after a previous unbind, which makes this guard reject repeated calls.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTime = null;
      target.mTvContext = null;
    }
  }
}
