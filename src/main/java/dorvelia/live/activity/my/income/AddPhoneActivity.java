/*
 * Screen where the user types a phone number. The Next button trims it and checks it with
 * StrUtil.isMobileNO; if it passes, it opens VertifyActivity carrying the number under the "phone"
 * extra, otherwise it shows a format toast.
 */
package dorvelia.live.activity.my.income;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.utils.StrUtil;
import dorvelia.live.utils.ToastUtils;

public class AddPhoneActivity extends BaseActivity {
    private TextView cardType;
    private EditText phoneNum;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_add_phone);
    }

    @Override
    public void initView() {
        setTitle("填写手机号");
        cardType = findViewById(R.id.cardType);
        phoneNum = findViewById(R.id.phone);

        // onClick has a case only for next, so taps on protocol fall through the switch.
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.protocol).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                open();
                break;
        }
    }

    private void open() {
        // Trimmed so surrounding spaces don't fail the format check.
        String phone = phoneNum.getText().toString().trim();
        if (!StrUtil.isMobileNO(phone)) {
            ToastUtils.showToast("手机号格式", this);
        } else {
            Intent intent = new Intent(this, VertifyActivity.class);
            intent.putExtra("phone", phone);
            startActivity(intent);
        }
    }
}
