/*
 * Bottom dialog holding a single SeekBar whose progress is scaled down by ten and passed to an
 * optional listener on every change.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import dorvelia.live.R;

public class SeekBarDialog extends AbstractBottomDialog implements SeekBar
        .OnSeekBarChangeListener {

    private OnChangeListener onChangeListener;

    public SeekBarDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView(Context context) {
        View view = View.inflate(context, R.layout.view_seek, null);
        SeekBar seekBar = view.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        return view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (onChangeListener != null) {
            // Divides by ten as a float, e.g. progress 35 is reported as 3.5; fromUser is ignored,
            // so programmatic changes are reported too.
            onChangeListener.onChange(progress / 10f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(float value);
    }

}
