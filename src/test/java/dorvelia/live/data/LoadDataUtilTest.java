/*
 * Drives LoadDataUtil through the DAO calls against the backend started for this class. It checks
 * that the server property rewrites http addresses and that calls act as the signed-in user. It
 * checks that refusals and an unreachable server end in a toast, that no network gives onNoNetWork
 * and sends nothing, and that the wait dialog shows during a call. Most tests start a call with a
 * fresh Reply and idle the main thread until onFinish runs.
 */
package dorvelia.live.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import dorvelia.live.AppTestBase;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.HomeDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LiveDao;
import dorvelia.live.dao.LoadDataUtil;
import dorvelia.live.dao.LoginDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.VerifyDao;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.WaitDialog;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LoadDataUtil's own rules: the setting, the uid added, error replies, the network and the wait dialog. */
public class LoadDataUtilTest extends AppTestBase {

    /**
     * Records what each callback delivered, so a test can check it after run returns; callbacks
     * that never ran leave null or false.
     */
    static class Reply extends ResultCallBack {
        JsonData data;
        String text;
        boolean finished, noNetWork;

        @Override
        public void onSuccess(JsonData data) {
            this.data = data;
        }

        @Override
        public void onSuccess(String s) {
            text = s;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onNoNetWork() {
            noNetWork = true;
        }
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the job with a fresh callback and idles the main thread until its onFinish. */
    static Reply run(Consumer<Reply> job) {
        Reply r = new Reply();
        job.accept(r);
        // Relies on onFinish running on every path, failures and no network included; if it does
        // not, waitFor fails after 10 s.
        waitFor("the reply", () -> r.finished);
        return r;
    }

    @Test
    public void theSettingRewritesOnlyAnHttpAddress() {
        String written = "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=info";
        // The written host and port are replaced by the backend's url, and the path and query are
        // kept.
        assertEquals(backend.url() + "/index.php?m=App&c=Mine&a=info", LoadDataUtil.toServer(written));
        // An address that is not http passes through unchanged.
        assertEquals("assets://gift/1.png", LoadDataUtil.toServer("assets://gift/1.png"));
        // With the property cleared the address stays as written; the finally block restores it so
        // later tests still reach the backend.
        System.clearProperty("dorvelia.live.server");
        try {
            assertEquals(written, LoadDataUtil.toServer(written));
        } finally {
            System.setProperty("dorvelia.live.server", backend.url());
        }
    }

    @Test
    public void aCallIsMadeByTheSignedInUserAndARefusalIsShown() throws Exception {
        String fay = seed("13700000007", "Fay");
        UserEntity me = signIn("13700000008");
        run(r -> LiveDao.getInstance().focus(ctx(), fay, true, r));
        // The backend shows Fay as followed by this user, so the call carried the signed-in user's
        // id.
        assertEquals(1, call("info", "uid", fay, "uid2", me.getId()).getJSONObject("data").getInt("is_focus"));

        // With no user signed in, the backend's refusal text shows as a toast and
        // onSuccess(JsonData) is never called.
        LocalData.setBean(null);
        Reply nobody = run(r -> HomeDao.getInstance().Msg_List(ctx(), r));
        assertNull(nobody.data);
        assertEquals("用户不存在", latestToast());
    }

    @Test
    public void anUnreachableServerEndsTheCallWithAToast() throws Exception {
        // Starting a backend and stopping it at once gives a url where nothing is listening.
        Backend gone = Backend.start(0);
        gone.stop();
        System.setProperty("dorvelia.live.server", gone.url());
        try {
            Reply r = run(c -> LoginDao.getInstance().Login(ctx(), "13900000005", c));
            assertNull(r.data);
            assertEquals("网络连接失败", latestToast());
        } finally {
            System.setProperty("dorvelia.live.server", backend.url());
        }
    }

    @Test
    public void withoutANetworkNothingIsSent() {
        ConnectivityManager cm = (ConnectivityManager) ctx().getSystemService(ConnectivityManager.class);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Reply sms = run(c -> VerifyDao.getInstance().sendVer(ctx(), "13900000006", "111111", c));
        assertTrue(sms.noNetWork);
        assertNull(sms.text);
        // The SMS gateway holds nothing for this number, so no request left the app.
        assertNull(backend.sms("13900000006"));
    }

    @Test
    public void theWaitDialogShowsWhileACallRuns() {
        Reply r = new Reply();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The extra true argument asks for the wait dialog during this call.
        LoginDao.getInstance().Login(screen, "13900000007", r, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitDialog);
        // The dialog is already showing right after the call starts, before the main thread idles.
        assertTrue(dialog.isShowing());
        waitFor("the reply", () -> r.finished);
        // Once onFinish has run, the dialog has been dismissed and the reply carries the logged-in
        // user's phone number.
        assertFalse(dialog.isShowing());
        assertEquals("13900000007", r.data.getBean(UserEntity.class).getTel());
    }
}
