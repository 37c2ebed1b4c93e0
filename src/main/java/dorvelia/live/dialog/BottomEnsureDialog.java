/*
 * Builds a bottom dialog whose layout holds a cancel button, an OK button and a content area
 * filled by the subclass's getContent; a click on OK runs onEnsure, and either button closes the
 * dialog.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorvelia.live.R;

/**
 * 底部弹出的Dialog：取消、确定两个按钮，下面是子类getContent给出的内容
 */
public abstract class BottomEnsureDialog extends AbstractBottomDialog implements View.OnClickListener {

    public BottomEnsureDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_ensure, null);
        ViewGroup content = view.findViewById(R.id.bottom_ensure_content);
        // The subclass view fills the container's width and takes only the height it needs.
        content.addView(getContent(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.bottom_ensure_cancel).setOnClickListener(this);
        view.findViewById(R.id.bottom_ensure_ok).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // 确定先回调再关闭，取消只关闭
        if (v.getId() == R.id.bottom_ensure_ok) {
            onEnsure();
        }
        // Any click that is not OK, which here means cancel, goes straight to dismiss.
        dismiss();
    }

    protected abstract void onEnsure();

    protected abstract View getContent(Context context);
}
