/*
 * Bottom picker for a relationship status, chosen from five fixed options. getView inflates the
 * layout and tags each option view with its index. A click highlights that view, closes the dialog
 * and reports the index with the matching label from strings.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import dorvelia.live.R;

public class EmotionStatusDialog extends AbstractBottomDialog implements View.OnClickListener {

    private OnChangeListener onChangeListener;

    /**
     * Order must match views in getView, so that index i names the same option in both arrays.
     */
    private String[] strings = new String[]{"保密", "单身", "热恋", "已婚","同性"};
    private TextView baomi;
    private TextView danshen;
    private TextView relian;
    private TextView yihun;
    private TextView tongxing;
    private TextView[] views;

    public EmotionStatusDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_emotion_status, null);
        baomi = view.findViewById(R.id.emotion_baomi);
        danshen = view.findViewById(R.id.emotion_danshen);
        relian = view.findViewById(R.id.emotion_relian);
        yihun = view.findViewById(R.id.emotion_yihun);
        tongxing=view.findViewById(R.id.emotion_tongxing);
        // views has no field initializer, so this array, set during the super constructor,
        // survives.
        views = new TextView[]{baomi, danshen, relian, yihun,tongxing};
        for (int i = 0; i < views.length; i++) {
            views[i].setTag(i);
            views[i].setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Tapping the fourth view gives index 3, which is reported with strings[3].
        int index = (int) v.getTag();
        changeStatus(index);
        // changeStatus has already dismissed the dialog, so the listener runs after it closes.
        if (onChangeListener != null){
            onChangeListener.onChange(index,strings[index]);
        }
    }

    private void changeStatus(int select) {
        // Only the chosen view ends up selected and white; every other view is unselected and
        // grey.
        for (int i = 0; i < views.length; i++) {
            if (select == i){
                views[i].setSelected(true);
                views[i].setTextColor(Color.WHITE);
            }else{
                views[i].setSelected(false);
                views[i].setTextColor(Color.GRAY);
            }
        }
        dismiss();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener{
        void onChange(int index,String text);
    }
}
