/*
 * Lets the user type feedback and submit it with the commit button. Empty or blank text is refused
 * with a toast; anything else shows a success toast, and the screen closes two seconds later.
 */
package dorvelia.live.activity.my;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.utils.ToastUtils;

public class FeedbackActivity extends BaseActivity {

    private EditText content;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        // The activity is its own click listener, and onClick below dispatches by view id.
        findViewById(R.id.commit).setOnClickListener(this);
        content = findViewById(R.id.content);
        setTitle("意见反馈");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                commit();
                break;
        }
    }

    private void commit() {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String text = content.getText().toString().trim();
        if (text.length() == 0) {
            ToastUtils.showToast("内容不能为空", this);
        } else {
            Toast.makeText(this, "反馈成功！", Toast.LENGTH_SHORT).show();
            // A Handler created without a looper argument posts to this thread's looper, here the
            // main thread where the click ran, so finish runs there 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 2000);
        }

    }
}
