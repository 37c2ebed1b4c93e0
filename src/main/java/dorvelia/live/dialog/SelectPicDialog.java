/*
 * Bottom dialog offering camera, album and cancel choices; any of them dismisses the dialog, and
 * camera or album reports a numeric flag to an optional listener.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dorvelia.live.R;

public class SelectPicDialog extends AbstractBottomDialog implements View.OnClickListener {

    private OnDialogClickListener onDialogClickListener;

    public SelectPicDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_selectpic, null);

        TextView camera = view.findViewById(R.id.selectPic_camera);
        TextView select = view.findViewById(R.id.selectPic_album);
        TextView cancel = view.findViewById(R.id.selectPic_cancel);

        camera.setOnClickListener(this);
        select.setOnClickListener(this);
        cancel.setOnClickListener(this);

        // Forces a white background on the inflated view regardless of the layout.
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, on every click, so the dialog is already closing when the listener
        // runs.
        dismiss();
        if (onDialogClickListener != null) {
            switch (v.getId()) {
                case R.id.selectPic_camera:
                    // Camera maps to flag 0 and album to flag 1; cancel sends no callback at all.
                    onDialogClickListener.onDialogClick(0);
                    break;

                case R.id.selectPic_album:
                    onDialogClickListener.onDialogClick(1);
                    break;

                case R.id.selectPic_cancel:
                    break;
            }
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onDialogClick(int flag);
    }
}
