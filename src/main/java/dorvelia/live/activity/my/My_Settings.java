/*
 * Settings screen: on start it shows the size of the app cache directory, and one click handler
 * routes the rows. Feedback opens FeedbackActivity, wipe cache clears the internal cache and
 * resets the label, policy opens a fixed web page in WebActivity, and exit starts
 * LoginHelper.imLogout, which answers through the LogoutView callbacks. On a successful logout it
 * finishes MainActivity, removes the "is_login" entry from the preference store and moves to
 * LoginActivity. The service message, update app and push switch views are bound and clickable but
 * have no action.
 */
package dorvelia.live.activity.my;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorvelia.live.Application;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.WebActivity;
import dorvelia.live.activity.login.LoginActivity;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.presenters.LoginHelper;
import dorvelia.live.presenters.viewinface.LogoutView;
import dorvelia.live.utils.DataCleanManager;
import dorvelia.live.utils.SPUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class My_Settings extends BaseActivity implements  LogoutView {

    private String totalCacheSize;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_set);
        // Binding must follow setContentView so that the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("设置");
        try {
            // getCacheSize may throw; the exception is caught and the label then keeps its layout
            // text.
            totalCacheSize = DataCleanManager.getCacheSize(getCacheDir());
            mSetWipeCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.Set_serviceMessageBtn, R.id.Set_feedbackBtn, R.id.Set_updateAppBtn, R.id.Set_wipeCacheBtn, R.id.Set_AppPolicyBtn, R.id.sw_push, R.id.Set_exitApp})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Set_serviceMessageBtn:
                break;
            case R.id.Set_feedbackBtn:                  // 意见反馈
                showActivity(FeedbackActivity.class);
                break;
            case R.id.Set_updateAppBtn:
                break;
            case R.id.Set_wipeCacheBtn:                 // 清理缓存
                DataCleanManager.cleanInternalCache(this);
                // The label is reset to a fixed text rather than measured again after cleaning.
                mSetWipeCacheSize.setText("0.0Byte");
                break;
            case R.id.Set_AppPolicyBtn:                 // 软件政策
                WebActivity.openActivity(this, "关于我们", "http://203.0.113.10:8080/index.php?m=App&c=Index&a=contact");
                break;
            case R.id.Set_exitApp:                      // 退出当前账户
                // A new helper is made per tap, with this activity as both the context and the
                // LogoutView that receives the result.
                LoginHelper helper = new LoginHelper(this, this);
                helper.imLogout();
                break;
        }
    }

    @Override
    public void logoutSucc() {
        // MainActivity is finished first so it does not stay in the back stack below the login
        // screen.
        Application.getInstance().finishActivity(MainActivity.class);
        SPUtil.getInstance(this, "lzb_233").remove("is_login");
        skipActivity(LoginActivity.class);
    }

    @Override
    public void logoutFail() {

    }


    /**
     * These fields are filled by ButterKnife.bind in setRootView and are null before that call.
     */
    @BindView(R.id.Set_serviceMessageBtn)
    RelativeLayout mSetServiceMessageBtn;
    @BindView(R.id.Set_feedbackBtn)
    RelativeLayout mSetFeedbackBtn;
    @BindView(R.id.Set_updateAppBtn)
    RelativeLayout mSetUpdateAppBtn;
    @BindView(R.id.Set_wipeCacheSize)
    TextView mSetWipeCacheSize;
    @BindView(R.id.Set_wipeCacheBtn)
    RelativeLayout mSetWipeCacheBtn;
    @BindView(R.id.Set_AppPolicyBtn)
    RelativeLayout mSetAppPolicyBtn;
    @BindView(R.id.Set_exitApp)
    TextView mSetExitApp;
    @BindView(R.id.sw_push)
    SwitchCompat mSwPush;
}
