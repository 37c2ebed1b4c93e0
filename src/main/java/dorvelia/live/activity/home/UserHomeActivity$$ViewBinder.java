/*
 * Binds sixteen views of UserHomeActivity's layout into its fields and returns an Unbinder that
 * undoes the bindings. Five of the views get click handling: the focus and fans counters, the
 * focus and message buttons, and tv_fans_up. Each view is looked up as required and cast to its
 * field's type. Each of the five clickable views gets a DebouncingOnClickListener that forwards to
 * the activity's single onClick, which then switches on the view id. The unbinder keeps those five
 * views so it can detach their listeners, and it may be used only once.
 */
package dorvelia.live.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.utils.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("all")
public class UserHomeActivity$$ViewBinder<T extends UserHomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every one of these ids must exist. castView likewise reports a view of the wrong type.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_account, "field 'mTvUserAccount'");
    target.mTvUserAccount = finder.castView(view, R.id.tv_user_account, "field 'mTvUserAccount'");
    // The description names both the field and the onClick method, since this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tv_user_focus, "field 'mTvUserFocus' and method 'onClick'");
    target.mTvUserFocus = finder.castView(view, R.id.tv_user_focus, "field 'mTvUserFocus'");
    // The raw view is kept on the unbinder, so unbind can reach it to remove the listener without
    // depending on the target's field.
    unbinder.userFocusView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // one of these views reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views route to the same onClick on the captured target, which tells
        // them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_fans, "field 'mTvUserFans' and method 'onClick'");
    target.mTvUserFans = finder.castView(view, R.id.tv_user_fans, "field 'mTvUserFans'");
    unbinder.userFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_focus, "field 'mBtFocus' and method 'onClick'");
    target.mBtFocus = finder.castView(view, R.id.bt_focus, "field 'mBtFocus'");
    unbinder.focusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_msg, "field 'mBtMsg' and method 'onClick'");
    target.mBtMsg = finder.castView(view, R.id.bt_msg, "field 'mBtMsg'");
    unbinder.msgButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_one, "field 'mIvOne'");
    target.mIvOne = finder.castView(view, R.id.iv_one, "field 'mIvOne'");
    view = finder.findRequiredView(source, R.id.iv_tow, "field 'mIvTow'");
    target.mIvTow = finder.castView(view, R.id.iv_tow, "field 'mIvTow'");
    view = finder.findRequiredView(source, R.id.iv_three, "field 'mIvThree'");
    target.mIvThree = finder.castView(view, R.id.iv_three, "field 'mIvThree'");
    view = finder.findRequiredView(source, R.id.tv_fans_up, "field 'mTvFansUp' and method 'onClick'");
    target.mTvFansUp = finder.castView(view, R.id.tv_fans_up, "field 'mTvFansUp'");
    unbinder.fansUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.tv_fzh, "field 'mTvFzh'");
    target.mTvFzh = finder.castView(view, R.id.tv_fzh, "field 'mTvFzh'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserHomeActivity> implements Unbinder {
    private T target;

    View userFocusView;

    View userFansView;

    View focusButtonView;

    View msgButtonView;

    View fansUpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any second call throw rather than touch the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvUserHead = null;
      target.mTvUserName = null;
      target.mTvUserAccount = null;
      // Listeners are detached as well as fields nulled, because each listener captures the
      // activity and would otherwise keep referring to it from the view.
      userFocusView.setOnClickListener(null);
      target.mTvUserFocus = null;
      userFansView.setOnClickListener(null);
      target.mTvUserFans = null;
      focusButtonView.setOnClickListener(null);
      target.mBtFocus = null;
      msgButtonView.setOnClickListener(null);
      target.mBtMsg = null;
      target.mIvOne = null;
      target.mIvTow = null;
      target.mIvThree = null;
      fansUpView.setOnClickListener(null);
      target.mTvFansUp = null;
      target.mTvAge = null;
      target.mTvAddress = null;
      target.mTvProfession = null;
      target.mTvFzh = null;
      target.mTvSign = null;
    }
  }
}
