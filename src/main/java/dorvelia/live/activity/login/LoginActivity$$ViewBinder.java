/*
 * Binds the login screen's four icons and its terms text to LoginActivity fields and routes their
 * clicks to the activity's onClick. bind fills the fields and returns an unbinder that records
 * each view, so unbind can later detach the listeners and null the fields. Each unbinder can be
 * unbound only once.
 */
package dorvelia.live.activity.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view can be stored in it as soon as it is found.
    // createUnbinder is the hook a subclass can override to supply its own unbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails with this description if iv_wx is absent from source, so a layout
    // missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'mivWx' and method 'onClick'");
    target.mivWx = finder.castView(view, R.id.iv_wx, "field 'mivWx'");
    viewBinding.wxView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap starts only one login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'mivQq' and method 'onClick'");
    target.mivQq = finder.castView(view, R.id.iv_qq, "field 'mivQq'");
    viewBinding.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_weibo, "field 'mivWeibo' and method 'onClick'");
    target.mivWeibo = finder.castView(view, R.id.iv_weibo, "field 'mivWeibo'");
    viewBinding.weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mivPhone' and method 'onClick'");
    target.mivPhone = finder.castView(view, R.id.iv_phone, "field 'mivPhone'");
    viewBinding.phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xieyi, "field 'mtvXieyi' and method 'onClick'");
    target.mtvXieyi = finder.castView(view, R.id.tv_xieyi, "field 'mtvXieyi'");
    viewBinding.xieyiView = view;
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

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View wxView;

    View qqView;

    View weiboView;

    View phoneView;

    View xieyiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is rejected because target is set to null below once the first one
      // finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target fields. Each field is
     * nulled after its listener is removed, so the views stop referring to the activity through
     * the anonymous listeners.
     */
    protected void unbind(T target) {
      wxView.setOnClickListener(null);
      target.mivWx = null;
      qqView.setOnClickListener(null);
      target.mivQq = null;
      weiboView.setOnClickListener(null);
      target.mivWeibo = null;
      phoneView.setOnClickListener(null);
      target.mivPhone = null;
      xieyiView.setOnClickListener(null);
      target.mtvXieyi = null;
    }
  }
}
