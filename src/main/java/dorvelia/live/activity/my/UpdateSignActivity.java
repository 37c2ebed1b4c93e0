/*
 * Signature editor: it prefills the stored signature, shows a running count of the trimmed length
 * against 25, and lets save be tapped only while the trimmed text is non-empty. Save returns the
 * trimmed text under "data" with result code 200, which MyInfoActivity applies to its signature
 * row.
 */
package dorvelia.live.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.utils.LocalData;

public class UpdateSignActivity extends BaseActivity
        implements TextWatcher {

    private EditText editText;
    private TextView length;
    private boolean isEmpty = true;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_update_sign);
    }

    @Override
    public void initWidget() {
        setTitle("个性签名");
        setRight("保存");

        editText = findViewById(R.id.editText);
        length = findViewById(R.id.length);

        // The watcher is added before the prefill, so a stored signature updates the counter and
        // enables save straight away.
        editText.addTextChangedListener(this);

        String signature = LocalData.getBean().getSignature();
        if (signature != null) {
            editText.setText(signature);
            editText.setSelection(signature.length());
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onRightClick() {
        String content = editText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("data", content);
        setResult(200, intent);
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        // Counts the trimmed text, e.g. " hi " shows "2/25"; in this class 25 appears only as
        // display text.
        length.setText(text.length() + "/25");
        // As in UpdateInfoActivity, isEmpty makes setRightClickable run only when the text
        // switches between empty and non-empty.
        if (text.length() > 0 && isEmpty) {
            setRightClickable(true);
            isEmpty = false;
        } else if (text.length() == 0 && !isEmpty) {
            setRightClickable(false);
            isEmpty = true;
        }
    }
}
