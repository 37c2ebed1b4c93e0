/*
 * Binds the single list view of HomeMessageActivity. No click listeners are set here, so the
 * unbinder holds no views and only nulls the field.
 */
package dorvelia.live.activity.home;

import android.view.View;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baoyz.swipemenulistview.SwipeMenuListView;

public class HomeMessageActivity$$ViewBinder<T extends HomeMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The layout must contain lv_msg, or binding throws.
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'mLvMsg'");
    target.mLvMsg = finder.castView(view, R.id.lv_msg, "field 'mLvMsg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvMsg = null;
    }
  }
}
