package dorvelia.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.SPUtil;
import server.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against a fresh stand-in backend for each test class. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("dorvelia.live.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void forgetFileProviderFolders() throws Exception {
        // FileProvider keeps each authority's folders for the process; every test has new ones
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Lets the main thread finish what a test left posted (ButterKnife re-enables clicks so). */
    @After
    public void finishMainThreadWork() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread's work until cond holds, failing after 10 s. */
    protected static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Moves the main thread's clock on by ms, running what falls due. */
    protected static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A condition that may call the backend. */
    protected interface Cond {
        boolean holds() throws Exception;
    }

    /** Like waitFor, with the main thread's clock moving on 20 ms at each try (for delayed work). */
    protected static void until(String what, Cond cond) {
        waitFor(what, () -> {
            later(20);
            try {
                return cond.holds();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Waits up to 10 s for cond while the main thread's work stays queued (a reply waits to be handled). */
    protected static void untilAside(String what, Cond cond) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!cond.holds()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(10);
        }
    }

    /** Posts straight to the backend's action a, as another device would; gives its whole reply. */
    protected static JSONObject call(String a, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/index.php?m=App&c=Test&a=" + a).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** A user with a finished profile, made as another device would; gives its id. */
    protected static String seed(String key, String nickname) throws Exception {
        String id = call("login3", "key", key).getJSONObject("data").getString("id");
        call("regist_info", "uid", id, "nickname", nickname);
        return id;
    }

    /** A fan who bought diamonds (billing paid only for that) sent some to host's new room; gives the play id. */
    protected static String giveProfit(String fanKey, String host, int diamonds) throws Exception {
        String fan = seed(fanKey, "Fan" + fanKey);
        backend.setPaid(true);
        try {
            call("money_to_diamond", "uid", fan, "_id", "3");
        } finally {
            backend.setPaid(false);
        }
        String playId = call("create_play", "uid", host, "name", "live").getJSONObject("data").getString("play_id");
        call("diamond_cost", "uid", fan, "diamond", "" + diamonds, "play_id", playId);
        return playId;
    }

    /** A finished user signed in under key: kept in LocalData and in the "lzb_233" store. */
    protected static UserEntity signIn(String key) throws Exception {
        seed(key, "用户" + key);
        UserEntity user = new JsonData(call("login3", "key", key).toString()).getBean(UserEntity.class);
        LocalData.setBean(user);
        SPUtil.getInstance(RuntimeEnvironment.getApplication(), "lzb_233").save("is_login", true);
        SPUtil.getInstance(RuntimeEnvironment.getApplication(), "lzb_233").save("phone", key);
        return user;
    }

    /** The texts of every shown TextView (buttons and edits included), one per line. */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that was started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent clickThrough(Activity activity, int id, Class<?> opens) {
        click(activity.findViewById(id));
        return next(opens);
    }

    /** Waits for the activity cls to be started, passing over others started before it. */
    protected static Intent next(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitFor(cls.getSimpleName(), () -> {
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown row of list that shows text, or null. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    protected static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the row that shows text, as a finger would. */
    protected static void tapRow(AdapterView<?> list, String text) {
        View r = row(list, text);
        assertNotNull(text, r);
        int pos = list.getPositionForView(r);
        list.performItemClick(r, pos, list.getItemIdAtPosition(pos));
    }

    /** Signs key in and opens the main screen on its 我的 tab. */
    protected static ActivityController<MainActivity> myTab(String key) throws Exception {
        signIn(key);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tv_my));
        return main;
    }

    /** The six-digit code of the last text that the SMS gateway holds for number. */
    protected static String smsCode(String number) {
        waitFor("sms", () -> backend.sms(number) != null);
        Matcher m = Pattern.compile("\\d{6}").matcher(backend.sms(number));
        assertTrue(m.find());
        waitFor("the send answered", () -> "发送成功！".equals(latestToast()));
        return m.group();
    }

    /** Answers the camera or crop app started for a result by writing a picture into its output. */
    protected static Intent answer(Activity activity, String action) throws Exception {
        ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(action, r.intent.getAction());
        // the output is the app's file shared under photo_paths' cache-path "photo/"
        Uri out = r.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(activity.getCacheDir(), "photo/" + out.getLastPathSegment()));
        shadowOf(activity).receiveResult(r.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return r.intent;
    }

    protected static Bitmap solid(int color) {
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    protected static File writeImage(File file) throws Exception {
        try (OutputStream os = new FileOutputStream(file)) {
            solid(Color.RED).compress(Bitmap.CompressFormat.JPEG, 100, os);
        }
        return file;
    }

    /** The view shows the picture decoded from the file the crop screen wrote. */
    protected static void assertShows(ImageView view, Intent crop) {
        String path = shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromPath();
        assertTrue(path, path.endsWith("/photo/" + ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
    }
}
