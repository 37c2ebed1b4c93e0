/*
 * Binds the five views of a followed-user row to the fields of MyFocusAdapter.ViewHolder and
 * returns an unbinder that clears them again. bind finds each view by resource id through the
 * Finder, casts it to the field's declared type and stores it. The quoted field name is only the
 * label the Finder uses in its messages. The unbinder holds the holder until unbind is called, and
 * a second call throws.
 */
package dorvelia.live.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.utils.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MyFocusAdapter$ViewHolder$$ViewBinder<T extends MyFocusAdapter.ViewHolder> implements ViewBinder<T> {

  /**
   * Each lookup uses findRequiredView, which in ButterKnife fails when the id is absent from the
   * row layout, so a layout missing any of these five ids stops binding at that field.
   */
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so that it holds the same holder whose fields are
    // filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'mIvUserHead'");
    target.mIvUserHead = finder.castView(view, R.id.iv_user_head, "field 'mIvUserHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_context, "field 'mTvContext'");
    target.mTvContext = finder.castView(view, R.id.tv_context, "field 'mTvContext'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'mLinearLayout2'");
    target.mLinearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'mLinearLayout2'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'mTvFocus'");
    target.mTvFocus = finder.castView(view, R.id.tv_focus, "field 'mTvFocus'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyFocusAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null check makes unbind single-use, because the reference is cleared right after the
      // fields are nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass binder can clear further fields, and it nulls exactly the five
     * fields that bind sets.
     */
    protected void unbind(T target) {
      target.mIvUserHead = null;
      target.mTvTitle = null;
      target.mTvContext = null;
      target.mLinearLayout2 = null;
      target.mTvFocus = null;
    }
  }
}
