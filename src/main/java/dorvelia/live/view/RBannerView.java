/*
 * A ViewPager with one centre-cropped image page per RBanner that turns pages on a timer. One
 * Runnable, posted on the view, moves to the next page, wrapping to 0 after the last, and reposts
 * itself. startTurning cancels any pending post first, so at most one is queued. Turning needs two
 * or more banners, pauses on finger down, resumes on up or cancel, and stops while the view is
 * detached. The adapter reports every page as changed, so new data rebuilds all pages.
 */
package dorvelia.live.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import dorvelia.live.bean.RBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个 RBanner 一页，每隔 TURN_DELAY 自动翻到下一页（最后一页之后回到第一页）。
 * 手指按住时停止翻页并通知 LoopTouchListener.onTouch，松开时 onCancel 并继续翻页
 */
public class RBannerView extends ViewPager {
    public static final long TURN_DELAY = 3000;
    private List<RBanner> list = new ArrayList<>();
    private LoopTouchListener loopTouchListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With 3 banners, page 2 goes to (2 + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % list.size());
            startTurning();
        }
    };

    public RBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerAdapter());
    }

    public void setData(List<RBanner> list) {
        this.list = list;
        // Refreshes the BannerAdapter set in the constructor, which now reads the new list.
        getAdapter().notifyDataSetChanged();
        startTurning();
    }

    public void setLoopTouchListener(LoopTouchListener loopTouchListener) {
        this.loopTouchListener = loopTouchListener;
    }

    private void startTurning() {
        // Cancelling first keeps repeated calls, from setData, attach and finger up, from stacking
        // timers that would turn pages faster.
        removeCallbacks(turnPage);
        // With one banner or none there is nothing to turn, and this guard keeps the modulo in
        // turnPage off an empty list.
        if (list.size() > 1) {
            postDelayed(turnPage, TURN_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops turning while the finger is down, so the page does not move under a drag.
                removeCallbacks(turnPage);
                if (loopTouchListener != null) {
                    loopTouchListener.onTouch();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startTurning();
                if (loopTouchListener != null) {
                    loopTouchListener.onCancel();
                }
                break;
        }
        // The event always goes on to ViewPager, so swiping still works; the listener calls only
        // report the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled before detaching, so the Runnable does not fire on a view that has left the
        // window.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // getRes must give a drawable resource id.
            imageView.setImageResource(list.get(position).getRes());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 换了数据就重建每一页
            return POSITION_NONE;
        }
    }

    /**
     * 手指按住轮播图时 onTouch，松开时 onCancel
     */
    public interface LoopTouchListener {
        /**
         * Called on finger down, after turning has stopped.
         */
        void onTouch();

        /**
         * Called on finger up or cancel, after turning has been rescheduled.
         */
        void onCancel();
    }
}
