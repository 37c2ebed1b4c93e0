/*
 * Phone verification screen. Pressing send starts a 60-second countdown on the send button,
 * generates a six-digit code, and asks VerifyDao to text it to the phone from the intent. Pressing
 * ensure compares the trimmed input with that code and finishes on a match. The code is kept only
 * in a field, so each send replaces the previous one.
 */
package dorvelia.live.activity.my.income;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.VerifyDao;
import dorvelia.live.utils.TimeCountUtil;

import java.security.SecureRandom;

/**
 * 验证手机号：向 AddPhoneActivity 传来的 "phone" 发送六位验证码，输入一致即验证成功
 */
public class VertifyActivity extends BaseActivity {
    private EditText codeText;
    private TimeCountUtil timeCountUtil;
    private String phone;
    private String code;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_vertify);
    }

    @Override
    public void initView() {
        setTitle("验证手机号");
        phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.phone)).setText(phone);
        codeText = findViewById(R.id.code);
        TextView send = findViewById(R.id.send);
        // 60000 ms in total with 1000 ms ticks; TimeCountUtil is given the send view so it can
        // show the countdown on it.
        timeCountUtil = new TimeCountUtil(this, 60 * 1000, 1000, send);

        send.setOnClickListener(this);
        findViewById(R.id.ensure).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                sendCode();
                break;
            case R.id.ensure:
                // code is null before any send and equals(null) is false, so ensure cannot succeed
                // until a code has been generated.
                if (codeText.getText().toString().trim().equals(code)) {
                    Toast.makeText(this, "验证成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(this, "验证码输入不正确", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 生成六位验证码并发送短信
     */
    private void sendCode() {
        timeCountUtil.start();
        // nextInt(900000) gives 0 to 899999, and adding 100000 yields 100000 to 999999, always six
        // digits; for example 42 becomes 100042.
        code = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        VerifyDao.getInstance().sendVer(this, phone, code, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {

            }

            // The "sent" toast comes from the string overload; the JsonData overload above does
            // nothing.
            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
                Toast.makeText(VertifyActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
