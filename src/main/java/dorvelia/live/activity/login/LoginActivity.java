/*
 * Runs third-party sign-in in three steps. A tap on the WEIXIN, QQ or SINA icon starts
 * authorization, with this activity as the listener. A successful authorization then requests the
 * user's profile through umAuthListener, whose id, name and sex go to the server login. The login
 * callback either opens the main screen or opens PerfectionUserData with the name and sex.
 * shareAPI must be set in initData before any click.
 */
package dorvelia.live.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.Application;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.WebActivity;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.SinaBean;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoginDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.presenters.LoginHelper;
import dorvelia.live.presenters.viewinface.LoginView;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.LogUtil;
import dorvelia.live.utils.SPUtil;
import dorvelia.live.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

public class LoginActivity extends BaseActivity implements UMAuthListener,LoginView {

    private LoginHelper loginHelper;
    @BindView(R.id.iv_wx)
    ImageView mivWx;
    @BindView(R.id.iv_qq)
    ImageView mivQq;
    @BindView(R.id.iv_weibo)
    ImageView mivWeibo;
    @BindView(R.id.iv_phone)
    ImageView mivPhone;
    @BindView(R.id.tv_xieyi)
    TextView mtvXieyi;
    private UMShareAPI shareAPI;
    /**
     * Receives the profile map from getPlatformInfo and reduces each platform's own field names to
     * one id, one name and a sex code of "m" or "g".
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            LogUtil.i("getInfoSuccess");
            switch (share_media) {
                case WEIXIN:
                    // WEIXIN gives sex as text, so "1" becomes "m" and any other value, such as
                    // "2", becomes "g". unionid serves as the login id.
                    login(map.get("unionid"), map.get("nickname"), (map.get("sex").equals("1") ? "m" : "g"));
                    break;
                case QQ:
                    // QQ gives gender as a word, which is compared with "男" to give "m"; anything
                    // else gives "g". openid serves as the login id.
                    login(map.get("openid"), map.get("screen_name"), (map.get("gender").equals("男") ? "m" : "g"));
                    break;
                case SINA:
                    // SINA delivers its profile as one JSON string under "result", parsed by
                    // getBean, which yields null when parsing fails.
                    SinaBean sinaBean = getBean(SinaBean.class, map.get("result"));
                    login("" + sinaBean.getId(), sinaBean.getName(), sinaBean.getGender());
                    break;
            }
            printMap(map);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            LogUtil.i("getInfoFail");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            LogUtil.i("getInfoCancel");
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        TitleHide();
    }

    @Override
    public void initData() {
        super.initData();
        shareAPI = UMShareAPI.get(this);
        loginHelper = new LoginHelper(this, this);
    }

    @Override
    @OnClick({R.id.iv_wx, R.id.iv_qq, R.id.iv_weibo, R.id.iv_phone, R.id.tv_xieyi})
    public void onClick(View view) {
        // Only the phone icon bypasses authorization and opens PhoneLoginActivity directly. The
        // terms text opens a web page.
        switch (view.getId()) {
            case R.id.iv_wx:
                login(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq:
                login(SHARE_MEDIA.QQ);
                break;
            case R.id.iv_weibo:
                login(SHARE_MEDIA.SINA);
                break;
            case R.id.iv_phone:
                skipActivity(PhoneLoginActivity.class);
                break;
            case R.id.tv_xieyi:
                WebActivity.openActivity(this, "协议条款","http://203.0.113.1:8080/index.php?m=App&c=Index&a=secret_clause");
                break;
        }
    }

    private void login(SHARE_MEDIA share_media) {
        shareAPI.doOauthVerify(this, share_media, this);
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        ToastUtils.showToast("授权成功", this);
        LogUtil.i("authoritySuccess");
        printMap(map);
        // The profile is fetched as a separate request and delivered to umAuthListener, because
        // this activity's own callbacks handle only authorization.
        shareAPI.getPlatformInfo(this, share_media, umAuthListener);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LogUtil.i("error=" + throwable);
        ToastUtils.showToast("授权失败", this);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        ToastUtils.showToast("取消授权", this);
    }

    @Override
    public void loginSucc(boolean isFirst) {

    }

    @Override
    public void loginFail() {

    }

    UserEntity userEntity;

    /**
     * Only the platform id is sent as the login code. Name and sex are carried forward solely as
     * extras for PerfectionUserData.
     */
    private void login(String code, final String name,final String sex) {
        LoginDao.getInstance().Login(this, code + "", new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                userEntity = data.getBean(UserEntity.class);
                SPUtil.getInstance(LoginActivity.this, "lzb_233").save("is_login", true);
                // Both writes go to the same named preference store, and the platform id is kept
                // under the "phone" key.
                SPUtil.getInstance(LoginActivity.this, "lzb_233").save("phone",code);
                LocalData.setBean(userEntity);
                // An is_info value of 1 leads to MainActivity. Any other value opens the profile
                // form, prefilled from the platform name and sex.
                if (userEntity.getIs_info() == 1) {
                    skipActivity(MainActivity.class);
                } else {
                    Intent intent=new Intent(LoginActivity.this,PerfectionUserData.class);
                    intent.putExtra("name",name);
                    intent.putExtra("sex",sex);
                    startActivity(intent);
                    // This activity is not finished here. It is added to the application's
                    // unDestroyActivityList, and PerfectionUserData later calls Application.quit
                    // after its update succeeds.
                    Application.getInstance().unDestroyActivityList.add(LoginActivity.this);
                }

            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK, which receives the results of activities it launched
        // for authorization only through this call.
        shareAPI.onActivityResult(requestCode, resultCode, data);
    }

    // Logs only the keys, since the values may hold access tokens
    private void printMap(Map<String, String> map) {
        Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, String> entry = entries.next();
            LogUtil.i(entry.getKey() + "=***");
        }
    }

    /**
     * Parse errors are caught and printed, so the caller receives null instead of an exception.
     */
    public <T> T getBean(Class<T> cls, String json) {
        T result = null;
        try {
            result = JSON.parseObject(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
