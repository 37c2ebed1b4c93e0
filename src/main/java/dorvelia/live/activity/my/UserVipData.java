/*
 * Collects real-name details: name, phone, an SMS code, ID card number and two cropped ID photos.
 * sendCode makes a six-digit code on the device, sends it to the typed number and keeps both.
 * Commit checks the fields in order and toasts the first problem. Once all pass, the two photos
 * upload one after the other, and CommitData posts the form with both returned URLs, sets the
 * stored user's check state to 1 and closes.
 */
package dorvelia.live.activity.my;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import dorvelia.live.R;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UploadUtil;
import dorvelia.live.dao.VerifyDao;
import dorvelia.live.dialog.SelectPicDialog;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.StrUtil;
import dorvelia.live.utils.TimeCountUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户认证资料的填写
 */

public class UserVipData extends GetPhotoActivity implements SelectPicDialog.OnDialogClickListener {
    @BindView(R.id.et_nickname)
    EditText mEtNickname;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.bt_send_code)
    TextView mBtSendCode;
    @BindView(R.id.et_card)
    EditText mEtCard;
    @BindView(R.id.iv_img1)
    ImageView mIvImg1;
    @BindView(R.id.iv_img2)
    ImageView mIvImg2;
    @BindView(R.id.bt_commit)
    Button mBtCommit;
    private SelectPicDialog selectPicDialog;
    /**
     * Which photo slot the next crop fills: 1 is set by iv_img1 and 2 by iv_img2; onCrop treats
     * any value other than 1 as slot 2.
     */
    private int type;
    private String path;
    private String path2;
    TimeCountUtil timeCountUtil;
    /**
     * Request fields for the submit; Commit adds the text fields and CommitData adds card_photo,
     * so a retried submit overwrites the same keys.
     */
    Map<String, Object> map = new HashMap<>();
    /**
     * Last generated code, 0 until sendCode runs; compared as text with what the user typed.
     */
    int code;
    // the number that the code was sent to; only that number passes with it
    String codePhone;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_user_vip_data);
        // Binding must follow setContentView, since it looks the views up in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.bt_commit, R.id.bt_send_code, R.id.iv_img1, R.id.iv_img2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_commit:
                Commit();

                break;
            case R.id.bt_send_code:
                sendCode();
                break;
            case R.id.iv_img1:
                // The slot is remembered before the dialog shows, because the crop result arrives
                // later through onCrop.
                this.type = 1;
                selectPicDialog.show();
                break;
            case R.id.iv_img2:
                this.type = 2;
                selectPicDialog.show();
                break;
        }
    }

    /**
     * 实名认证的提交
     */
    private void Commit() {
        String nickname = mEtNickname.getText().toString();
        String phone = mEtPhone.getText().toString();
        String code = mEtCode.getText().toString();
        String card = mEtCard.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            Toast.makeText(this, "请输入真实姓名！", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号码！", Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_LONG).show();
        } else {
            // Before any code is sent codePhone is null, so phone.equals(codePhone) is false and
            // this branch rejects. After 482913 is sent to a number, typing that number and
            // "482913" passes; changing the phone field afterwards fails even with the right code.
            if (!phone.equals(codePhone) || !(this.code + "").equals(code)) {
                Toast.makeText(this, "验证码输入不正确！", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(card)) {
                Toast.makeText(this, "请输入身份证号码！", Toast.LENGTH_LONG).show();
            } else if (path == null) {
                Toast.makeText(this, "请上传身份证正面照片！", Toast.LENGTH_LONG).show();
            } else if (path2 == null) {
                Toast.makeText(this, "请上传身份证反面照片！", Toast.LENGTH_LONG).show();
            } else {
                map.put("real_name", nickname);
                map.put("real_tel", phone);
                map.put("id_card", card);
                // Only the front photo path is passed; path2 is read later by the first upload's
                // callback.
                uploadImg(path);
            }

        }
    }

    /**
     * 上传图片
     */
    private void uploadImg(String path) {
        UploadUtil.getInstance().upload(this, path, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The URL must be stored before the second upload starts, since CommitData reads
                // both fields. Only onSuccess is handled, so nothing further runs without a
                // success callback.
                path_url = data.getData().optString("url");
                uploadImg2(path2);
            }

        });
    }

    String path_url;
    String path_url2;

    /**
     * 上传第二张图片
     */
    private void uploadImg2(String path) {
        UploadUtil.getInstance().upload(this, path, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {

                path_url2 = data.getData().optString("url");
                CommitData();
            }

        });
    }

    /**
     * 提交数据到服务器
     */
    private void CommitData() {
        // Joins the two uploaded URLs with a comma, front first, e.g. "a.jpg,b.jpg".
        map.put("card_photo", path_url+","+path_url2);
        MyDao.getInstance().RenZheng(this, map, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                Toast.makeText(UserVipData.this, "提交成功！", Toast.LENGTH_SHORT).show();
                LocalData.getBean().setCheck_state(1);
                finish();
            }

            @Override
            public void onSuccess(String string) {
                super.onSuccess(string);
            }
        });
    }

    /**
     * 向服务器发送验证码
     */
    private void sendCode() {
        String phone = mEtPhone.getText().toString();
        if (!StrUtil.isMobileNO(phone)) {
            Toast.makeText(this, "手机号输入不合法", Toast.LENGTH_LONG).show();
        } else {
            // The countdown starts as soon as the number passes the format check, before the code
            // is made.
            timeCountUtil.start();
            //生成验证码
            code = 100000 + new SecureRandom().nextInt(900000);
            // The code and number are stored before the request is made, so they are set whatever
            // the send result.
            codePhone = phone;
            //发送短信
            VerifyDao.getInstance().sendVer(this, phone, "" + code, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {

                }

                @Override
                public void onSuccess(String string) {
                    super.onSuccess(string);

                    Toast.makeText(UserVipData.this, "发送成功！", Toast.LENGTH_SHORT).show();
                }
            });

        }

    }

    @Override
    public void initView() {
        super.initView();
        selectPicDialog = new SelectPicDialog(this);
        selectPicDialog.setOnDialogClickListener(this);
        setTitle("认证资料");
        // Counts 60 000 ms in 1 000 ms steps against the send-code button, so it needs mBtSendCode
        // already set by the binding in setRootView.
        timeCountUtil = new TimeCountUtil(this, 60 * 1000, 1000, mBtSendCode);
    }

    @Override
    public void onDialogClick(int flag) {
        // Flag 0 takes a camera picture and any other flag picks an existing photo; the cropped
        // result comes back through onCrop.
        if (flag == 0) {
            useCamera(3, 2);
        } else {
            selectPhoto(3, 2);
        }
    }

    @Override
    protected void onCrop(Bitmap bitmap, String path) {
        if (this.type == 1) {
            this.path = path;
            mIvImg1.setImageBitmap(bitmap);
        } else {
            this.path2 = path;
            mIvImg2.setImageBitmap(bitmap);
        }

    }


}
