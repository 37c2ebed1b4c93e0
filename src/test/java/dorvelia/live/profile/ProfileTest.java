/*
 * Robolectric tests drive the profile screens end to end: the info list opened from 我的, the row
 * editors it starts for a result, the date and city picker dialogs, head pictures from camera or
 * gallery with cropping, the certification form, and the bank-card phone check. Each test signs in
 * with its own phone key, acts only through clicks and typed text, then checks up to three places:
 * the row text, the user record read back with the backend call "login3", and the bean in
 * LocalData. The private helpers at the end wrap list taps, row reads, picker columns and the
 * hand-back of editor results. After each click they idle the main looper so that posted work runs
 * before anything is asserted.
 */
package dorvelia.live.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import dorvelia.live.AppTestBase;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.my.MyInfoActivity;
import dorvelia.live.activity.my.UpdateHeadActivity;
import dorvelia.live.activity.my.UserVipData;
import dorvelia.live.activity.my.income.AddPhoneActivity;
import dorvelia.live.activity.my.income.VertifyActivity;
import dorvelia.live.utils.LocalData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile editing, certification and phone verification, from their entries. */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ProfileTest extends AppTestBase {
    /**
     * Holds 我的 for the tests that start there; pause().resume() on it comes before 我的 is checked
     * again.
     */
    private ActivityController<MainActivity> main;

    // Each profile row edited from 我的 reaches the backend, LocalData and 我的
    @Test
    public void profileEditsReachBackendLocalDataAndMyFragment() throws Exception {
        // Row positions used in this class, as the assertions show: 0 head path, 1 nickname, 3
        // sex, 4 signature, 5 certification, 6 birthday, 7 love state, 8 city, 9 profession.
        main = myTab("13800000001");
        MyInfoActivity info = open(clickThrough(main.get(), R.id.iv_edit, MyInfoActivity.class));
        // A new account shows 用户 followed by its key as nickname, and 男 as sex.
        assertEquals("用户13800000001", row(info, 1));
        assertEquals("男", row(info, 3));

        tap(info, 0);
        // Camera choice in the picture dialog; the capture is answered first and the crop second,
        // because the crop request only follows the capture result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selectPic_camera));
        answer(info, MediaStore.ACTION_IMAGE_CAPTURE);
        answer(info, "com.android.camera.action.CROP");
        // Row 0 holds the head's path, so it changes to one starting with upload/ once the server
        // has stored the crop; the next wait needs the row's image view to hold a bitmap.
        waitFor("uploaded head", () -> row(info, 0).startsWith("upload/"));
        ListView list = info.findViewById(R.id.my_info_listView);
        waitFor("head shown", () -> loaded(list.getChildAt(0).findViewById(R.id.item_info_head)));

        // clean empties the field, and tv_right is then not clickable; the padded " 小红 " is saved
        // trimmed, as row 1 shows later.
        edit(info, 1, a -> {
            click(a.findViewById(R.id.clean));
            assertFalse(a.findViewById(R.id.tv_right).isClickable());
            type(a, R.id.editText, " 小红 ");
            click(a.findViewById(R.id.tv_right));
        });
        edit(info, 3, a -> click(a.findViewById(R.id.sex_female)));
        edit(info, 4, a -> {
            type(a, R.id.editText, "  你好 ");
            // The counter reads 2/25 for "  你好 ", so it counts the trimmed text: two characters
            // against a limit of 25.
            assertEquals("2/25", ((TextView) a.findViewById(R.id.length)).getText().toString());
            click(a.findViewById(R.id.tv_right));
        });
        edit(info, 9, a -> {
            type(a, R.id.editText, "歌手");
            click(a.findViewById(R.id.tv_right));
        });
        // Love state is picked in a dialog on this screen, not in an editor activity, so it goes
        // through tap rather than edit.
        tap(info, 7);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.emotion_danshen));
        assertEquals("小红", row(info, 1));
        assertEquals("女", row(info, 3));
        assertEquals("你好", row(info, 4));
        assertEquals("单身", row(info, 7));
        assertEquals("歌手", row(info, 9));

        // Joining the six backend fields and comparing them with one expected string lets a single
        // condition cover every save; the head path is taken from row 0 because the server chose
        // it.
        waitFor("saved", () -> {
            JSONObject u = user("13800000001");
            return (u.optString("nickname") + u.optString("sex") + u.optString("signature") + u.optString("love_state")
                    + u.optString("professional") + u.optString("pic")).equals("小红女你好单身歌手" + row(info, 0));
        });
        assertEquals("小红", LocalData.getBean().getNickname());
        // After pause and resume, 我的 must show the new nickname; a second MyInfoActivity then
        // proves that rows 7 and 9 came from saved data, not from the first screen's state.
        main.pause().resume();
        assertTrue(screenText(main.get()).contains("小红"));
        MyInfoActivity again = open(clickThrough(main.get(), R.id.iv_edit, MyInfoActivity.class));
        assertEquals("单身", row(again, 7));
        assertEquals("歌手", row(again, 9));
    }

    // The birthday is picked in the DatePicker and the ensure button sends and closes
    @Test
    public void birthdayPickedInTheDatePicker() throws Exception {
        signIn("13800000002");
        MyInfoActivity info = launch(MyInfoActivity.class);
        tap(info, 6);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The picker has three ListView columns: year, month, day. Month and day carry no leading
        // zero, so 1990, 3, 7 become 1990-3-7 in the row, on the backend and in LocalData.
        ViewGroup picker = picker(dialog);
        pick(picker.getChildAt(0), "1990");
        pick(picker.getChildAt(1), "3");
        pick(picker.getChildAt(2), "7");
        click(dialog.findViewById(R.id.bottom_ensure_ok));
        assertFalse(dialog.isShowing());
        assertEquals("1990-3-7", row(info, 6));
        waitFor("birthday saved", () -> "1990-3-7".equals(field("13800000002", "birthday")));
        assertEquals("1990-3-7", LocalData.getBean().getBirthday());
    }

    // The city: a province, then one of its cities; cancel closes and changes nothing
    @Test
    public void cityPickedProvinceThenCity() throws Exception {
        signIn("13800000003");
        MyInfoActivity info = launch(MyInfoActivity.class);
        tap(info, 8);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup picker = picker(dialog);
        // Choosing 广东 refills the second column, whose first entry is then 广州.
        pick(picker.getChildAt(0), "广东");
        assertEquals("广州", ((ListView) picker.getChildAt(1)).getAdapter().getItem(0));
        pick(picker.getChildAt(1), "深圳");
        click(dialog.findViewById(R.id.bottom_ensure_cancel));
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and leaves row 8 empty even though 深圳 was picked.
        assertEquals("", row(info, 8));

        tap(info, 8);
        // The same dialog object is shown again and still holds 广东 and 深圳, so OK alone saves
        // 广东-深圳.
        click(dialog.findViewById(R.id.bottom_ensure_ok));
        assertFalse(dialog.isShowing());
        assertEquals("广东-深圳", row(info, 8));
        waitFor("address saved", () -> "广东-深圳".equals(field("13800000003", "address")));
    }

    // The head picture from the gallery, cropped, uploaded and shown on 我的
    @Test
    public void headPictureFromTheGallery() throws Exception {
        main = myTab("13800000004");
        UpdateHeadActivity head = open(clickThrough(main.get(), R.id.iv_user_head, UpdateHeadActivity.class));
        // thumb starts an ACTION_PICK for a result; the reply carries a file Uri to an image
        // written into the app's files directory.
        click(head.findViewById(R.id.thumb));
        ShadowActivity.IntentForResult pick = shadowOf(head).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.fromFile(writeImage(new File(head.getFilesDir(), "picked.jpg")));
        shadowOf(head).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // the picture is read and sent while the screen goes on
        CountDownLatch answered = new CountDownLatch(1);
        AtomicBoolean screenWaited = new AtomicBoolean();
        // Every AsyncTask from here on runs on its own thread. That thread first waits up to 3
        // seconds on answered, which is only counted down after answer has handed back the crop
        // intent. If the screen waited on the task before asking for the crop, the await would
        // time out and screenWaited would become true.
        ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
            try {
                screenWaited.set(!answered.await(3, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            task.run();
        }).start());
        Intent crop = answer(head, "com.android.camera.action.CROP");
        answered.countDown();
        // The crop is requested on the picked Uri itself.
        assertEquals(picked, crop.getData());
        assertShows(head.findViewById(R.id.img), crop);
        waitFor("head saved", () -> LocalData.getBean().getPic().startsWith("upload/")
                && LocalData.getBean().getPic().equals(field("13800000004", "pic")));
        // The upload had not held up the crop step.
        assertFalse(screenWaited.get());
        click(head.findViewById(R.id.close));
        assertTrue(head.isFinishing());
        ImageView mine = main.get().findViewById(R.id.iv_user_head);
        // The old drawable is kept so that the wait below requires a new bitmap after resume, not
        // the one already there.
        Object before = mine.getDrawable();
        main.pause().resume();
        waitFor("head on 我的", () -> loaded(mine) && mine.getDrawable() != before);
    }

    // Certification from 我的: the form, the SMS code and both ID pictures
    @Test
    public void certificationFromMyFragment() throws Exception {
        main = myTab("13800000005");
        MainActivity home = main.get();
        // Before submitting, 我的 shows 未认证.
        assertTrue(screenText(home).contains("未认证"));
        UserVipData vip = open(clickThrough(home, R.id.ll_vip, UserVipData.class));
        type(vip, R.id.et_nickname, "张三");
        type(vip, R.id.et_phone, "13800000055");
        click(vip.findViewById(R.id.bt_send_code));
        // Sending a code disables the button, so it cannot be sent twice at once.
        assertFalse(vip.findViewById(R.id.bt_send_code).isEnabled());
        type(vip, R.id.et_code, smsCode("13800000055"));
        type(vip, R.id.et_card, "110101199003070011");
        // Both sides are cropped at 3:2; only the way the picture is chosen differs.
        for (int id : new int[]{R.id.iv_img1, R.id.iv_img2}) {
            // the front from the camera, the back from the gallery
            click(vip.findViewById(id));
            if (id == R.id.iv_img1) {
                click(ShadowDialog.getLatestDialog().findViewById(R.id.selectPic_camera));
                answer(vip, MediaStore.ACTION_IMAGE_CAPTURE);
            } else {
                click(ShadowDialog.getLatestDialog().findViewById(R.id.selectPic_album));
                ShadowActivity.IntentForResult pick = shadowOf(vip).getNextStartedActivityForResult();
                assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
                Uri picked = Uri.fromFile(writeImage(new File(vip.getFilesDir(), "picked.jpg")));
                shadowOf(vip).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            }
            Intent crop = answer(vip, "com.android.camera.action.CROP");
            assertEquals(3, crop.getIntExtra("aspectX", 0));
            assertEquals(2, crop.getIntExtra("aspectY", 0));
            assertShows(vip.findViewById(id), crop);
        }
        click(vip.findViewById(R.id.bt_commit));
        waitFor("submitted", vip::isFinishing);
        assertEquals("提交成功！", latestToast());
        // A submission sets check_state to "1", and 我的 then shows 认证中.
        assertEquals("1", field("13800000005", "check_state"));
        main.pause().resume();
        assertTrue(screenText(home).contains("认证中"));
        // Earlier starts are discarded so that the null below proves ll_vip started nothing once
        // certification is pending.
        drain();
        click(home.findViewById(R.id.ll_vip));
        assertNull(nextStarted());
    }

    // Certification: each missing or wrong entry has its toast and nothing is sent
    @Test
    public void certificationRefusesMissingOrWrongEntries() throws Exception {
        signIn("13800000006");
        // The form is opened directly, with no 我的 behind it.
        UserVipData vip = open(new Intent().setClassName("dorvelia.live", UserVipData.class.getName()));
        // A five-digit number is refused before any code is sent, and the button stays enabled.
        type(vip, R.id.et_phone, "12345");
        click(vip.findViewById(R.id.bt_send_code));
        assertEquals("手机号输入不合法", latestToast());
        assertTrue(vip.findViewById(R.id.bt_send_code).isEnabled());
        type(vip, R.id.et_phone, "");
        // Each commit checks only the first problem, in this order: name, phone, code, code
        // matching the phone, ID number, front picture, back picture.
        commit(vip, "请输入真实姓名！");
        type(vip, R.id.et_nickname, "张三");
        commit(vip, "请输入手机号码！");
        type(vip, R.id.et_phone, "13800000066");
        commit(vip, "请输入验证码！");
        type(vip, R.id.et_code, "0");
        commit(vip, "验证码输入不正确！");
        // A code sent to ...066 is refused once the phone field says ...067, so the code is tied
        // to its number.
        click(vip.findViewById(R.id.bt_send_code));
        type(vip, R.id.et_code, smsCode("13800000066"));
        type(vip, R.id.et_phone, "13800000067");
        commit(vip, "验证码输入不正确！");
        type(vip, R.id.et_phone, "13800000066");
        commit(vip, "请输入身份证号码！");
        type(vip, R.id.et_card, "110101199003070011");
        commit(vip, "请上传身份证正面照片！");
        click(vip.findViewById(R.id.iv_img1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.selectPic_camera));
        answer(vip, MediaStore.ACTION_IMAGE_CAPTURE);
        answer(vip, "com.android.camera.action.CROP");
        commit(vip, "请上传身份证反面照片！");
        // The last refusal keeps the form open and leaves check_state at "0" on the backend.
        assertFalse(vip.isFinishing());
        assertEquals("0", field("13800000006", "check_state"));
    }

    // Certification: the profile's certification row opens the form only while uncertified; back drops an edit
    @Test
    public void certificationRowAndBackFromAnEditor() throws Exception {
        signIn("13800000007");
        MyInfoActivity info = launch(MyInfoActivity.class);
        // While uncertified, row 5 reads 未认证 and opens the form.
        assertEquals("未认证", row(info, 5));
        tap(info, 5);
        next(UserVipData.class);
        tap(info, 1);
        ShadowActivity.IntentForResult req = shadowOf(info).getNextStartedActivityForResult();
        // A cancelled editor with no data leaves the nickname as it was.
        shadowOf(info).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        assertEquals("用户13800000007", row(info, 1));

        // check_state 1 in the bean alone is enough for a new screen to show 认证中 and to start
        // nothing from row 5.
        LocalData.getBean().setCheck_state(1);
        MyInfoActivity again = launch(MyInfoActivity.class);
        assertEquals("认证中", row(again, 5));
        drain();
        tap(again, 5);
        assertNull(nextStarted());
    }

    // A phone for a bank card is verified by an SMS code
    @Test
    public void phoneForABankCardIsVerifiedBySms() throws Exception {
        signIn("13800000008");
        AddPhoneActivity add = launch(AddPhoneActivity.class);
        // A seven-digit number is refused with a toast, and VertifyActivity is not started.
        type(add, R.id.phone, "1380000");
        click(add.findViewById(R.id.next));
        assertEquals("手机号格式", latestToast());
        assertNull(nextStarted());
        type(add, R.id.phone, "13800000088");
        VertifyActivity vertify = open(clickThrough(add, R.id.next, VertifyActivity.class));
        assertTrue(screenText(vertify).contains("13800000088"));
        click(vertify.findViewById(R.id.send));
        assertFalse(vertify.findViewById(R.id.send).isEnabled());
        String code = smsCode("13800000088");
        // A wrong code that surely differs from the one sent: 654321 if the sent code happens to
        // be 123456, else 123456.
        type(vertify, R.id.code, code.equals("123456") ? "654321" : "123456");
        click(vertify.findViewById(R.id.ensure));
        assertEquals("验证码输入不正确", latestToast());
        assertFalse(vertify.isFinishing());
        type(vertify, R.id.code, code);
        click(vertify.findViewById(R.id.ensure));
        assertEquals("验证成功", latestToast());
        assertTrue(vertify.isFinishing());
    }

    /**
     * Taps commit and expects exactly this refusal toast.
     */
    private static void commit(UserVipData vip, String toast) {
        click(vip.findViewById(R.id.bt_commit));
        assertEquals(toast, latestToast());
    }

    /** Forgets the activities started so far. */
    private static void drain() {
        // Takes started intents until none are left, so a later null means nothing new was
        // started.
        while (nextStarted() != null) {
        }
    }

    /** Opens the editor of a profile row, acts on it, and hands its result back as the system would. */
    private static void edit(MyInfoActivity info, int position, Consumer<Activity> act) {
        // The editor is started for a result, which Robolectric does not deliver by itself. So the
        // editor is opened from the request, must finish inside act, and its result code and
        // intent are passed back to info before the looper is idled. An act that leaves the editor
        // open fails the assertion.
        tap(info, position);
        ShadowActivity.IntentForResult req = shadowOf(info).getNextStartedActivityForResult();
        Activity editor = open(req.intent);
        act.accept(editor);
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(req.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(MyInfoActivity info, int position) {
        ListView list = info.findViewById(R.id.my_info_listView);
        // Clicks with a null view, passing the position as the id as well; idling lets a dialog or
        // a started editor show up before the caller looks for it.
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text that a profile row shows. */
    private static String row(MyInfoActivity info, int position) {
        ListView list = info.findViewById(R.id.my_info_listView);
        // Builds a fresh row view from the adapter rather than reading a visible child, so it
        // reflects the adapter's data for any position, on screen or not.
        View v = list.getAdapter().getView(position, null, list);
        return ((TextView) v.findViewById(R.id.item_info_content)).getText().toString();
    }

    private static ViewGroup picker(Dialog dialog) {
        // The picker is the first child of the dialog's content area.
        return (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.bottom_ensure_content)).getChildAt(0);
    }

    /** Taps the entry with this text in a picker's column. */
    private static void pick(View column, String text) {
        ListView list = (ListView) column;
        // Searches the column's adapter for an item equal to the text and clicks the first match;
        // a text that is not there fails with it as the message.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text);
    }

    /** The user as the backend keeps it. */
    private static JSONObject user(String key) {
        try {
            // "login3" with this key hands back the stored user under data; checked exceptions are
            // rethrown unchecked so the helper can sit inside waitFor lambdas.
            return call("login3", "key", key).getJSONObject("data");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String field(String key, String name) {
        // Values are read as text, so a numeric field compares as a string, such as "1" for
        // check_state.
        return user(key).opt(name).toString();
    }

    /** The image loader has put a picture into the view. */
    private static boolean loaded(ImageView view) {
        // True once the view's drawable is a BitmapDrawable.
        return view.getDrawable() instanceof BitmapDrawable;
    }
}
