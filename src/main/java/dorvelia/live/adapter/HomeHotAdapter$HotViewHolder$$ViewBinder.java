/*
 * Wires the nine child views of an item_home_hot row into the fields of a
 * HomeHotAdapter.HotViewHolder, and returns an Unbinder that later nulls those same fields. bind
 * looks up each view by id under the source, casts it to the field's type and stores it. The
 * unbinder keeps the holder only until its first unbind call.
 */
package dorvelia.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.utils.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HomeHotAdapter$HotViewHolder$$ViewBinder<T extends HomeHotAdapter.HotViewHolder> implements ViewBinder<T> {
  /**
   * Each pair of calls looks up one id and casts the view to the target field's type. The quoted
   * field name only labels the error raised when the id is absent or the type does not match, so
   * binding stops at the first such id.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_live_head, "field 'ivLiveHead'");
    target.ivLiveHead = finder.castView(view, R.id.iv_live_head, "field 'ivLiveHead'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.rl_live, "field 'rlLive'");
    target.rlLive = finder.castView(view, R.id.rl_live, "field 'rlLive'");
    view = finder.findRequiredView(source, R.id.iv_vip, "field 'iv_vip'");
    target.iv_vip = finder.castView(view, R.id.iv_vip, "field 'iv_vip'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeHotAdapter.HotViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the fields are reset makes a second call throw, instead of quietly
     * resetting a holder that has already been released.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets exactly the nine fields that bind assigned, so the holder stops referencing the row's
     * views.
     */
    protected void unbind(T target) {
      target.ivHead = null;
      target.tvName = null;
      target.tvCity = null;
      target.tvNumber = null;
      target.ivLiveHead = null;
      target.tvState = null;
      target.rlLive = null;
      target.iv_vip = null;
      target.title = null;
    }
  }
}
