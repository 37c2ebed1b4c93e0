/*
 * Receives the IM login outcome from LoginHelper, with its first-login flag.
 */
package dorvelia.live.presenters.viewinface;

/**
 * IM登录结果
 */
public interface LoginView {
    void loginSucc(boolean isFirst);

    void loginFail();
}
