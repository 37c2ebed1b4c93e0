/*
 * Binds HotFragment's RecyclerView and SwipeRefreshLayout from the inflated layout onto its fields
 * and returns an unbinder. bind looks up each required view by id, casts it and assigns it, and
 * InnerUnbinder clears both fields once when unbind is called.
 */
package dorvelia.live.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dorvelia.live.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class HotFragment$$ViewBinder<T extends HotFragment>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, T target, Object source) {
		// createUnbinder is protected, so a subclass can supply its own InnerUnbinder.
		InnerUnbinder unbinder = createUnbinder(target);

		View view;
		view = finder.findRequiredView(source, R.id.rv_hot, "field 'mRvHot'");
		target.mRvHot = finder.castView(view, R.id.rv_hot, "field 'mRvHot'");

		view = finder.findRequiredView(source, R.id.sr_hot, "field 'mSrHot'");
		target.mSrHot = finder.castView(view, R.id.sr_hot, "field 'mSrHot'");

		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends HotFragment>
			implements Unbinder {
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// Calling unbind again after target has been cleared throws, so unbinding is allowed
			// once per bind.
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			target.mRvHot = null;
			target.mSrHot = null;
		}
	}
}
