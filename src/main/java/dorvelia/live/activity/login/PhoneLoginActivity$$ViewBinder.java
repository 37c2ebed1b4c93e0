/*
 * Connects PhoneLoginActivity's four view fields to the views in the inflated layout and sends
 * clicks on the code button and the confirm button to its onClick. bind looks up each id as a
 * required view and casts it into the target's field. For the two clickable views, it also stores
 * the view in the InnerUnbinder and attaches a debouncing listener. The returned InnerUnbinder
 * later reverses this by removing the listeners from the stored views and nulling the fields.
 */
package dorvelia.live.activity.login;

import android.view.View;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class PhoneLoginActivity$$ViewBinder<T extends PhoneLoginActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.bt_code, "field 'mTvCode' and method 'onClick'");
    target.mTvCode = finder.castView(view, R.id.bt_code, "field 'mTvCode'");
    // The view is kept here so unbind can detach this listener after the target's field has been
    // cleared.
    unbinder.view2131624115 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    unbinder.view2131624118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PhoneLoginActivity> implements Unbinder {
    private T target;

    View view2131624115;

    View view2131624118;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: a second call finds target null and throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEtPhone = null;
      // Listeners are removed through the saved views, because the matching fields on target are
      // being nulled alongside.
      view2131624115.setOnClickListener(null);
      target.mTvCode = null;
      target.mEtCode = null;
      view2131624118.setOnClickListener(null);
      target.mTvConfirm = null;
    }
  }
}
