/*
 * Base for dialogs that sit at the bottom of the screen. The constructor asks the subclass for its
 * content through getView, then styles the window. Because getView runs inside this constructor, a
 * subclass's field initializers have not yet run when it is called.
 */
package dorvelia.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** 底部弹出的基础Dialog
 */
public abstract class AbstractBottomDialog extends Dialog {

    public AbstractBottomDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getView(context));
        initWindow(getWindow());
    }

    private void initWindow(Window window) {
        // Transparent background, so only the subclass view's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.2f;
    }

    protected abstract View getView(Context context);
}
