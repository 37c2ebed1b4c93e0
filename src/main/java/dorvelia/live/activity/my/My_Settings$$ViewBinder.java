/*
 * Wires the views of My_Settings for ButterKnife: bind looks up each of eight required views by
 * id, casts it into the matching field of the activity, and gives seven of them a
 * DebouncingOnClickListener that forwards to target.onClick. The returned InnerUnbinder keeps each
 * clickable view so that unbind can detach its listener and null every bound field. bind has to
 * run after the layout is inflated, which My_Settings does by calling ButterKnife.bind right after
 * setContentView.
 */
package dorvelia.live.activity.my;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class My_Settings$$ViewBinder<T extends My_Settings> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored in it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // every id here must exist in activity_set.
    view = finder.findRequiredView(source, R.id.sw_push, "field 'mSwPush' and method 'onClick'");
    target.mSwPush = finder.castView(view, R.id.sw_push, "field 'mSwPush'");
    unbinder.view2131624125 = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_serviceMessageBtn, "field 'mSetServiceMessageBtn' and method 'onClick'");
    target.mSetServiceMessageBtn = finder.castView(view, R.id.Set_serviceMessageBtn, "field 'mSetServiceMessageBtn'");
    unbinder.view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_feedbackBtn, "field 'mSetFeedbackBtn' and method 'onClick'");
    target.mSetFeedbackBtn = finder.castView(view, R.id.Set_feedbackBtn, "field 'mSetFeedbackBtn'");
    unbinder.view2131624126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_updateAppBtn, "field 'mSetUpdateAppBtn' and method 'onClick'");
    target.mSetUpdateAppBtn = finder.castView(view, R.id.Set_updateAppBtn, "field 'mSetUpdateAppBtn'");
    unbinder.view2131624127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache-size label gets no listener and is not kept in the unbinder; unbind only nulls its
    // field.
    view = finder.findRequiredView(source, R.id.Set_wipeCacheSize, "field 'mSetWipeCacheSize'");
    target.mSetWipeCacheSize = finder.castView(view, R.id.Set_wipeCacheSize, "field 'mSetWipeCacheSize'");
    view = finder.findRequiredView(source, R.id.Set_wipeCacheBtn, "field 'mSetWipeCacheBtn' and method 'onClick'");
    target.mSetWipeCacheBtn = finder.castView(view, R.id.Set_wipeCacheBtn, "field 'mSetWipeCacheBtn'");
    unbinder.view2131624128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_AppPolicyBtn, "field 'mSetAppPolicyBtn' and method 'onClick'");
    target.mSetAppPolicyBtn = finder.castView(view, R.id.Set_AppPolicyBtn, "field 'mSetAppPolicyBtn'");
    unbinder.view2131624131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Set_exitApp, "field 'mSetExitApp' and method 'onClick'");
    target.mSetExitApp = finder.castView(view, R.id.Set_exitApp, "field 'mSetExitApp'");
    unbinder.view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends My_Settings> implements Unbinder {
    /**
     * Set to null after the first unbind, which makes a second call detectable.
     */
    private T target;

    /**
     * These fields hold the clicked views so their listeners can be removed without looking the
     * views up again.
     */
    View view2131624125;

    View view2131624124;

    View view2131624126;

    View view2131624127;

    View view2131624128;

    View view2131624131;

    View view2131624132;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently clearing fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes each listener before nulling the field, so no stale click can call onClick on a
     * screen whose fields are already cleared.
     */
    protected void unbind(T target) {
      view2131624125.setOnClickListener(null);
      target.mSwPush = null;

      view2131624124.setOnClickListener(null);
      target.mSetServiceMessageBtn = null;

      view2131624126.setOnClickListener(null);
      target.mSetFeedbackBtn = null;

      view2131624127.setOnClickListener(null);
      target.mSetUpdateAppBtn = null;
      target.mSetWipeCacheSize = null;

      view2131624128.setOnClickListener(null);
      target.mSetWipeCacheBtn = null;

      view2131624131.setOnClickListener(null);
      target.mSetAppPolicyBtn = null;

      view2131624132.setOnClickListener(null);
      target.mSetExitApp = null;
    }
  }
}
