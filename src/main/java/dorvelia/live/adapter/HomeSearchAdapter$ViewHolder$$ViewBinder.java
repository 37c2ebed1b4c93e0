/*
 * Wires five child views of a search result row into a HomeSearchAdapter.ViewHolder and returns an
 * Unbinder that nulls the same five fields. bind looks up and casts each view by id in order, and
 * fails at the first id that is missing or of the wrong type.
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

public class HomeSearchAdapter$ViewHolder$$ViewBinder<T extends HomeSearchAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * The quoted field names are used only in the error text; the ids decide which views are found.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeSearchAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The unbinder holds the holder only until its first unbind. Clearing target afterwards turns
     * a second call into an IllegalStateException rather than a repeated reset.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the five fields that bind assigned.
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
