/*
 * Shows a spinner dialog with no title and a fixed loading message, which stays open when the user
 * touches outside it.
 */
package dorvelia.live.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setMessage("加载中");
    }
}
