/*
 * Signs a user in with a phone number and a verification code. A tap on the code button goes to
 * sendCode, which checks the number, starts the countdown, draws a code, remembers the number in
 * codePhone and asks VerifyDao to deliver the code. A tap on confirm goes to getData, which calls
 * LoginDao only when the same number and the same code are entered. On login success the user
 * record and a login flag are stored, and the user goes to MainActivity, or to PerfectionUserData
 * when is_info is not 1.
 */
package dorvelia.live.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dorvelia.live.Application;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoginDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.VerifyDao;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.SPUtil;
import dorvelia.live.utils.StrUtil;
import dorvelia.live.utils.TimeCountUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.security.SecureRandom;

public class PhoneLoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.bt_code)
    TextView mTvCode;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    /**
     * Holds the last code drawn by sendCode as an int; getData compares its decimal text with what
     * was typed.
     */
    int code;
    // the number that the code was sent to; a code signs in that number alone
    String codePhone;
    TimeCountUtil timeCountUtil;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_phone_login);
        ButterKnife.bind(this);
        setTitle("手机号登录");
        // The countdown covers 60000 ms in 1000 ms steps, with mTvCode passed in as the view it
        // works on.
        timeCountUtil = new TimeCountUtil(PhoneLoginActivity.this, 60000, 1000, mTvCode);
    }

    @OnClick({R.id.bt_code, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_code:
                sendCode();
                break;
            case R.id.tv_confirm:
                getData();
                break;
        }
    }

    private void sendCode() {
        String phone = mEtPhone.getText().toString();
        if (!StrUtil.isMobileNO(phone)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_LONG).show();
        } else {
            // The countdown starts before the request is made, whatever the request's outcome.
            // nextInt(900000) yields 0 to 899999, so the code below always lies between 100000 and
            // 999999.
            timeCountUtil.start();

            // six-digit verification code
            code = 100000 + new SecureRandom().nextInt(900000);
            // Each new send replaces both the code and the number, so only the latest code for the
            // latest number can pass getData; the number is stored as typed, without trim.
            codePhone = phone;
            // The code travels as decimal text, for example 482913 becomes "482913".
            VerifyDao.getInstance().sendVer(PhoneLoginActivity.this, phone, code + "", new ResultCallBack() {
                @Override
                public void onSuccess(String string) {
                    super.onSuccess(string);
                    Toast.makeText(PhoneLoginActivity.this, "发送成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(JsonData data) {

                }
            });
        }
    }

    UserEntity userEntity;

    private void getData() {
        final String _phone = mEtPhone.getText().toString().trim();
        if (!StrUtil.isMobileNO(_phone)) {
            Toast.makeText(this, "手机号输入不正确，请检查！", Toast.LENGTH_SHORT).show();
            return;
        }

        // The entered code is compared as typed, without trimming, so surrounding spaces make the
        // match fail.
        String code = mEtCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_LONG).show();
        } else {
            // Both values must match. If no code has been sent yet, codePhone is null and equals
            // returns false. A code sent to one number is refused after the phone field is changed
            // to another number.
            if (_phone.equals(codePhone) && (PhoneLoginActivity.this.code + "").equals(code)) {
                LoginDao.getInstance().Login(PhoneLoginActivity.this, _phone, new ResultCallBack() {
                    @Override
                    public void onSuccess(JsonData data) {
                        userEntity = data.getBean(UserEntity.class);
                        // The login flag and the phone number are written to the "lzb_233"
                        // preferences file before the next screen opens.
                        SPUtil.getInstance(PhoneLoginActivity.this, "lzb_233").save("is_login", true);
                        SPUtil.getInstance(PhoneLoginActivity.this, "lzb_233").save("phone", _phone);
                        LocalData.setBean(userEntity);
                        // When is_info is 1 the user goes straight to MainActivity. Any other
                        // value first adds this activity to Application's unDestroyActivityList
                        // and then opens PerfectionUserData.
                        if (userEntity.getIs_info() == 1) {
                            skipActivity(MainActivity.class);
                        } else {
                            Application.getInstance().unDestroyActivityList.add(PhoneLoginActivity.this);
                            showActivity(PerfectionUserData.class);
                        }
                    }
                });
            } else {
                Toast.makeText(this, "验证码输入不正确！", Toast.LENGTH_LONG).show();
            }
        }
    }

}
