/*
 * Checks a live room on this device together with a second member, Remote, that lives in the same
 * process with its own IM and AV sessions. In host(), this device signs in, starts a live through
 * StartLiveActivity, and Remote joins as a viewer. In watch(), Remote is the live host and this
 * device opens its room. Both sides then exchange JSON group messages with a numeric type, and
 * each test checks the room screen's text, Remote's received messages and leave events, and the
 * server's records. leave() ends the room and Remote's sessions after each test, so the next test
 * starts with no room open.
 */
package dorvelia.live.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.TIMManager;
import com.tencent.av.AVContext;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import dorvelia.live.AppTestBase;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.LiveActivity;
import dorvelia.live.activity.StartLiveActivity;
import dorvelia.live.activity.my.MyAccount_Activity;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.livemodel.CurLiveInfo;
import dorvelia.live.livemodel.MySelfInfo;
import dorvelia.live.utils.LocalData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A live room here and a second member through the AV/IM stand-in. */
public class LiveRoomTest extends AppTestBase {
    /**
     * Counter shared by this device's numbers and Remote's: each user gets the next value. The
     * first user made is 13810000001 or 13910000001.
     */
    private static int users;
    /**
     * Kept so that leave() can take the room through pause, stop and destroy, and so that a test
     * can push a configuration change.
     */
    private ActivityController<LiveActivity> controller;
    private LiveActivity live;
    /**
     * Null unless host() or watch() ran; leave() checks it for that reason.
     */
    private Remote other;

    /** Another device in this process. */
    static class Remote {
        /**
         * Set when the field is initialized, before the constructor body runs, so uid and room
         * below already use this number.
         */
        final String tel = "139" + (10000000 + ++users);
        final String uid;
        final int room;
        /**
         * Remote's own TIMManager and AVContext instances, separate from the app's
         * TIMManager.getInstance(), which lets two members exist in one process.
         */
        final TIMManager im = new TIMManager();
        final AVContext av = new AVContext();
        /**
         * got holds the raw text of every group message Remote receives, searched later by
         * got(type, content); left holds the ids from AV leave events.
         */
        final List<String> got = new ArrayList<>();
        final List<String> left = new ArrayList<>();

        Remote() throws Exception {
            uid = seed(tel, "用户" + tel);
            // login3 gives this user's chatroom_id, which becomes the room number when Remote
            // hosts.
            room = call("login3", "key", tel).getJSONObject("data").getInt("chatroom_id");
            im.login(tel, null);
            im.setMessageListener((group, sender, text) -> got.add(text));
        }

        /**
         * Joins the IM group named by the room number as a string and the AV room with the same
         * number.
         */
        void enter(int room, boolean host) {
            im.joinGroup("" + room, null);
            av.enterRoom(room, tel, host, (event, ids) -> {
                // Only the first id of each leave event is kept; the tests look there for the
                // host's tel.
                if (event == AVContext.EVENT_LEAVE) left.add(ids[0]);
            }, null);
            // Only a host enables its camera; that is why a viewer's screen shows the host's tel
            // followed by 的画面.
            if (host) av.getVideoCtrl().enableCamera(true, null);
        }

        void send(int room, String json) throws Exception {
            // Callers pass single quotes and unquoted keys, which org.json accepts. Adding uid, id
            // and from makes the room show the sender as 用户 plus tel, the text that chat lines and
            // the member card are compared with.
            JSONObject o = new JSONObject(json).put("uid", uid).put("id", uid).put("from", "用户" + tel);
            im.sendGroupMessage("" + room, o.toString(), null);
        }

        boolean got(int type, String content) throws Exception {
            // The type goes through optInt, which gives 0 when it is missing. The content is
            // matched as a substring of the whole JSON text, so an empty content matches any
            // message of that type, and a JSON fragment can be matched too.
            for (String s : got) if (new JSONObject(s).optInt("type") == type && s.contains(content)) return true;
            return false;
        }
    }

