/*
 * Confirmation dialog inflated from view_ban with two buttons; both close it, but only ensure
 * reports back through OnDialogClickListener.
 */
package dorvelia.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import dorvelia.live.R;

public class BanDialog extends Dialog implements View.OnClickListener {

    private TextView cancel;
    private TextView ensure;
    private OnDialogClickListener onDialogClickListener;

    public BanDialog(Context context) {
        super(context);
        // Has to run before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ban,null);
        initView(view);
        setContentView(view);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.1f;
        // Width is 80% of the screen width in pixels, so 864 on a display 1080 pixels wide; the
        // height follows the layout.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);

        // setAttributes applies the changed width and dim amount to the window.
        getWindow().setAttributes(params);
    }

    private void initView(View view) {
        cancel = view.findViewById(R.id.cancel);
        ensure = view.findViewById(R.id.ensure);

        cancel.setOnClickListener(this);
        ensure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than ensure, such as cancel, skips the callback and just reaches
        // dismiss.
        switch (v.getId()) {
            case R.id.ensure:
                // The listener may be unset; the dialog still closes.
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick();
                }
                break;
        }
        dismiss();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onClick();
    }
}
