/*
 * Binds the two views of MyFocusActivity's layout into its fields and returns an Unbinder that
 * clears them again. Each lookup is required, so bind only works once the layout is set. The
 * returned unbinder may be used once; a second call throws.
 */
package dorvelia.live.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public class MyFocusActivity$$ViewBinder<T extends MyFocusActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target so that unbind can later null exactly these fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_my_focus, "field 'mLvMyFocus'");
    target.mLvMyFocus = finder.castView(view, R.id.lv_my_focus, "field 'mLvMyFocus'");
    view = finder.findRequiredView(source, R.id.sr_focus, "field 'mSrFocus'");
    target.mSrFocus = finder.castView(view, R.id.sr_focus, "field 'mSrFocus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFocusActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so a repeated unbind fails loudly
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvMyFocus = null;
      target.mSrFocus = null;
    }
  }
}
