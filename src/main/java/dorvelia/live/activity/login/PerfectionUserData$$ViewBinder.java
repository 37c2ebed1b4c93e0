/*
 * Binds the profile form's avatar, name field, two sex radio buttons and commit button to
 * PerfectionUserData. Clicks on every bound view except the name field go to its onClick. The
 * returned unbinder keeps each clickable view, so a single unbind can remove the listeners and
 * null all bound fields.
 */
package dorvelia.live.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import dorvelia.live.R;
import dorvelia.live.utils.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class PerfectionUserData$$ViewBinder<T extends PerfectionUserData> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before the lookups so each clickable view can be stored in it as soon
    // as it is found. createUnbinder lets a subclass supply its own unbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead' and method 'onClick'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    viewBinding.avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The name field gets no click listener, so the unbinder has no slot for it. findRequiredView
    // still stops binding if et_name is missing.
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'mRbMan' and method 'onClick'");
    target.mRbMan = finder.castView(view, R.id.rb_man, "field 'mRbMan'");
    viewBinding.manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'mRbWoman' and method 'onClick'");
    target.mRbWoman = finder.castView(view, R.id.rb_woman, "field 'mRbWoman'");
    viewBinding.womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'mBtCommit' and method 'onClick'");
    target.mBtCommit = finder.castView(view, R.id.bt_commit, "field 'mBtCommit'");
    viewBinding.commitView = view;
    // Debouncing drops a tap that follows another too quickly, so a fast double tap on commit
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PerfectionUserData> implements Unbinder {
    private T target;

    View avatarView;

    View manView;

    View womanView;

    View commitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so this check turns a second unbind into an exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      avatarView.setOnClickListener(null);
      target.mIvUserHead = null;
      // mEtName is nulled with the other fields even though no listener was attached to it.
      target.mEtName = null;
      manView.setOnClickListener(null);
      target.mRbMan = null;
      womanView.setOnClickListener(null);
      target.mRbWoman = null;
      commitView.setOnClickListener(null);
      target.mBtCommit = null;
    }
  }
}