    @After
    public void leave() {
        // Follows the lifecycle order: pause, then stop, then destroy.
        if (controller != null) controller.pause().stop().destroy();
        if (other != null) {
            other.av.exitRoom(null);
            other.im.logout(null);
        }
        later(20);
    }

    private UserEntity device() throws Exception {
        // Phone numbers on this device start with 138 and Remote's with 139, so the two never
        // clash.
        UserEntity me = signIn("138" + (10000000 + ++users));
        launch(MainActivity.class);
        // Polls the app's IM singleton until it is logged in as this user's tel; the room is
        // opened only after that.
        until("IM sign-in", () -> me.getTel().equals(TIMManager.getInstance().getLoginUser()));
        return me;
    }

    private void openLive(Intent intent) {
        // setup() takes the activity through create, start and resume so the room's views are live
        // at once.
        controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        live = controller.get();
    }

    /** Starts a live here; the other enters it. */
    private UserEntity host() throws Exception {
        UserEntity me = device();
        StartLiveActivity start = launch(StartLiveActivity.class);
        ((EditText) start.findViewById(R.id.et_title)).setText(" 看海 ");
        start.findViewById(R.id.bt_start).performClick();
        // The start screen finishes itself; the intent it started is taken with nextStarted and
        // opened under controller.
        assertTrue(start.isFinishing());
        openLive(nextStarted());
        until("own video", () -> screen().contains(me.getTel() + " 的画面 · 前置"));
        // the id the server gave this live (an earlier class's backend may have given the same one)
        until("create_play", () -> hot(me.getId()).getString("play_id").equals(CurLiveInfo.getPlayId()));
        other = new Remote();
        // Remote joins this device's chatroom as a viewer, without a camera.
        other.enter(me.getChatroom_id(), false);
        return me;
    }

    /** The other is live; this device watches. */
    private UserEntity watch(boolean charged) throws Exception {
        other = new Remote();
        // create_play gives the play_id that is passed to LiveActivity.startActivity together with
        // Remote's tel and room.
        String play = call("create_play", "uid", other.uid, "name", "唱歌").getJSONObject("data").getString("play_id");
        other.enter(other.room, true);
        UserEntity me = device();
        if (charged) {
            // Paid mode is on only for the money_to_diamond call and is turned off again before
            // the room opens.
            backend.setPaid(true);
            call("money_to_diamond", "uid", me.getId(), "_id", "2");
            backend.setPaid(false);
        }
        // A plain Activity serves only as the context for LiveActivity.startActivity.
        Activity home = launch(Activity.class);
        LiveActivity.startActivity(home, other.tel, other.room, play);
        openLive(nextStarted());
        until("the room", () -> screen().contains(other.tel + " 的画面") && screen().contains("用户" + other.tel));
        until("the member list", () -> screen().contains("用户" + me.getTel() + "\n"));
        return me;
    }

    private String screen() {
        return screenText(live);
    }

    private View view(int id) {
        return live.findViewById(id);
    }

