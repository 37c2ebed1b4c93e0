/*
 * Bottom dialog with three share targets and a cancel view; tapping a target reports its position
 * to an optional listener, and every tap closes the dialog.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;

public class ShareDialog extends AbstractBottomDialog implements View.OnClickListener {

    private ImageView wx, qq, circle;
    private TextView cancel;
    private OnShareClickListener onShareClickListener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView(Context context) {
        // Inflates through getContext() rather than the passed context parameter.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        initView(view);

        return view;
    }

    private void initView(View view) {
        wx = view.findViewById(R.id.share_wx);
        qq = view.findViewById(R.id.share_qq);
        circle = view.findViewById(R.id.share_circle);
        cancel = view.findViewById(R.id.share_cancel);

        wx.setOnClickListener(this);
        qq.setOnClickListener(this);
        circle.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wx:
                // Positions are fixed by this switch: wx is 0, qq is 1, circle is 2.
                click(0);
                break;

            case R.id.share_qq:
                click(1);
                break;
            case R.id.share_circle:
                click(2);
                break;

        }

        // Runs after the switch for all four views, so the cancel view needs no case of its own
        // and targets also close the dialog after notifying.
        cancel();
    }

    private void click(int pos) {
        // Without a registered listener a target tap only closes the dialog.
        if (onShareClickListener != null) {
            onShareClickListener.onShare(pos);
        }
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public interface OnShareClickListener {
        void onShare(int pos);
    }

}
