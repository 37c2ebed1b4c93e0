/*
 * Binds MoneyDetail_Activity's single list view to R.id.lv_detail_list and returns an
 * InnerUnbinder that clears it again. No listeners are attached, so the unbinder holds only the
 * target, and unbinding just nulls the field.
 */
package dorvelia.live.activity.my;

import android.view.View;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MoneyDetail_Activity$$ViewBinder<T extends MoneyDetail_Activity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails when the layout lacks this id, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.lv_detail_list, "field 'mLvDetailList'");
    target.mLvDetailList = finder.castView(view, R.id.lv_detail_list, "field 'mLvDetailList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MoneyDetail_Activity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLvDetailList = null;
    }
  }
}
