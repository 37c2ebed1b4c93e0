/*
 * Connects the UserVipData screen's views to its fields and click handling. bind looks up each
 * required view id in source and casts it into the matching target field. For the send-code
 * button, both images and the commit button it also attaches a debouncing listener that forwards
 * to target.onClick. Those four views are kept in the returned unbinder, whose unbind removes
 * their listeners and nulls every bound field; a second unbind throws.
 */
package dorvelia.live.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class UserVipData$$ViewBinder<T extends UserVipData> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded in it as binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails when the id is missing from source, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'mEtNickname'");
    target.mEtNickname = finder.castView(view, R.id.et_nickname, "field 'mEtNickname'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
    target.mBtSendCode = finder.castView(view, R.id.bt_send_code, "field 'mBtSendCode'");
    // Kept because unbind must reach this view after target.mBtSendCode is cleared, so it can
    // remove the listener.
    unbinder.btSendCodeView = view;
    // The debouncing wrapper lets a rapid double tap reach onClick once; all four clickable views
    // share the single onClick handler on target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_card, "field 'mEtCard'");
    target.mEtCard = finder.castView(view, R.id.et_card, "field 'mEtCard'");
    view = finder.findRequiredView(source, R.id.iv_img1, "field 'mIvImg1' and method 'onClick'");
    target.mIvImg1 = finder.castView(view, R.id.iv_img1, "field 'mIvImg1'");
    unbinder.ivImg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_img2, "field 'mIvImg2' and method 'onClick'");
    target.mIvImg2 = finder.castView(view, R.id.iv_img2, "field 'mIvImg2'");
    unbinder.ivImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
    target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
    unbinder.btCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserVipData> implements Unbinder {
    private T target;

    View btSendCodeView;

    View ivImg1View;

    View ivImg2View;

    View btCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before its field is nulled, using the stored view references rather
     * than the target fields.
     */
    protected void unbind(T target) {
      target.mEtNickname = null;
      target.mEtPhone = null;
      target.mEtCode = null;
      btSendCodeView.setOnClickListener(null);
      target.mBtSendCode = null;
      target.mEtCard = null;
      ivImg1View.setOnClickListener(null);
      target.mIvImg1 = null;
      ivImg2View.setOnClickListener(null);
      target.mIvImg2 = null;
      btCommitView.setOnClickListener(null);
      target.mBtCommit = null;
    }
  }
}
