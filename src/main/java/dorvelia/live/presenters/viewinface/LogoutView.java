/*
 * Receives the IM logout outcome from LoginHelper.
 */
package dorvelia.live.presenters.viewinface;

/**
 * IM登出结果
 */
public interface LogoutView {
    void logoutSucc();

    void logoutFail();
}
