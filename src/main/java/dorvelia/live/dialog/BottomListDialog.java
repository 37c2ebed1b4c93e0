/*
 * Bottom menu built in code. Each addMenu call appends a centred TextView tagged with its index,
 * and a click reports that index to OnItemClickListener and then closes the dialog.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomListDialog extends AbstractBottomDialog implements View.OnClickListener{

    private LinearLayout layout;
    //菜单
    private LinearLayout.LayoutParams menuParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
    //分割线
    private LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            1);
    /**
     * Number of menus added so far; it serves both as the next item's tag and as the test for
     * drawing a divider.
     */
    private int count;

    private OnItemClickListener onItemClickListener;

    public BottomListDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView(Context context) {
        // layout has no field initializer, so the value set here during the super constructor is
        // kept.
        layout = new LinearLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    //添加Menu
    public void addMenu(String menu,int textColor) {
        TextView textView = new TextView(getContext());
        textView.setText(menu);
        textView.setTextSize(16);
        textView.setTextColor(textColor);
        textView.setPadding(0,30,0,30);
        textView.setGravity(Gravity.CENTER);
        // The tag is the 0-based position, so the third addMenu call tags its view 2.
        textView.setTag(count);
        textView.setOnClickListener(this);

        // Dividers go only between items, so n menus get n-1 grey lines, each one pixel high.
        if (count != 0) {
            View view = new View(getContext());
            view.setBackgroundColor(Color.GRAY);
            layout.addView(view,dividerParams);
        }

        layout.addView(textView,menuParams);
        count++;
    }

    @Override
    public void onClick(View v) {
        // The tag was boxed from an int in addMenu, so the cast back gives the same index.
        int pos = (int) v.getTag();
        if (onItemClickListener != null) {
            onItemClickListener.onClick(pos);
        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
