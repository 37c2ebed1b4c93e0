package dorvelia.live.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

    private static Toast toast;

    private static TextView topView;
    private static Toast topToast;

    /**
     * One toast is reused, so quick calls replace its text instead of queueing. It is made with the
     * application's context, so it holds no screen.
     */
    public static void showToast(String text, Context context) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        }
        toast.setText(text);
        toast.show();
    }


    /**
     * Full-width banner at the top of the screen. The view and toast are built once and only the
     * text changes.
     */
    public static void showTopToast(Context context, String text) {
        if (topToast == null) {
            topView = new TextView(context.getApplicationContext());
            topView.setTextColor(Color.WHITE);
            topView.setBackgroundColor(0xff04ade5);
            topView.setTextSize(20);
            topView.setPadding(0, 20, 0, 20);
            topToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            topToast.setView(topView);
            topToast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        }
        topView.setText(text);
        topToast.show();
    }

}
