/*
 * Connects StartLiveActivity to its layout: each required view is looked up by id in source and
 * cast into the matching target field. The three share icons and the start button also get a
 * debounced click listener that forwards the clicked view to target.onClick. The InnerUnbinder
 * keeps each of those four clickable views so that unbind can detach its listener before nulling
 * the target's fields. Binding must happen after the layout is inflated. unbind may run once; a
 * second call throws.
 */
package dorvelia.live.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class StartLiveActivity$$ViewBinder<T extends StartLiveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup because each clickable view is stored on it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception naming this field when the layout has no view with
    // this id, so a renamed id shows up at bind time.
    view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
    target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'mIvWx' and method 'onClick'");
    target.mIvWx = finder.castView(view, R.id.iv_wx, "field 'mIvWx'");
    // Kept here only so unbind can later remove this view's click listener; the field name is
    // fixed and must match the one used in unbind.
    unbinder.view2131624077 = view;
    // Butter Knife's debouncing listener drops a click that arrives while a previous click is
    // still being handled, so one fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = finder.castView(view, R.id.iv_qq, "field 'mIvQq'");
    unbinder.view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pyq, "field 'mIvPyq' and method 'onClick'");
    target.mIvPyq = finder.castView(view, R.id.iv_pyq, "field 'mIvPyq'");
    unbinder.view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_start, "field 'mBtStart' and method 'onClick'");
    target.mBtStart = finder.castView(view, R.id.bt_start, "field 'mBtStart'");
    unbinder.view2131624135 = view;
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

  protected static class InnerUnbinder<T extends StartLiveActivity> implements Unbinder {
    private T target;

    View view2131624077;

    View view2131624078;

    View view2131624134;

    View view2131624135;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is non-null from construction until the first
      // unbind and null afterwards.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared on the stored views, not through the target fields, because the fields
     * are nulled in this same pass.
     */
    protected void unbind(T target) {
      target.mEtTitle = null;
      view2131624077.setOnClickListener(null);
      target.mIvWx = null;
      view2131624078.setOnClickListener(null);
      target.mIvQq = null;
      view2131624134.setOnClickListener(null);
      target.mIvPyq = null;
      view2131624135.setOnClickListener(null);
      target.mBtStart = null;
    }
  }
}
