/*
 * Binds the five views of a fan-ranking row to the fields of My_Fans_Adapter.ViewHolder and
 * returns an unbinder that clears them. Each view is found by resource id through the Finder and
 * cast to its field's type. The unbinder keeps the holder until one unbind call nulls every field;
 * a second call throws.
 */
package dorvelia.live.adapter;

import android.view.View;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.utils.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class My_Fans_Adapter$ViewHolder$$ViewBinder<T extends My_Fans_Adapter.ViewHolder> implements ViewBinder<T> {

  /**
   * The order follows the field declarations, and because each view is required, the first id
   * missing from the layout ends binding with an error.
   */
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.iv_small_head, "field 'ivSmallHead'");
    target.ivSmallHead = finder.castView(view, R.id.iv_small_head, "field 'ivSmallHead'");
    view = finder.findRequiredView(source, R.id.iv_big_head, "field 'ivBigHead'");
    target.ivBigHead = finder.castView(view, R.id.iv_big_head, "field 'ivBigHead'");
    view = finder.findRequiredView(source, R.id.tv_fans_name, "field 'tvFansName'");
    target.tvFansName = finder.castView(view, R.id.tv_fans_name, "field 'tvFansName'");
    view = finder.findRequiredView(source, R.id.tv_fans_number, "field 'tvFansNumber'");
    target.tvFansNumber = finder.castView(view, R.id.tv_fans_number, "field 'tvFansNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends My_Fans_Adapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target reference is nulled after clearing, which is what lets this check reject a
      // repeated unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the five fields that bind assigns.
     */
    protected void unbind(T target) {
      target.tvNumber = null;
      target.ivSmallHead = null;
      target.ivBigHead = null;
      target.tvFansName = null;
      target.tvFansNumber = null;
    }
  }
}
