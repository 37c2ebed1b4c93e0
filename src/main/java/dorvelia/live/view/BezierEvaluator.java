package dorvelia.live.view;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Gives points on a cubic Bézier curve from startValue to endValue, with the two constructor
 * points as control points, for use in an animator.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private PointF pointF1;
    private PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float fraction, PointF startValue,
                           PointF endValue) {
        // Weights are (1-t)³, 3(1-t)²t, 3(1-t)t² and t³. At fraction 0.5 they are 0.125, 0.375,
        // 0.375 and 0.125, and each call returns a new PointF.
        float oneMinusT = 1.0f - fraction;
        PointF point = new PointF();
        point.x = oneMinusT * oneMinusT * oneMinusT * (startValue.x)
                + 3 * oneMinusT * oneMinusT * fraction * (pointF1.x)
                + 3 * oneMinusT * fraction * fraction * (pointF2.x)
                + fraction * fraction * fraction * (endValue.x);
        point.y = oneMinusT * oneMinusT * oneMinusT * (startValue.y)
                + 3 * oneMinusT * oneMinusT * fraction * (pointF1.y)
                + 3 * oneMinusT * fraction * fraction * (pointF2.y)
                + fraction * fraction * fraction * (endValue.y);
        return point;
    }
}