    /**
     * Gives reflective access to private fields such as mHeartBeatTask and
     * mOrientationEventListener.
     */
    private static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private int icon(int id) {
        // Reads the resource id the ImageView's drawable was created from, so it can be compared
        // with mipmap ids.
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String card() {
        // Gives "" when there is no dialog, when it is not showing or when it has no name view, so
        // until can poll card() before the card appears without a null.
        TextView name = dialog() == null || !dialog().isShowing() ? null : dialog().findViewById(R.id.person_info_name);
        return name == null ? "" : name.getText().toString();
    }

    private JSONObject hot(String id) throws Exception {
        JSONArray list = call("hot", "uid", id).getJSONObject("data").getJSONArray("list");
        // Finds the user's own row in the hot list by uid; gives null if it is absent.
        for (int i = 0; i < list.length(); i++) if (list.getJSONObject(i).getString("uid").equals(id)) return list.getJSONObject(i);
        return null;
    }

    // The host starts, create_play, the heartbeat, a member counted, the close and its summary
    @Test
    public void hostStartsALiveAndClosesIt() throws Exception {
        UserEntity me = host();
        assertEquals(1, hot(me.getId()).getInt("is_play"));
        assertEquals("看海", hot(me.getId()).getString("title"));
        // A type 9 message with 进入直播间 is the entry message; on receiving it the host's member
        // count goes to 1.
        other.send(me.getChatroom_id(), "{type:9,content:'进入直播间'}");
        until("the member counted", () -> text(live, R.id.tv_number).equals("1"));
        assertTrue(screen().contains("用户" + other.tel + "：进入直播间"));

        ((Runnable) field(LiveActivity.class, "mHeartBeatTask").get(live)).run();
        until("the heartbeat", () -> hot(me.getId()).getString("num_online").equals("1"));

        click(view(R.id.host_message));
        ((EditText) dialog().findViewById(R.id.et_chat)).setText("欢迎");
        dialog().findViewById(R.id.tv_send).performClick();
        // The host's chat goes out as type 2, the same type Remote uses for its host message in
        // chatReachesEveryMember.
        until("the host's message", () -> other.got(2, "欢迎") && screen().contains("：欢迎"));

        click(view(R.id.iv_close));
        AlertDialog ask = (AlertDialog) dialog();
        // Confirming the dialog ends the live, and the summary view close_lay appears.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until("the summary", () -> view(R.id.close_lay).isShown());
        assertTrue(screen().contains("1人观看"));
        // The time is shown as two digits, a colon and two digits.
        assertTrue(text(live, R.id.tv_live_time).matches("\\d\\d:\\d\\d"));
        // optInt is used because is_play may be missing from the host's row once the live has
        // closed.
        until("the host gone", () -> other.left.contains(me.getTel()) && hot(me.getId()).optInt("is_play") == 0);
        click(view(R.id.bt_back));
        assertTrue(live.isFinishing());
    }

    // A turned phone: the screen takes the turn itself, so the live, its viewer and its count go on
    @Test
    public void turningThePhoneKeepsTheLive() throws Exception {
        UserEntity me = host();
        other.send(me.getChatroom_id(), "{type:9,content:'进入直播间'}");
        until("the member counted", () -> text(live, R.id.tv_number).equals("1"));
        String play = CurLiveInfo.getPlayId();
        Configuration turned = new Configuration(live.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The play id stays the same on the device and on the server, and Remote sees no leave
        // event, so the turn neither closed nor restarted the live.
        controller.configurationChange(turned);
        later(20);
        assertEquals(play, CurLiveInfo.getPlayId());
        assertEquals(play, hot(me.getId()).getString("play_id"));
        assertFalse(other.left.contains(me.getTel()));
        assertEquals("1", text(live, R.id.tv_number));
    }

    // The host's camera buttons, beauty and orientation (listening only while shown)
    @Test
    public void hostControlsTheCamera() throws Exception {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is added before host(), so the room has a sensor to listen to while it
        // is shown.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        host();
        assertFalse(sensors.getListeners().isEmpty());
        click(view(R.id.host_flash));
        // The front camera refuses the flash with a toast; only after the switch to the back
        // camera does the flash icon change.
        assertEquals("前置摄像头不能开启闪光灯", latestToast());
        click(view(R.id.host_camera));
        until("back camera", () -> screen().contains("后置"));
        click(view(R.id.host_flash));
        assertEquals(R.mipmap.wdzb_kqsgd, icon(R.id.host_flash));
        until("flash", () -> screen().contains("· 闪光灯"));
        click(view(R.id.host_camera));
        // Switching back to the front camera turns the flash off: 闪光灯 leaves the screen and the
        // off icon returns.
        until("front camera", () -> screen().contains("前置") && !screen().contains("· 闪光灯"));
        assertEquals(R.mipmap.wdzb_gbsgd, icon(R.id.host_flash));

        click(view(R.id.host_meiyan));
        ((SeekBar) dialog().findViewById(R.id.seekBar)).setProgress(25);
        until("beauty", () -> screen().contains("美颜 2.5"));
        dialog().dismiss();

        Object listener = field(LiveActivity.class, "mOrientationEventListener").get(live);
        Method turn = listener.getClass().getMethod("onOrientationChanged", int.class);
        turn.setAccessible(true);
        // Calls onOrientationChanged directly with degrees. 100 shows 90°, 110 keeps 90°, and 200
        // shows 180°, so angles land on quarter turns.
        turn.invoke(listener, 100);
        until("rotation 90", () -> screen().contains("旋转 90°"));
        turn.invoke(listener, 110);
        turn.invoke(listener, 200);
        until("rotation 180", () -> screen().contains("旋转 180°"));
        // The sensor listener must be gone while paused; resume brings the room back so leave()
        // can pause it again.
        controller.pause();
        assertTrue(sensors.getListeners().isEmpty());
        controller.resume();
    }

    // A viewer watches, sees the member list and leaves
    @Test
    public void audienceWatchesAndLeaves() throws Exception {
        watch(false);
        until("the entered message", () -> other.got(9, "进入直播间"));
        assertTrue(screen().contains("系统消息：请文明上网"));
        assertTrue(view(R.id.tv_focus).isShown());
        ViewGroup list = (ViewGroup) view(R.id.rv_audiences_list);
        // The first member in the list is this device's own entry, so its card shows this user's
        // own name.
        list.getChildAt(0).performClick();
        until("the member's card", () -> card().equals("用户" + MySelfInfo.getInstance().getId()));
        dialog().dismiss();

        click(view(R.id.iv_close));
        until("the leave message", () -> other.got(10, "离开直播间"));
        until("left", () -> live.isFinishing()
                && call("audiences_list", "play_id", CurLiveInfo.getPlayId()).getJSONArray("data").length() == 0);
    }

    // The host leaving closes a viewer's room
    @Test
    public void hostLeavingClosesTheRoom() throws Exception {
        watch(false);
        // When the host leaves AV, the viewer's room shows 主播离开直播间 and finishes.
        other.av.exitRoom(null);
        until("closed", () -> live.isFinishing());
        assertEquals("主播离开直播间", latestToast());
    }

    // Chat both ways; a tap on a message opens its sender's card
    @Test
    public void chatReachesEveryMember() throws Exception {
        watch(false);
        click(view(R.id.tv_message));
        Dialog chat = dialog();
        EditText text = chat.findViewById(R.id.et_chat);
        assertTrue(text.hasFocus());
        text.setText("你好");
        chat.findViewById(R.id.tv_send).performClick();
        // A viewer's chat goes out as type 8, while the host's chat uses type 2.
        until("sent", () -> other.got(8, "你好"));
        assertTrue(screen().contains("：你好"));

        other.send(other.room, "{type:2,content:'欢迎'}");
        until("host's message", () -> screen().contains("用户" + other.tel + "：欢迎"));
        ListView list = (ListView) view(R.id.lv_chat);
        // The last adapter position is the host's 欢迎 line; performItemClick works by position, so
        // it needs no view.
        int last = list.getAdapter().getCount() - 1;
        list.performItemClick(null, last, 0);
        until("the sender's card", () -> card().equals("用户" + other.tel));
        dialog().dismiss();
        Dialog card = dialog();
        // Tapping the line before it opens no new dialog: the latest dialog is still the dismissed
        // card.
        list.performItemClick(null, last - 1, 0);
        later(20);
        assertTrue(dialog() == card && !card.isShowing());
    }

    // Hearts sent and received float up and go
    @Test
    public void heartsFloat() throws Exception {
        watch(false);
        ViewGroup hearts = (ViewGroup) view(R.id.periscope);
        List<Float> gone = new ArrayList<>();
        hearts.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
            }

            public void onChildViewRemoved(View parent, View child) {
                // Records each heart's Y as it is removed; Y of 0 means the heart rose to the top
                // before going.
                gone.add(child.getY());
            }
        });
        // One tap adds one heart at once and sends it to Remote as type 7 with empty content.
        view(R.id.chat_layout).performClick();
        assertEquals(1, hearts.getChildCount());
        until("a heart sent", () -> other.got(7, "") && gone.size() == 1);
        other.send(other.room, "{type:7,content:''}");
        until("a heart received", () -> gone.size() == 2);
        assertTrue(gone.get(0) == 0 && gone.get(1) == 0);
    }

    // A viewer sends a gift from the box; too few diamonds; 充值
    @Test
    public void audienceSendsGifts() throws Exception {
        watch(true);
        click(view(R.id.iv_gift));
        Dialog box = dialog();
        TextView balance = box.findViewById(R.id.gift_box_diamond);
        until("the box", () -> balance.getText().toString().equals("300") && gift(box, "啤酒") != null);
        // The gift's name TextView sits inside the clickable tile, which is its parent.
        View beer = (View) gift(box, "啤酒").getParent();
        beer.performClick();
        assertTrue(beer.isSelected());
        box.findViewById(R.id.gift_box_num).performClick();
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The count picker is a popup; its second child picks 10, as the 送出10个 text checked below
        // shows.
        popup.getChildAt(1).performClick();
        box.findViewById(R.id.gift_box_send).performClick();
        assertFalse(beer.isSelected());
        // Ten beers cost 50 in all, so the balance goes from 300 to 300 − 50 = 250.
        until("the gift sent", () -> other.got(3, "送出10个啤酒") && other.got(3, "\"gift\":\"gift_beer\",\"num\":10,\"price\":50"));
        assertEquals("250", balance.getText().toString());
        until("shown here", () -> screen().contains("x10"));
        // tv_fzb_number adds up the price of the gifts shown in the room, here 50.
        assertEquals("50", text(live, R.id.tv_fzb_number));
        ListView list = (ListView) view(R.id.lv_chat);
        Spanned line = (Spanned) ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText();
        // The gift's chat line carries its picture as exactly one ImageSpan.
        assertEquals(1, line.getSpans(0, line.length(), ImageSpan.class).length);

        // a count picked for a plain gift is not the animated one's
        click(view(R.id.iv_gift));
        ((View) gift(box, "啤酒").getParent()).performClick();
        box.findViewById(R.id.gift_box_num).performClick();
        popup.getChildAt(1).performClick();
        ((View) gift(box, "跑车").getParent()).performClick();
        box.findViewById(R.id.gift_box_send).performClick();
        // The count of 10 picked for the beer does not carry over to the car: one car is sent as
        // type 4, for 100, so 250 − 100 = 150.
        until("one car sent", () -> other.got(4, "送出1个跑车"));
        assertEquals("150", balance.getText().toString());

        click(view(R.id.iv_gift));
        ((View) gift(box, "火箭").getParent()).performClick();
        box.findViewById(R.id.gift_box_send).performClick();
        // 150 is not enough for the rocket, so it is refused with no change to the balance and no
        // message.
        until("the refusal", () -> "钻石余额不足，请充值".equals(latestToast()));
        assertEquals("150", balance.getText().toString());
        assertFalse(other.got(4, "火箭"));

        click(view(R.id.iv_gift));
        box.findViewById(R.id.gift_box_charge).performClick();
        assertEquals(MyAccount_Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private TextView gift(Dialog box, String name) {
        List<View> found = new ArrayList<>();
        // The raw cast lets the List pass as the ArrayList that findViewsWithText needs; the first
        // match is returned, or null.
        box.getWindow().getDecorView().findViewsWithText((ArrayList<View>) (List) found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    // The host's screen counts, shows and lists the gifts it gets
    @Test
    public void hostReceivesGifts() throws Exception {
        UserEntity me = host();
        // The counter adds each message's price: 2 for the roses, then 2 + 100 = 102 after the
        // car.
        other.send(me.getChatroom_id(), "{type:3,content:'送出2个玫瑰<thumb>gift_rose</thumb>',gift:'gift_rose',num:2,price:2}");
        until("the gift line", () -> screen().contains("x2"));
        assertEquals("2", text(live, R.id.tv_fzb_number));
        assertTrue(screen().contains("：送出2个玫瑰"));
        other.send(me.getChatroom_id(), "{type:4,content:'送出1个跑车<thumb>gift_car</thumb>',gift:'gift_car',num:1,price:100}");
        until("the animation", () -> view(R.id.iv_show_gift).isShown());
        assertEquals("102", text(live, R.id.tv_fzb_number));
        // After 3100 ms the x2 gift line has left the screen.
        later(3100);
        assertFalse(screen().contains("x2"));
    }

    // Following the host, then unfollowing from its card
    @Test
    public void followingTheHost() throws Exception {
        watch(false);
        click(view(R.id.tv_focus));
        // tv_focus is hidden while the host is followed and shows again after the unfollow from
        // the card.
        until("followed", () -> !view(R.id.tv_focus).isShown());
        String me = LocalData.getUserID();
        assertEquals(1, call("info", "uid", other.uid, "uid2", me).getJSONObject("data").getInt("is_focus"));
        click(view(R.id.iv_user_head));
        until("the host's card", () -> card().equals("用户" + other.tel));
        TextView follow = dialog().findViewById(R.id.person_info_guanzhu);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        until("unfollowed", () -> follow.getText().toString().equals("关注") && view(R.id.tv_focus).isShown());
        assertEquals(0, call("info", "uid", other.uid, "uid2", me).getJSONObject("data").getInt("is_focus"));
    }

    // Sharing from the room and StartLiveActivity
    @Test
    public void sharing() throws Exception {
        // WeChat is signed in and QQ signed out, so the wx share gives 分享成功 and the qq share gives
        // 分享取消.
        UMShareAPI.signIn(SHARE_MEDIA.WEIXIN, "wx1", "微信用户", true);
        UMShareAPI.signOut(SHARE_MEDIA.QQ);
        host();
        click(view(R.id.host_share));
        dialog().findViewById(R.id.share_wx).performClick();
        until("shared", () -> "分享成功".equals(latestToast()));
        // shares() records each share made, so the last one is the one just done.
        UMShareAPI.Share last = UMShareAPI.shares().get(UMShareAPI.shares().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, last.platform);
        assertEquals("旅游看直播，走着瞧！", last.title);
        click(view(R.id.host_share));
        dialog().findViewById(R.id.share_qq).performClick();
        until("not shared", () -> "分享取消".equals(latestToast()));

        StartLiveActivity start = launch(StartLiveActivity.class);
        // iv_pyq on the start screen shares to WEIXIN_CIRCLE.
        start.findViewById(R.id.iv_pyq).performClick();
        until("shared to 朋友圈", () -> UMShareAPI.shares().get(UMShareAPI.shares().size() - 1).platform == SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    // Clearing the screen and bringing it back
    @Test
    public void clearingTheScreen() throws Exception {
        watch(false);
        click(view(R.id.iv_clear));
        assertFalse(view(R.id.live_info).isShown());
        assertFalse(view(R.id.chat_layout).isShown());
        assertFalse(view(R.id.control_layout_audience).isShown());
        // iv_clear stays visible while the rest is hidden, so it can bring the screen back; its
        // icon switches between kaisuo and shuo.
        assertTrue(view(R.id.iv_clear).isShown());
        assertEquals(R.mipmap.kaisuo, icon(R.id.iv_clear));
        click(view(R.id.iv_clear));
        assertTrue(view(R.id.live_info).isShown() && view(R.id.chat_layout).isShown());
        assertEquals(R.mipmap.shuo, icon(R.id.iv_clear));
    }
}
