/*
 * Binds MyFansActivity's list view and its SwipeRefreshLayout container into the activity's
 * fields. No listeners are attached here, so the unbinder only nulls the two fields. A second
 * unbind call throws.
 */
package dorvelia.live.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyFansActivity$$ViewBinder<T extends MyFansActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Both lv_my_fans and sr_fans must be in the layout; findRequiredView throws if either is
    // missing.
    view = finder.findRequiredView(source, R.id.lv_my_fans, "field 'mLvMyFans'");
    target.mLvMyFans = finder.castView(view, R.id.lv_my_fans, "field 'mLvMyFans'");
    view = finder.findRequiredView(source, R.id.sr_fans, "field 'mSrFans'");
    target.mSrFans = finder.castView(view, R.id.sr_fans, "field 'mSrFans'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyFansActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, which is what makes this check fail on a repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvMyFans = null;
      target.mSrFans = null;
    }
  }
}
