/*
 * Binds MyFansContribute_Activity's list view and its swipe-refresh container to R.id.lv_fans_list
 * and R.id.sr_fans_list. Neither gets a listener here, because the activity attaches its own item
 * and refresh listeners. The returned InnerUnbinder therefore just nulls both fields, and a second
 * call to its unbind throws because target was cleared the first time.
 */
package dorvelia.live.activity.my;

import android.view.View;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyFansContribute_Activity$$ViewBinder<T extends MyFansContribute_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.lv_fans_list, "field 'mLvFansList'");
    target.mLvFansList = finder.castView(view, R.id.lv_fans_list, "field 'mLvFansList'");
    // castView casts the found view to the field's type, SwipeRefreshLayout, so a layout view of
    // another type fails here.
    view = finder.findRequiredView(source, R.id.sr_fans_list, "field 'mSr_fans_list'");
    target.mSr_fans_list = finder.castView(view, R.id.sr_fans_list, "field 'mSr_fans_list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyFansContribute_Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvFansList = null;
      target.mSr_fans_list = null;
    }
  }
}
