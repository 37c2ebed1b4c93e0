/*
 * Robolectric tests start from the launcher and cover sign-in, profile completion, settings and
 * sign-out. Before each test the bean in LocalData is cleared and every social platform is signed
 * out, so each test begins signed out. Tests then drive LoginActivity, PhoneLoginActivity,
 * PerfectionUserData, MainActivity, My_Settings and FeedbackActivity by clicks and typing. They
 * check the results against backend calls, the lzb_233 preferences, the IM login user and
 * MySelfInfo. reachAfterCode carries a number through phone sign-in, and openSettings records the
 * MainActivity it passes through in mainOpened for the sign-out test.
 */
package dorvelia.live.start;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.TIMManager;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import dorvelia.live.AppTestBase;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.StartLiveActivity;
import dorvelia.live.activity.WebActivity;
import dorvelia.live.activity.home.HomeSearchActivity;
import dorvelia.live.activity.login.LoginActivity;
import dorvelia.live.activity.login.PerfectionUserData;
import dorvelia.live.activity.login.PhoneLoginActivity;
import dorvelia.live.activity.my.FeedbackActivity;
import dorvelia.live.activity.my.My_Settings;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.livemodel.MySelfInfo;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, sign-in, profile completion, settings and sign-out, from the launcher. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Before
    public void signedOut() throws Exception {
        // With no bean, MainActivity has no signed-in user unless one is restored from saved
        // state.
        LocalData.setBean(null);
        // Social sign-in only finds accounts that a test sets up itself.
        for (SHARE_MEDIA m : SHARE_MEDIA.values()) UMShareAPI.signOut(m);
    }

    // The launcher without a sign-in
    @Test
    public void withoutSignInTheLauncherOpensSignIn() {
        // Without a sign-in the launcher finishes at once and starts LoginActivity.
        assertTrue(launch(MainActivity.class).isFinishing());
        next(LoginActivity.class);
    }

    // The launcher signed in: the saved account, IM, the home pages and their tabs
    @Test
    public void aFreshStartSignsInAgainAndShowsThePages() throws Exception {
        UserEntity me = signIn("13800000001");
        // A second user with a live room named 直播中 gives the discover page one room to list.
        String other = call("login3", "key", "13800000009").getJSONObject("data").getString("id");
        call("create_play", "uid", other, "name", "直播中");
        // The bean is cleared after signIn, so the launch below has to restore the account itself.
        LocalData.setBean(null);
        MainActivity main = launch(MainActivity.class);
        // The IM login user is the phone key; LocalData keeps the entity id, MySelfInfo the phone
        // and the chatroom id as its room number.
        waitFor("IM sign-in", () -> "13800000001".equals(TIMManager.getInstance().getLoginUser()));
        assertEquals(me.getId(), LocalData.getUserID());
        assertEquals("13800000001", MySelfInfo.getInstance().getId());
        assertEquals(me.getChatroom_id(), MySelfInfo.getInstance().getMyRoomNum());

        ViewPager pages = main.findViewById(R.id.vp_home);
        // The pager opens on index 1; discover is index 2, and its grid stays empty until it is
        // shown, then loads the one room.
        assertEquals(1, pages.getCurrentItem());
        GridView newLive = main.findViewById(R.id.gv_new_live);
        assertEquals(0, newLive.getCount());
        click(main.findViewById(R.id.tv_discover));
        assertEquals(2, pages.getCurrentItem());
        waitFor("discover loaded when shown", () -> newLive.getCount() == 1);
        click(main.findViewById(R.id.tv_more));
        assertEquals(1, pages.getCurrentItem());

        click(main.findViewById(R.id.tv_search));
        next(HomeSearchActivity.class);
        click(main.findViewById(R.id.tv_start_live));
        next(StartLiveActivity.class);
        click(main.findViewById(R.id.tv_my));
        waitFor("my page", () -> screenText(main).contains("用户13800000001"));
    }

    // Phone sign-in: the number, the code sent, the countdown and a wrong code
    @Test
    public void phoneSignInChecksNumberAndCode() {
        PhoneLoginActivity phone = open(clickThrough(launch(LoginActivity.class), R.id.iv_phone, PhoneLoginActivity.class));
        TextView send = phone.findViewById(R.id.bt_code);
        View confirm = phone.findViewById(R.id.tv_confirm);
        // The number is checked first: with "110" the error is about the number, even though a
        // code was typed.
        type(phone, R.id.et_phone, "110");
        type(phone, R.id.et_code, "654321");
        click(confirm);
        assertEquals("手机号输入不正确，请检查！", latestToast());
        type(phone, R.id.et_phone, "13900000002");
        click(confirm);
        assertEquals("验证码输入不正确！", latestToast());
        type(phone, R.id.et_phone, "12800000000");
        click(send);
        assertEquals("手机号输入不合法", latestToast());
        assertTrue(send.isEnabled());
        // An invalid number sends nothing, so the backend holds no code for it.
        assertEquals(null, backend.sms("12800000000"));
        // no code was sent yet
        type(phone, R.id.et_phone, "13900000002");
        // Before any code is sent, "0" is refused.
        type(phone, R.id.et_code, "0");
        click(confirm);
        assertEquals("验证码输入不正确！", latestToast());

        click(send);
        assertFalse(send.isEnabled());
        // The countdown starts at 60 seconds.
        assertEquals("60秒后重发", send.getText().toString());
        String code = smsCode("13900000002");
        // the code is for the number it was sent to
        type(phone, R.id.et_phone, "13900000012");
        type(phone, R.id.et_code, code);
        click(confirm);
        assertEquals("验证码输入不正确！", latestToast());
        type(phone, R.id.et_phone, "13900000002");
        type(phone, R.id.et_code, "");
        click(confirm);
        assertEquals("请输入验证码！", latestToast());
        // A wrong code that surely differs from the one sent: 222222 if the sent code is 111111,
        // else 111111.
        type(phone, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(confirm);
        assertEquals("验证码输入不正确！", latestToast());

        // After 60 seconds the button comes back as 重新获取, and the code sent earlier still works; a
        // new user then goes on to PerfectionUserData.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新获取", send.getText().toString());
        type(phone, R.id.et_code, code);
        click(confirm);
        next(PerfectionUserData.class);
    }

    // Phone sign-in: a user who has completed the profile goes straight to the home screen
    @Test
    public void phoneSignInOfAKnownUserOpensHome() throws Exception {
        signIn("13900000003");
        // Removing is_login from the lzb_233 preferences sends the launcher to sign-in even though
        // the account exists.
        SPUtil.getInstance(RuntimeEnvironment.getApplication(), "lzb_233").remove("is_login");
        reachAfterCode("13900000003");
        next(MainActivity.class);
    }

    // WeChat, QQ and Weibo sign-in through the platform's account
    @Test
    public void socialSignInUsesThePlatformsAccount() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        click(login.findViewById(R.id.iv_qq));
        // QQ with no account signed in gives the 取消授权 toast.
        waitFor("cancel", () -> "取消授权".equals(latestToast()));

        UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, "wx-union-1", "微信用户", true);
        UMShareAPI.signIn(SHARE_MEDIA.QQ, "qq-open-1", "QQ用户", false);
        UMShareAPI.signIn(SHARE_MEDIA.SINA, "5001", "微博用户", true);
        // Each row is button, expected name extra and expected sex extra; the sex is m for the two
        // accounts signed in with true and g for the one signed in with false.
        Object[][] cases = {{R.id.iv_wx, "微信用户", "m"}, {R.id.iv_qq, "QQ用户", "g"}, {R.id.iv_weibo, "微博用户", "m"}};
        for (Object[] c : cases) {
            Intent profile = clickThrough(login, (Integer) c[0], PerfectionUserData.class);
            assertEquals(c[1], profile.getStringExtra("name"));
            assertEquals(c[2], profile.getStringExtra("sex"));
        }
        // After Weibo sign-in its uid 5001 is kept under phone in the lzb_233 preferences.
        assertEquals("5001", SPUtil.getInstance(login, "lzb_233").getString("phone", null));
        // Once the QQ user has a nickname through regist_info, the same button opens MainActivity
        // instead of the profile form.
        call("regist_info", "uid", call("login3", "key", "qq-open-1").getJSONObject("data").getString("id"), "nickname", "Q");
        clickThrough(login, R.id.iv_qq, MainActivity.class);
    }

    // The agreement
    @Test
    public void agreementOpensInAWebPageThroughTheSetting() {
        WebActivity web = open(clickThrough(launch(LoginActivity.class), R.id.tv_xieyi, WebActivity.class));
        assertTrue(screenText(web).contains("协议条款"));
        WebView page = web.findViewById(R.id.webview);
        // The page address is the backend's base URL followed by this path.
        assertEquals(backend.url() + "/index.php?m=App&c=Index&a=secret_clause", shadowOf(page).getLastLoadedUrl());
    }

    // A new user completes the profile (files are decoded by the legacy shadows: native decodeFile needs java.io opened on Java 17)
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aNewUserCompletesTheProfile() throws Exception {
        PhoneLoginActivity phone = reachAfterCode("13900000004");
        PerfectionUserData profile = open(next(PerfectionUserData.class));
        click(profile.findViewById(R.id.bt_commit));
        assertEquals("请上传头像！", latestToast());
        click(profile.findViewById(R.id.iv_user_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selectPic_camera));
        Intent camera = answer(profile, MediaStore.ACTION_IMAGE_CAPTURE);
        Intent crop = answer(profile, "com.android.camera.action.CROP");
        // The head crop uses aspect 1, and its data is the camera's output Uri.
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.getData());
        assertShows(profile.findViewById(R.id.iv_user_head), crop);

        click(profile.findViewById(R.id.bt_commit));
        assertEquals("请输入昵称！", latestToast());
        type(profile, R.id.et_name, "小明");
        click(profile.findViewById(R.id.bt_commit));
        next(MainActivity.class);
        // Completing the profile finishes the phone screen and stores the nickname, is_info 1 and
        // an upload/ path on the backend.
        assertTrue(phone.isFinishing());
        JSONObject user = call("login3", "key", "13900000004").getJSONObject("data");
        assertEquals("小明", user.getString("nickname"));
        assertEquals(1, user.getInt("is_info"));
        assertTrue(user.getString("pic").startsWith("upload/"));
    }

    // The head picture comes from the server named by the setting, drawn as a circle
    @Test
    public void headPictureComesThroughTheSettingAndIsRound() throws Exception {
        String id = call("login3", "key", "13900000006").getJSONObject("data").getString("id");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A solid blue PNG is uploaded as Base64 without line breaks and set as this user's
        // picture.
        solid(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = call("upload_img", "img", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), "extension", ".png")
                .getJSONObject("data").getString("url");
        call("regist_info", "uid", id, "pic", url);
        MainActivity main = myTab("13900000006").get();
        ImageView head = main.findViewById(R.id.iv_user_head);
        waitFor("head picture", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(1, 1) == Color.BLUE);
        Bitmap drawn = Bitmap.createBitmap(head.getWidth(), head.getHeight(), Bitmap.Config.ARGB_8888);
        head.draw(new Canvas(drawn));
        // Drawing the view gives blue at the centre and a fully transparent pixel at (1, 1), so
        // the picture is clipped to a circle.
        assertEquals(Color.BLUE, drawn.getPixel(head.getWidth() / 2, head.getHeight() / 2));
        assertEquals(0, Color.alpha(drawn.getPixel(1, 1)));
    }

    // Settings: the cache and feedback
    @Test
    public void settingsShowAndClearTheCacheAndTakeFeedback() throws Exception {
        // 12288 bytes is 12 × 1024, which the settings show as 12.0KB.
        try (OutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x"))) {
            out.write(new byte[12288]);
        }
        My_Settings settings = openSettings("13900000007");
        assertTrue(screenText(settings).contains("12.0KB"));
        click(settings.findViewById(R.id.Set_wipeCacheBtn));
        // Wiping shows 0.0Byte and leaves the cache directory empty.
        assertTrue(screenText(settings).contains("0.0Byte"));
        assertEquals(0, settings.getCacheDir().list().length);

        FeedbackActivity feedback = open(clickThrough(settings, R.id.Set_feedbackBtn, FeedbackActivity.class));
        click(feedback.findViewById(R.id.commit));
        assertEquals("内容不能为空", latestToast());
        type(feedback, R.id.content, "很好");
        click(feedback.findViewById(R.id.commit));
        assertEquals("反馈成功！", latestToast());
        // The feedback screen finishes within two seconds of the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(feedback.isFinishing());
    }

    // Sign-out from the settings
    @Test
    public void signOutClosesHomeAndTheNextStartShowsSignIn() throws Exception {
        My_Settings settings = openSettings("13900000008");
        click(settings.findViewById(R.id.Set_exitApp));
        next(LoginActivity.class);
        // Sign-out finishes the home screen, clears the IM login user and is_login, and the next
        // launch goes to sign-in again.
        assertTrue(mainOpened.isFinishing());
        assertEquals(null, TIMManager.getInstance().getLoginUser());
        assertFalse(SPUtil.getInstance(settings, "lzb_233").getBoolean("is_login", false));
        assertTrue(launch(MainActivity.class).isFinishing());
        next(LoginActivity.class);
    }

    /**
     * Set by openSettings so a test can check the home screen after leaving it.
     */
    private MainActivity mainOpened;

    private My_Settings openSettings(String key) throws Exception {
        mainOpened = myTab(key).get();
        return open(clickThrough(mainOpened, R.id.tv_set, My_Settings.class));
    }

    /** From the launcher through phone sign-in up to the code being confirmed; gives what opens next. */
    private PhoneLoginActivity reachAfterCode(String number) {
        // Launching while signed out leads to LoginActivity; the phone screen is returned so the
        // caller can check what starts next and whether it finishes.
        launch(MainActivity.class);
        LoginActivity login = open(next(LoginActivity.class));
        PhoneLoginActivity phone = open(clickThrough(login, R.id.iv_phone, PhoneLoginActivity.class));
        type(phone, R.id.et_phone, number);
        click(phone.findViewById(R.id.bt_code));
        type(phone, R.id.et_code, smsCode(number));
        click(phone.findViewById(R.id.tv_confirm));
        return phone;
    }
}
