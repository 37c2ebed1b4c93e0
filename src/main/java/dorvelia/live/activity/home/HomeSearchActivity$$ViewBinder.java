/*
 * Binds HomeSearchActivity's search field, close text, "other" label and result list. Only
 * tv_finish gets a debounced click listener, which calls the activity's no-argument onClick. That
 * view is stored in the unbinder so the listener can be removed. unbind clears the listener and
 * nulls all four fields, and it may run only once.
 */
package dorvelia.live.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeSearchActivity$$ViewBinder<T extends HomeSearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = finder.castView(view, R.id.tv_finish, "field 'mTvFinish'");
    // This is the one clickable view, so it is the only one the unbinder keeps.
    unbinder.view2131624068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target method takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other, "field 'mTvOther'");
    target.mTvOther = finder.castView(view, R.id.tv_other, "field 'mTvOther'");
    view = finder.findRequiredView(source, R.id.lv_search, "field 'mLvSearch'");
    target.mLvSearch = finder.castView(view, R.id.lv_search, "field 'mLvSearch'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeSearchActivity> implements Unbinder {
    private T target;

    View view2131624068;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first unbind, calling unbind twice raises
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtSearch = null;
      // The listener is removed through the stored view, because mTvFinish is nulled in this same
      // method.
      view2131624068.setOnClickListener(null);
      target.mTvFinish = null;
      target.mTvOther = null;
      target.mLvSearch = null;
    }
  }
}
