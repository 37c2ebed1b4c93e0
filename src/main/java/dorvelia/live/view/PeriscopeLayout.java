/*
 * Animates heart images inside this layout. addHeart adds one heart at the bottom centre. A
 * ValueAnimator then moves it over 3 s along a curve, shaped by two random control points, to a
 * random point on the top edge. The heart fades as it goes and is removed at the end. Each heart
 * has its own animator and points, so many can fly at once.
 */
package dorvelia.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import dorvelia.live.R;

import java.util.Random;

/**
 * 点赞的心：从底部中间沿贝塞尔曲线飘到顶部，渐隐后移除
 */
public class PeriscopeLayout extends RelativeLayout {
    private static final int DURATION = 3000;

    private Random random = new Random();

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.heart);
        // Measuring with no bounds gives the heart's own size before layout, used to keep it
        // inside the width and above the bottom edge.
        heart.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int w = getWidth(), h = getHeight();
        int hw = heart.getMeasuredWidth(), hh = heart.getMeasuredHeight();
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // 起点在底部中间，终点在顶部随机位置；两个控制点分别在下半和上半部分
        PointF start = new PointF((w - hw) / 2f, h - hh);
        // Math.max(1, …) keeps nextInt's bound positive when the layout is narrower than the heart
        // or not yet laid out, so x is then 0.
        PointF end = new PointF(random.nextInt(Math.max(1, w - hw)), 0);
        // p1 lies in the lower half and p2 in the upper half: with h = 800, p1.y falls in 400..799
        // and p2.y in 0..399.
        PointF p1 = new PointF(random.nextInt(Math.max(1, w - hw)), h / 2f + random.nextInt(Math.max(1, h / 2)));
        PointF p2 = new PointF(random.nextInt(Math.max(1, w - hw)), random.nextInt(Math.max(1, h / 2)));
        // Placing the heart at the start point keeps it from showing at the top-left before the
        // first frame.
        heart.setX(start.x);
        heart.setY(start.y);

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(p1, p2), start, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                // Alpha is 1 minus the animated fraction, so it reaches 0 as the animation ends.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each heart when its flight ends keeps finished hearts from piling up as
                // children.
                removeView(heart);
            }
        });
        animator.start();
    }
}
