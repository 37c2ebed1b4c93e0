/*
 * A bottom dialog with a text field and a send control: sending trims the text, hands non-blank
 * text to an optional listener, clears the field and closes, while showSoftInput focuses the field
 * and raises the keyboard.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import dorvelia.live.R;

/**
 * 聊天输入框：输入文字点发送
 */
public class ChatDialog extends AbstractBottomDialog implements View.OnClickListener {

    private EditText editText;
    private OnSendClickListener listener;

    public ChatDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_chat, null);
        // editText is only assigned here, so showSoftInput and onClick depend on getView having
        // run first.
        editText = view.findViewById(R.id.et_chat);
        view.findViewById(R.id.tv_send).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String content = editText.getText().toString().trim();
        // Blank or whitespace-only input is ignored and the dialog stays open.
        if (content.isEmpty()) return;
        if (listener != null) listener.onSend(content);
        editText.setText("");
        dismiss();
    }

    /**
     * 输入框取得焦点并弹出软键盘
     */
    public void showSoftInput() {
        editText.requestFocus();
        // The keyboard request is posted to the field's queue so it runs after the focus request
        // has been handled.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public void setListener(OnSendClickListener listener) {
        this.listener = listener;
    }

    public interface OnSendClickListener {
        void onSend(String content);
    }
}
