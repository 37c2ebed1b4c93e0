/*
 * Bottom dialog whose content is a wheel DatePicker. On ensure it passes the picker's selection
 * array to OnEnsureClickListener, if one is set.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.view.View;

import kankan.wheel.widget.widget.DatePicker;

public class DatePickerDialog extends BottomEnsureDialog {

    private DatePicker datePicker;

    private OnEnsureClickListener onEnsureClickListener;

    public DatePickerDialog(Context context) {
        super(context);
    }

    @Override
    protected void onEnsure() {
        if (onEnsureClickListener != null) {
            onEnsureClickListener.onClick(datePicker.getSelect());
        }
    }

    @Override
    protected View getContent(Context context) {
        // Kept in a field so onEnsure reads the same picker that is shown.
        datePicker = new DatePicker(context);
        return datePicker;
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public interface OnEnsureClickListener {
        void onClick(int[] select);
    }
}
