/*
 * Bottom confirm dialog that hosts a CityPicker and, when confirmed, passes the picker's current
 * selection array to an optional listener.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.view.View;

import dorvelia.live.view.CityPicker;

public class SelectCityDialog extends BottomEnsureDialog {

    private OnEnsureClickListener onEnsureClickListener;
    private CityPicker picker;

    public SelectCityDialog(Context context) {
        super(context);
    }

    @Override
    protected void onEnsure() {
        if (onEnsureClickListener != null) {
            // picker is only assigned in getContent, so this relies on getContent having run
            // before the confirm action.
            onEnsureClickListener.onClick(picker.getSelect());
        }
    }

    @Override
    protected View getContent(Context context) {
        // The picker is kept in a field so onEnsure can read the selection later.
        picker = new CityPicker(context);
        return picker;
    }

    public void setOnEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.onEnsureClickListener = onEnsureClickListener;
    }

    public interface OnEnsureClickListener {
        void onClick(String[] city);
    }
}
