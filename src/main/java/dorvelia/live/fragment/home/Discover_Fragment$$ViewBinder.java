/*
 * Connects Discover_Fragment's layout to its fields and routes taps on two text views to the
 * fragment's onClick. bind finds each required view by id, casts it and stores it. For tv_more and
 * tv_new_more it also installs a DebouncingOnClickListener and records the view in the unbinder.
 * InnerUnbinder later detaches those listeners and clears the four fields, once per bind.
 */
package dorvelia.live.fragment.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.view.NoScrollerGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class Discover_Fragment$$ViewBinder<T extends Discover_Fragment>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, T target, Object source) {
		InnerUnbinder unbinder = createUnbinder(target);

		View view;
		// The description names both the field and the method, so a missing tv_more view reports
		// both of its uses.
		view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore' " +
				"and method 'onClick'");
		target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
		// The view is kept in the unbinder so its listener can still be removed after the
		// fragment's field has been cleared.
		unbinder.tvMoreView = view;
		// DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, then
		// forwards the view to the fragment's onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});

		view = finder.findRequiredView(source, R.id.gv_new_live, "field " +
				"'mGvNewLive'");
		target.mGvNewLive = finder.castView(view, R.id.gv_new_live, "field " +
				"'mGvNewLive'");

		view = finder.findRequiredView(source, R.id.rl_hot_live, "field " +
				"'mRl_hot_live'");
		target.mRl_hot_live = finder.castView(view, R.id.rl_hot_live, "field " +
				"'mRl_hot_live'");

		view = finder.findRequiredView(source, R.id.sr_discover, "field " +
				"'mSr_discover'");
		target.mSr_discover = finder.castView(view, R.id.sr_discover, "field " +
				"'mSr_discover'");

		// tv_new_more has no field, so only its click is bound, and the view is remembered only by
		// the unbinder.
		view = finder.findRequiredView(source, R.id.tv_new_more, "method 'onClick'");
		unbinder.tvNewMoreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});

		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder(target);
	}

	protected static class InnerUnbinder<T extends Discover_Fragment>
			implements Unbinder {
		private T target;

		View tvMoreView;
		View tvNewMoreView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (target == null)
				throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		protected void unbind(T target) {
			// Removing the listeners stops these views from keeping the fragment reachable through
			// the anonymous click handlers.
			tvMoreView.setOnClickListener(null);
			target.mTvMore = null;
			target.mGvNewLive = null;
			target.mRl_hot_live = null;
			target.mSr_discover = null;
			tvNewMoreView.setOnClickListener(null);
		}
	}
}
