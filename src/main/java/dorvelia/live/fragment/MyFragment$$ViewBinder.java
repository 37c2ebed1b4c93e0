/*
 * Binds MyFragment's annotated view fields and click handlers to views found by id in the inflated
 * layout, and returns an Unbinder that undoes those bindings. bind looks up each id through the
 * Finder, casts and stores it in the matching fragment field, and gives every clickable view a
 * listener that forwards to the fragment's single onClick. Each view that gets a listener is also
 * recorded in the InnerUnbinder, which later detaches those listeners and nulls the fragment
 * fields. unbind may run only once per bind.
 */
package dorvelia.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.utils.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * The type bound T extends MyFragment lets the same binder fill the fields of a MyFragment
 * subclass, since every field it writes is declared on MyFragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each listener-bearing view can be recorded
    // in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws when the id is absent from source; the quoted text
    // names the field and method that needed it, for that error message.
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onClick'");
    target.mIvEdit = finder.castView(view, R.id.iv_edit, "field 'mIvEdit'");
    // The raw view is kept here, not just in the fragment field, so unbind can clear its listener
    // even after the fragment field is reassigned.
    unbinder.ivEditView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before its
    // re-enable step runs on the main thread, so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this method calls the same target.onClick, which tells the views apart
        // by getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    unbinder.ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onClick'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    unbinder.ivUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with a field but no click handler (user name, user number, tv_vip, tv_is_vip) are not
    // recorded in the unbinder, because there is no listener to remove.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_number, "field 'mTvUserNumber'");
    target.mTvUserNumber = finder.castView(view, R.id.tv_user_number, "field 'mTvUserNumber'");
    view = finder.findRequiredView(source, R.id.tv_user_attention, "field 'mTvUserAttention' and method 'onClick'");
    target.mTvUserAttention = finder.castView(view, R.id.tv_user_attention, "field 'mTvUserAttention'");
    unbinder.tvUserAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_fans, "field 'mTvUserFans' and method 'onClick'");
    target.mTvUserFans = finder.castView(view, R.id.tv_user_fans, "field 'mTvUserFans'");
    unbinder.tvUserFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount' and method 'onClick'");
    target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
    unbinder.tvAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_earnings, "field 'mTvEarnings' and method 'onClick'");
    target.mTvEarnings = finder.castView(view, R.id.tv_earnings, "field 'mTvEarnings'");
    unbinder.tvEarningsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'mTvFans' and method 'onClick'");
    target.mTvFans = finder.castView(view, R.id.tv_fans, "field 'mTvFans'");
    unbinder.tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'mTvVip'");
    target.mTvVip = finder.castView(view, R.id.tv_vip, "field 'mTvVip'");
    view = finder.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'onClick'");
    target.mTvSet = finder.castView(view, R.id.tv_set, "field 'mTvSet'");
    unbinder.tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_is_vip, "field 'mTv_is_vip'");
    target.mTv_is_vip = finder.castView(view, R.id.tv_is_vip, "field 'mTv_is_vip'");
    view = finder.findRequiredView(source, R.id.ll_vip, "field 'mLl_Vip' and method 'onClick'");
    target.mLl_Vip = finder.castView(view, R.id.ll_vip, "field 'mLl_Vip'");
    unbinder.llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_myfans and tv_myatt have a click handler but no fragment field, so the unbinder's
    // reference is the only way unbind can reach them.
    view = finder.findRequiredView(source, R.id.tv_myfans, "method 'onClick'");
    unbinder.tvMyfansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myatt, "method 'onClick'");
    unbinder.tvMyattView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this Unbinder to release the fragment's view references later.
    return unbinder;
  }

  /**
   * Overridable so a binder for a MyFragment subclass can return an unbinder that also clears the
   * subclass's own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment plus one reference per view that received a click listener; the
   * fields are filled only by bind.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    /**
     * Non-null between bind and the first unbind; set to null afterwards to mark the bindings as
     * cleared.
     */
    private T target;

    View ivEditView;

    View ivMessageView;

    View ivUserHeadView;

    View tvUserAttentionView;

    View tvUserFansView;

    View tvAccountView;

    View tvEarningsView;

    View tvFansView;

    View tvSetView;

    View llVipView;

    View tvMyfansView;

    View tvMyattView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing happens before target is nulled, since the per-field work needs the fragment
      // reference.
      unbind(target);
      target = null;
    }

    /**
     * Expects bind to have completed, so every recorded view field is non-null; each listener is
     * detached and the matching fragment field is set to null.
     */
    protected void unbind(T target) {
      ivEditView.setOnClickListener(null);
      target.mIvEdit = null;

      ivMessageView.setOnClickListener(null);
      target.mIvMessage = null;

      ivUserHeadView.setOnClickListener(null);
      target.mIvUserHead = null;

      // These views never got a listener, so only the fragment fields are cleared.
      target.mTvUserName = null;
      target.mTvUserNumber = null;

      tvUserAttentionView.setOnClickListener(null);
      target.mTvUserAttention = null;

      tvUserFansView.setOnClickListener(null);
      target.mTvUserFans = null;

      tvAccountView.setOnClickListener(null);
      target.mTvAccount = null;

      tvEarningsView.setOnClickListener(null);
      target.mTvEarnings = null;

      tvFansView.setOnClickListener(null);
      target.mTvFans = null;

      target.mTvVip = null;

      tvSetView.setOnClickListener(null);
      target.mTvSet = null;

      target.mTv_is_vip = null;

      llVipView.setOnClickListener(null);
      target.mLl_Vip = null;

      // tv_myfans and tv_myatt have no fragment field, so detaching their listeners is all that is
      // needed.
      tvMyfansView.setOnClickListener(null);

      tvMyattView.setOnClickListener(null);

    }
  }
}
