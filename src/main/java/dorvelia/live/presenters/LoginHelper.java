/*
 * Logs in to and out of IM and forwards each result to a view: a helper built with a LoginView
 * reports only login results and one built with a LogoutView reports only logout results, since
 * the other view stays null. Failures are also logged with the code and description from IM.
 */
package dorvelia.live.presenters;

import android.content.Context;

import dorvelia.live.presenters.viewinface.LoginView;
import dorvelia.live.presenters.viewinface.LogoutView;
import dorvelia.live.utils.LogUtil;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

/**
 * IM 登录、登出
 */
public class LoginHelper {
    private LoginView mLoginView;
    private LogoutView mLogoutView;

    public LoginHelper(Context context, LoginView loginView) {
        mLoginView = loginView;
    }

    public LoginHelper(Context context, LogoutView logoutView) {
        mLogoutView = logoutView;
    }

    /**
     * 以identifier（手机号）登录IM，结果交给LoginView
     */
    public void imLogin(String identifier) {
        TIMManager.getInstance().login(identifier, new TIMValueCallBack<Boolean>() {
            @Override
            public void onSuccess(Boolean isFirst) {
                LogUtil.i("imLogin succ");
                // isFirst is passed through unchanged from the IM login result.
                if (mLoginView != null) mLoginView.loginSucc(isFirst);
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.i("imLogin fail " + code + " " + desc);
                // The null check lets a logout-only helper call imLogin without crashing; its
                // result is then only logged.
                if (mLoginView != null) mLoginView.loginFail();
            }
        });
    }

    /**
     * 退出IM，结果交给LogoutView
     */
    public void imLogout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {
                if (mLogoutView != null) mLogoutView.logoutSucc();
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.i("imLogout fail " + code + " " + desc);
                if (mLogoutView != null) mLogoutView.logoutFail();
            }
        });
    }
}
