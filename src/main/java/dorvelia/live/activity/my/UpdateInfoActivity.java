/*
 * Single-line text editor shared by the nickname (type 1) and occupation (type 2) fields,
 * prefilled from the cached bean. Its save button returns the trimmed text under "data" with
 * result code 200, which MyInfoActivity then applies. The clear button's visibility and whether
 * save can be tapped both follow whether the trimmed text is empty.
 */
package dorvelia.live.activity.my;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.LogUtil;

public class UpdateInfoActivity extends BaseActivity
        implements TextWatcher {

    private EditText editText;
    private View clear;
    /**
     * Tracks the last empty state so that the view changes in afterTextChanged run only when the
     * text switches between empty and non-empty.
     */
    private boolean isEmpty = true;
    private int type;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_update_info);
    }

    @Override
    public void initWidget() {
        editText = findViewById(R.id.editText);
        clear = findViewById(R.id.clean);

        // The watcher is added before the prefill, so a non-empty stored value shows the clear
        // button and enables save at once.
        editText.addTextChangedListener(this);
        clear.setOnClickListener(this);

        // Any other type, including the default 0, sets no title and leaves the field blank.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 1:
                setTitle("修改昵称");
                String nickname = LocalData.getBean().getNickname();
                if (nickname != null) {
                    editText.setText(nickname);
                    // Puts the cursor after the prefilled text.
                    editText.setSelection(nickname.length());
                }
                break;
            case 2:
                setTitle("职业");
                String professional = LocalData.getBean().getProfessional();
                if (professional != null) {
                    editText.setText(professional);
                    editText.setSelection(professional.length());
                }
                break;
        }


        setRight("保存");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty, e.g. "   " hides the clear button and disables
        // save.
        String text = editable.toString().trim();
        if (text.length() > 0 && isEmpty) {
            clear.setVisibility(View.VISIBLE);
            setRightClickable(true);
            isEmpty = false;
        } else if (text.length() == 0 && !isEmpty) {
            clear.setVisibility(View.GONE);
            setRightClickable(false);
            isEmpty = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean:
                editText.setText("");
                break;
        }
    }

    @Override
    protected void onRightClick() {
        LogUtil.i("onRightClick");
        // Trimmed the same way as in afterTextChanged, so "  Bob " is returned as "Bob".
        String content = editText.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("data", content);
        setResult(200, intent);
        finish();
    }
}
