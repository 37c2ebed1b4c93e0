package dorvelia.live.data;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.LoadDataUtil;
import dorvelia.live.dao.LoginDao;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.UploadUtil;
import dorvelia.live.dao.VerifyDao;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.WaitDialog;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, the profile, uploads, the SMS gateway, the setting and the network checks. */
public class AccountDataTest extends DataTestBase {

    @Test
    public void signInMakesAUserOnceAndRegistInfoFinishesIt() {
        UserEntity user = run(r -> LoginDao.getInstance().Login(ctx(), "13900000001", r)).data.getBean(UserEntity.class);
        assertEquals("13900000001", user.getTel());
        assertEquals(0, user.getIs_info());
        assertFalse(user.getGift().isEmpty());
        assertTrue(user.getGift().get(0).getPrice() > 0);
        UserEntity other = run(r -> LoginDao.getInstance().Login(ctx(), "13900000002", r)).data.getBean(UserEntity.class);
        assertNotEquals(user.getId(), other.getId());
        assertNotEquals(user.getChatroom_id(), other.getChatroom_id());
        assertNotEquals(user.getSign_id(), other.getSign_id());

        LocalData.setBean(user);
        Map<String, Object> info = new HashMap<>();
        info.put("nickname", "小明");
        info.put("sex", 0);
        run(r -> MyDao.getInstance().updateInfo(ctx(), info, r));
        run(r -> MyDao.getInstance().updateInfo(ctx(), "address", "杭州", r));

        UserEntity again = run(r -> LoginDao.getInstance().Login(screen(), "13900000001", r, true)).data.getBean(UserEntity.class);
        assertEquals(user.getId(), again.getId());
        assertEquals(1, again.getIs_info());
        assertEquals("小明", again.getNickname());
        assertEquals("女", again.getSex());
        assertEquals("杭州", again.getAddress());
    }

    @Test
    public void anUploadedImageIsStoredUnderTheUrlItAnswers() throws Exception {
        signIn("13900000003");
        File file = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String url = run(r -> UploadUtil.getInstance().upload(screen(), file.getPath(), r)).data.getData().optString("url");
        HttpURLConnection c = (HttpURLConnection) new URL(LoadDataUtil.toServer("http://203.0.113.7:8080/" + url)).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void theVerificationTextGoesToTheGateway() {
        Reply r = run(c -> VerifyDao.getInstance().sendVer(ctx(), "13900000004", "482913", c));
        assertEquals("0", r.text);
        assertTrue(backend.sms("13900000004").contains("482913"));
    }

    @Test
    public void anAddressIsLeftAsWrittenWhenNotHttpOrTheSettingIsUnset() {
        String written = "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=info";
        assertEquals("assets://gift/1.png", LoadDataUtil.toServer("assets://gift/1.png"));
        System.clearProperty("dorvelia.live.server");
        try {
            assertEquals(written, LoadDataUtil.toServer(written));
        } finally {
            System.setProperty("dorvelia.live.server", backend.url());
        }
    }

    @Test
    public void anUnreachableServerEndsTheCallWithAToast() throws Exception {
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
        shadowOf(cm).setActiveNetworkInfo(null);
        Reply sms = run(c -> VerifyDao.getInstance().sendVer(ctx(), "13900000006", "111111", c));
        assertTrue(sms.noNetWork);
        assertNull(sms.text);
        assertNull(backend.sms("13900000006"));
    }

    @Test
    public void theWaitDialogShowsWhileACallRuns() {
        Reply r = new Reply();
        LoginDao.getInstance().Login(screen(), "13900000007", r, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitDialog);
        assertTrue(dialog.isShowing());
        waitFor("the reply", () -> r.finished);
        assertFalse(dialog.isShowing());
        assertEquals("13900000007", r.data.getBean(UserEntity.class).getTel());
    }
}
