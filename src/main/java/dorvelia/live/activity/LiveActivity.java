/*
 * Runs one live video room for either the broadcaster or a viewer. The role is fixed by which
 * static startActivity overload launched it: each writes the role into MySelfInfo and the room
 * data into CurLiveInfo, and onCreate reads them back. EnterLiveHelper handles entering and
 * leaving the room, and LiveHelper handles camera, chat, gifts and follow actions; both report
 * back through the EnterQuiteRoomView and LiveView callbacks here. A broadcast receiver turns
 * surface, camera and host-leave events into preview, view requests or quitting. To quit, the code
 * calls perpareQuitRoom, then readyToQuit calls quiteLive, and then quiteRoomComplete shows a
 * summary panel to the host or finishes a viewer.
 */
package dorvelia.live.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import dorvelia.live.R;
import dorvelia.live.activity.my.MyAccount_Activity;
import dorvelia.live.adapter.AudienceAdapter;
import dorvelia.live.adapter.ChatAdapter;
import dorvelia.live.avcontrollers.QavsdkControl;
import dorvelia.live.bean.GiftBean;
import dorvelia.live.bean.LiveInfo;
import dorvelia.live.bean.ShowGiftBean;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dialog.ChatDialog;
import dorvelia.live.dialog.GiftBoxDialog;
import dorvelia.live.dialog.PersonInfoDialog;
import dorvelia.live.dialog.SeekBarDialog;
import dorvelia.live.dialog.ShareDialog;
import dorvelia.live.livemodel.CurLiveInfo;
import dorvelia.live.livemodel.MemberInfo;
import dorvelia.live.livemodel.MySelfInfo;
import dorvelia.live.presenters.EnterLiveHelper;
import dorvelia.live.presenters.LiveHelper;
import dorvelia.live.presenters.viewinface.EnterQuiteRoomView;
import dorvelia.live.presenters.viewinface.LiveView;
import dorvelia.live.utils.GiftUtil;
import dorvelia.live.utils.LiveLogUtil;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.LogUtil;
import dorvelia.live.view.AnimationView;
import dorvelia.live.view.PeriscopeLayout;

import com.tencent.av.TIMAvManager;
import com.tencent.av.utils.PhoneStatusTools;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播界面
 */

public class LiveActivity extends ShareActivity implements EnterQuiteRoomView, LiveView,
        View.OnClickListener, ChatDialog.OnSendClickListener, ShareDialog.OnShareClickListener,
        GiftBoxDialog.OnDialogClickListener, DialogInterface.OnShowListener,
        SeekBarDialog.OnChangeListener, PersonInfoDialog.OnFocusChangeListener,
        AdapterView.OnItemClickListener, DialogInterface.OnDismissListener,AudienceAdapter.OnItemClickListener {

    /**
     * Horizontal strip of member avatars. getMemberList replaces its contents, memberJoin adds one
     * and memberQuit removes one by id.
     */
    private RecyclerView audienceList;
    private View hostView;
    private View audienceView;
    private ImageView hostHead;
    private TextView hostName;
    /**
     * End-of-live summary panel shown to the host in quiteRoomComplete. Once it is visible, the
     * back key finishes the activity instead of asking again.
     */
    private View closeLay;//关闭界面
    private TextView watchNumber;
    private TextView zhiBoTime;
    private View close;
    private View chatLay;//直播界面
    private View liveInfoLay;
    private View avView;
    /**
     * Ensures the host notifies the server and starts the heartbeat only on the first self render,
     * even if showVideoView(true, ...) is called again later.
     */
    private boolean firstRender = true;

    private ChatAdapter chatAdapter;

    private ListView chatListView;
    private TextView audienceNumbers;
    private TextView addFocus;

    private TextView hostDiamond;

    private AudienceAdapter audienceAdapter;
    private Button back;
    private ImageView hostMessage, hostMeiYan, hostFlash, hostShare, hostCamera;
    private TextView audienceMessage;
    private ImageView audienceShare, audienceGift, clearScreen;
    private ImageView weiXin, qq, circle;
    private PersonInfoDialog personInfoDialog;
    private ShareDialog shareDialog;
    private SeekBarDialog seekBarDialog;
    private ChatDialog chatDialog;
    private GiftBoxDialog giftBoxDialog;
    private String backGroundId;
    /**
     * True while clearScreen has hidden the viewer controls, the info bar and the chat area.
     */
    private boolean isClear;
    /**
     * Timer created in showVideoView on the host's first render and cancelled in onDestroy.
     */
    private Timer mHearBeatTimer;
    /**
     * True only when MySelfInfo holds id status 1, which only the broadcaster's startActivity
     * overload sets.
     */
    private boolean isHost;
    /**
     * Host diamond total shown in the header. It starts from getRoomInfo and grows by the price of
     * each gift received.
     */
    private int diamonds;
    private AnimationView animationView;
    private LinearLayout giftLayout;
    private PeriscopeLayout sendHeart;
    private GiftUtil giftUtil;

    private AlertDialog backDialog;

    /**
     * Set in enterRoomComplete when the host's room entry succeeds. quiteRoomComplete subtracts it
     * from the current time to show how long the broadcast ran.
     */
    private long startTime;//存储开始时间


    private LiveHelper mLiveHelper;
    private EnterLiveHelper mEnterRoomHelper;//进入房间的辅助类

    private HeartBeatTask mHeartBeatTask;

    /**
     * Share title, text and link, passed unchanged to every share() call, both from the inline
     * icons and from ShareDialog.
     */
    private String title = "旅游看直播，走着瞧！";
    private String content = "我在乐途做旅游直播，哪好玩哪好吃，快来看看啊!";
    private String url = "http://m.share-site.example/col.jsp?id=135";


    /**
     * Ids of users who opened a camera, collected by the receiver without duplicates.
     */
    private ArrayList<String> mRenderUserList = new ArrayList<String>();//已有画面的用户列表
    private VideoOrientationEventListener mOrientationEventListener;
    /**
     * Counts every memberJoin and is never decremented, so it is total joins rather than current
     * viewers. For example, 3 joins and 2 quits leave it at 3, and the host summary shows "3人观看".
     */
    private int totalWatcher;//存储观看总人数

    /**
     * Handles three of the six actions registered in registerReceiver. The other three match no
     * branch and have no effect here.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LiveLogUtil.i("action==" + action);
            //创建者收到Surface创建的消息，初始化并启动本地预览
            if (action.equals("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED")) {
                if (isHost) {
                    mLiveHelper.openCameraAndMic();
                }
            }
            //多人模式下，收到有人创建新的直播
            else if (action.equals("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE")) {
                // Expects an "ids" list extra. The loop reads it without a null check.
                ArrayList<String> ids = intent.getStringArrayListExtra("ids");
                for (String id : ids) {
                    if (!mRenderUserList.contains(id)) mRenderUserList.add(id);
                    //如果是自己的预览，显示自己的画面后结束处理
                    if (id.equals(MySelfInfo.getInstance().getId())) {
                        showVideoView(true, id);
                        return;
                    }
                }
                //更新livedata里主播和已打开摄像头的用户引用计数
                int currentRequestCount = CurLiveInfo.getCurrentRequestCount();
                mLiveHelper.requestViewList(ids);
                CurLiveInfo.setCurrentRequestCount(currentRequestCount + ids.size());
            } else if (action.equals("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE")) {
                quiteLivePassively();
            }
        }
    };

    //从首页点击列表进入
    public static void startActivity(Context context, String hostId, int roomNum, String playId) {
        // Viewer entry. The role and room data go into static holders before launch because
        // onCreate reads the role from MySelfInfo, not from the "id_status" extra.
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("id_status", 0);
        MySelfInfo.getInstance().setIdStatus(0);
        MySelfInfo.getInstance().setJoinRoomWay(false);
        CurLiveInfo.setHostID(hostId);
        CurLiveInfo.setRoomNum(roomNum);
        CurLiveInfo.setPlayId(playId);
        context.startActivity(intent);
    }

    //主播开播进入
    public static void startActivity(Context context, String title) {
        // Host entry. The host id and room number come from the user's own profile, and no play id
        // is set, unlike the viewer path.
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("id_status", 1);
        MySelfInfo.getInstance().setIdStatus(1);
        MySelfInfo.getInstance().setJoinRoomWay(true);
        CurLiveInfo.setTitle(title);
        CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
        CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android rejects it. The next two
        // flags keep the screen awake and hide the status bar while the stream runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live);
        mEnterRoomHelper = new EnterLiveHelper(this, this);
        mLiveHelper = new LiveHelper(this, this);
        // Must be computed before initView, which builds host-only or viewer-only controls
        // depending on it.
        isHost = MySelfInfo.getInstance().getIdStatus() == 1;
        avView = findViewById(R.id.av_video_layer_ui);
        initView();
        // The receiver is registered before room entry starts, so surface and camera events raised
        // during entry reach it.
        registerReceiver();
        backGroundId = CurLiveInfo.getHostID();

        // Asynchronous. The outcome arrives in enterRoomComplete.
        mEnterRoomHelper.startEnterRoom();
        mLiveHelper.setCameraPreviewChangeCallback();
        // Only creates the listener. onResume enables it and onPause disables it, so the sensor is
        // read only while the screen is in front.
        registerOrientationListener();//注册方向监听器
    }


    @Override
    protected void onResume() {
        super.onResume();
        // LiveHelper and the AV control are resumed and paused together with the activity so
        // capture and rendering follow the screen's visibility.
        mLiveHelper.resume();
        QavsdkControl.getInstance().onResume();
        startOrientationListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mLiveHelper.pause();
        QavsdkControl.getInstance().onPause();
        stopOrientationListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The heartbeat timer is stopped first so that no heartbeat is sent after the helpers are
        // destroyed below.
        if (mHearBeatTimer != null) {
            mHearBeatTimer.cancel();
            mHearBeatTimer = null;
        }
        if (giftUtil != null) {
            giftUtil.destroy();
        }
        // CurLiveInfo is static and outlives this activity. Resetting its member, like and request
        // counters keeps the next room from starting with stale numbers.
        CurLiveInfo.setMembers(0);
        CurLiveInfo.setAdmires(0);
        CurLiveInfo.setCurrentRequestCount(0);
        unregisterReceiver();
        mLiveHelper.onDestory();
        mEnterRoomHelper.onDestory();
        QavsdkControl.getInstance().clearVideoMembers();
        QavsdkControl.getInstance().onDestroy();
    }

    /**
     * Views shared by both roles are bound first, then only the host's or the viewer's control
     * set. The other role's fields stay null, so code that touches them has to run only for the
     * matching role.
     */
    private void initView() {
        close = findViewById(R.id.iv_close);
        liveInfoLay = findViewById(R.id.live_info);
        hostHead = findViewById(R.id.iv_user_head);
        hostName = findViewById(R.id.tv_user_name);
        audienceNumbers = findViewById(R.id.tv_number);//观众人数
        addFocus = findViewById(R.id.tv_focus);
        hostDiamond = findViewById(R.id.tv_fzb_number);

        audienceList = findViewById(R.id.rv_audiences_list);
        // Horizontal and not reversed, so avatars run left to right in list order.
        audienceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        audienceAdapter = new AudienceAdapter(this);
        audienceList.setAdapter(audienceAdapter);
        audienceAdapter.setOnItemClickListener(this);


        chatLay = findViewById(R.id.chat_layout);
        giftLayout = findViewById(R.id.ll_showgift);
        chatListView = findViewById(R.id.lv_chat);
        animationView = findViewById(R.id.iv_show_gift);
        sendHeart = findViewById(R.id.periscope);

        closeLay = findViewById(R.id.close_lay);
        watchNumber = findViewById(R.id.tv_watch_number);
        zhiBoTime = findViewById(R.id.tv_live_time);

        //分享id
        weiXin = findViewById(R.id.iv_wx);
        qq = findViewById(R.id.iv_qq);
        circle = findViewById(R.id.iv_pyq);

        back = findViewById(R.id.bt_back);

        // Chat, share and seek-bar dialogs report show and dismiss to this activity. onShow and
        // onDismiss then hide and restore the on-screen controls.
        personInfoDialog = new PersonInfoDialog(this);
        personInfoDialog.setOnFocusChangeListener(this);
        chatDialog = new ChatDialog(this);
        shareDialog = new ShareDialog(this);
        seekBarDialog = new SeekBarDialog(this);
        giftUtil = new GiftUtil(this, giftLayout);


        chatListView.setOnItemClickListener(this);
        chatDialog.setOnShowListener(this);
        chatDialog.setOnDismissListener(this);
        shareDialog.setOnShowListener(this);
        shareDialog.setOnDismissListener(this);
        seekBarDialog.setOnShowListener(this);
        seekBarDialog.setOnDismissListener(this);
        chatDialog.setListener(this);
        seekBarDialog.setOnChangeListener(this);
        shareDialog.setOnShareClickListener(this);
        close.setOnClickListener(this);//关闭界面
        back.setOnClickListener(this);
        addFocus.setOnClickListener(this);
        chatAdapter = new ChatAdapter(this);
        chatListView.setAdapter(chatAdapter);

        qq.setOnClickListener(this);
        weiXin.setOnClickListener(this);
        circle.setOnClickListener(this);
        // Host branch. Only here is backDialog built, and quiteLiveByPurpose uses it only when
        // isHost is true.
        if (isHost) {
            hostView = findViewById(R.id.control_layout_host);
            hostMessage = findViewById(R.id.host_message);
            hostMeiYan = findViewById(R.id.host_meiyan);
            hostFlash = findViewById(R.id.host_flash);
            hostShare = findViewById(R.id.host_share);
            hostCamera = findViewById(R.id.host_camera);

            hostView.setVisibility(View.VISIBLE);

            hostMessage.setOnClickListener(this);
            hostMeiYan.setOnClickListener(this);
            hostFlash.setOnClickListener(this);
            hostShare.setOnClickListener(this);
            hostCamera.setOnClickListener(this);

            initCloseDialog();

        } else {
            audienceView = findViewById(R.id.control_layout_audience);
            audienceMessage = findViewById(R.id.tv_message);
            audienceShare = findViewById(R.id.iv_share);
            audienceGift = findViewById(R.id.iv_gift);
            clearScreen = findViewById(R.id.iv_clear);

            audienceView.setVisibility(View.VISIBLE);
            clearScreen.setVisibility(View.VISIBLE);

            // The tap-to-like on the chat area is wired only for viewers. A host tap on it does
            // nothing.
            chatLay.setOnClickListener(this);
            hostHead.setOnClickListener(this);
            clearScreen.setOnClickListener(this);
            audienceMessage.setOnClickListener(this);
            audienceShare.setOnClickListener(this);
            audienceGift.setOnClickListener(this);

            // The gift box exists only for viewers. Its show and dismiss also go through onShow
            // and onDismiss.
            giftBoxDialog = new GiftBoxDialog(this);
            giftBoxDialog.setOnDialogClickListener(this);
            giftBoxDialog.setOnShowListener(this);
            giftBoxDialog.setOnDismissListener(this);
        }
    }

    private void registerReceiver() {
        // Every action string must match the ones checked in mBroadcastReceiver exactly, or the
        // event is silently missed.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_SURFACE_CREATED");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_ENTER");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_OPEN_IN_LIVE");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_CAMERA_CLOSE_IN_LIVE");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_SWITCH_VIDEO");
        intentFilter.addAction("com.tencent.qcloud.suixinbo.ACTION_HOST_LEAVE");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(mBroadcastReceiver);
    }

    private void initCloseDialog() {
        // Confirmation shown when the host presses back or close. Confirming starts a voluntary
        // quit; cancelling just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提醒");
        builder.setMessage("确认是否退出直播");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mLiveHelper != null) mLiveHelper.perpareQuitRoom(true);
            }
        });
        builder.setNegativeButton("取消", null);
        backDialog = builder.create();
    }


    @Override
    public void onBackPressed() {
        // Back is routed into the same quit logic as the close icon instead of finishing straight
        // away.
        quiteLiveByPurpose();
    }

    /**
     * 关闭直播
     */
    private void quiteLiveByPurpose() {
        // A host whose summary panel is already up has finished quitting, so the activity can
        // close. Otherwise the host is asked to confirm, and a dialog already showing is not shown
        // twice. A viewer quits with no prompt.
        if (isHost) {//如果是主播
            if (closeLay.getVisibility() == View.VISIBLE) {
                finish();
            } else {
                if (!backDialog.isShowing()) backDialog.show();
            }
        } else { //如果是成员
            mLiveHelper.perpareQuitRoom(true);
        }
    }

    /**
     * 主播离开
     */
    private void quiteLivePassively() {
        // Passive quit. It passes false to perpareQuitRoom, where user-started quits pass true.
        Toast.makeText(this, "主播离开直播间", Toast.LENGTH_SHORT).show();
        mLiveHelper.perpareQuitRoom(false);
    }

    /**
     * 更新聊天内容listview
     */
    private void refreshChatList(JSONObject object) {
        // The message is appended and the list scrolls to the last row. With one item, getCount()
        // - 1 selects row 0.
        LogUtil.i("object=" + object.toString());
        chatAdapter.addItem(object);
        chatListView.setSelection(chatAdapter.getCount() - 1);
    }

    /**
     * 显示alert消息
     */
    private void addHint() {
        // A local system notice of type 1. It is only added to this device's chat list and never
        // sent to the group.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 1);
            object.put("from", "系统消息");
            object.put("content", "请文明上网");
            refreshChatList(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------------------------------
    //                                 直播，请求音视频，所需函数回调函数
    //---------------------------------------------------------------------------------------------

    /**
     * 房间进入回调
     *
     * @param id_status 创建/进入 房间
     */

    @Override
    public void enterRoomComplete(int id_status, boolean succ) {
        // The AV layer and the preview callback are set up whether or not entry succeeded. The IM
        // listener, start time and enter message follow only on success.
        LiveLogUtil.i("enterRoomComplete" + id_status + "-" + succ);
        mEnterRoomHelper.initAvUILayer(avView);               //打开房间初始化ui权限，显示view
        //如果AVSDK已经打开摄像头，现在只需要重新设置prev按钮状态
        mLiveHelper.setCameraPreviewChangeCallback();

        if (succ) {
            // Concatenating with "" turns the int room number into the String that initTIMListener
            // takes.
            mLiveHelper.initTIMListener("" + CurLiveInfo.getRoomNum());//初始化IMSDK及TIMListener
            if (id_status == 1) {//如果是自己创建的房间，记录开始时间
                LiveLogUtil.i("createlive enterRoomComplete isSucc" + succ);
                // Timing starts at successful room entry, not at the first video frame.
                startTime = System.currentTimeMillis();
            } else {//显示提示，发送进入直播间消息
                // The viewer sees the local hint, and the group is told they joined.
                addHint();
                mLiveHelper.sendGroupMsg(LiveHelper.MSG_ENTER, "进入直播间");
            }
        }

    }


    @Override
    public void quiteRoomComplete(int id_status, boolean isSucc, LiveInfo liveinfo) {
        LogUtil.i("quitRoomComplete");
        // The host stays on the summary panel, which the back button or back key then closes. A
        // viewer leaves at once.
        if (isHost) {//如果是主播
            closeLay.setVisibility(View.VISIBLE);
            watchNumber.setText(totalWatcher + "人观看");
            // Elapsed seconds since startTime. Under one hour it prints mm:ss, so 125 s becomes
            // "02:05"; otherwise hh:mm:ss, so 3725 s becomes "01:02:05".
            int time = (int) ((System.currentTimeMillis() - startTime) / 1000);
            String t;
            if (time < 60 * 60) {
                t = getTime(time / 60) + ":" + getTime(time % 60);
            } else {
                t = getTime(time / 3600) + ":" + getTime(time % 3600 / 60) + ":" + getTime(time % 60);
            }
            zhiBoTime.setText(t);
        } else {
            finish();//成员直接finish
        }
    }

    /**
     * Pads to at least two digits, so 5 becomes "05". Values of 100 or more keep all their digits.
     */
    private String getTime(int t) {
        return String.format("%02d", t);
    }

    @Override
    public void memberQuiteLive(String[] members) {
        //有人退出
        LogUtil.i("有人退出" + (members == null ? 0 : members.length));

    }

    @Override
    public void alreadyInLive(String[] members) {

    }

    @Override
    public void memberJoinLive(String[] members) {
        //有人加入
        LogUtil.i("有人加入" + (members == null ? 0 : members.length));
    }

    @Override
    public void hostLeave(JSONObject info) {

    }

    @Override
    public void hostBack(JSONObject info) {

    }

    /**
     * 查询房间信息回调
     *
     * @param liveinfo 房间信息
     */
    @Override
    public void getRoomInfo(LiveInfo liveinfo) {
        // Fills the host header and stores the host uid, which the head-tap profile dialog later
        // uses. The follow button is hidden when the current user already follows the host.
        LoadImg.loadImg(hostHead, liveinfo.getPic());
        hostName.setText(liveinfo.getNickname());
        diamonds = liveinfo.getDiamond();
        hostDiamond.setText(diamonds + "");
        CurLiveInfo.setHostUid(liveinfo.getUid());
        if (liveinfo.getGuanzhu()) {
            addFocus.setVisibility(View.GONE);
        } else {
            addFocus.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示视频画面
     *
     * @param host 是否是自己的画面
     * @param id   用户id
     */

    @Override
    public void showVideoView(boolean host, final String id) {
        LiveLogUtil.i("showVideoView " + id);
        // true means the local camera picture, false a remote user's video identified by id.
        if (host) {//显示自己的画面
            LiveLogUtil.i("showVideoView host :" + MySelfInfo.getInstance().getId());
            //开始渲染
            QavsdkControl.getInstance().setSelfId(MySelfInfo.getInstance().getId());
            QavsdkControl.getInstance().setLocalHasVideo(true, MySelfInfo.getInstance().getId());

            // On the host's first render, the server is told the room exists. Heartbeats then
            // start after 1 s and repeat every 30 s on a daemon timer, so the timer alone does not
            // keep the process alive.
            if (isHost && firstRender) {//如果是主播，且第一次进入。
                mEnterRoomHelper.notifyServerCreateRoom();//通知服务器创建房间，并开始心跳
                mHearBeatTimer = new Timer(true);
                mHeartBeatTask = new HeartBeatTask();
                mHearBeatTimer.schedule(mHeartBeatTask, 1 * 1000, 30 * 1000);
                firstRender = false;
            }
        } else {
            // Each remote video shown also requests room info again using the stored play id,
            // which refreshes the host header.
            QavsdkControl.getInstance().setRemoteHasVideo(true, id, 1);
            mEnterRoomHelper.getRoomInfo(CurLiveInfo.getPlayId());
        }
    }


    /**
     * 获取成员列表监听
     */
    @Override
    public void getMemberList(List<MemberInfo> users) {
        // Replaces the whole member list and sets the member count to its size. Later joins and
        // quits adjust from this base.
        audienceNumbers.setText(users.size() + "");
        CurLiveInfo.setMembers(users.size());
        audienceAdapter.setList(users);
    }


    @Override
    public void showInviteDialog() {

    }

    @Override
    public void refreshMessage(JSONObject receiver) {
        refreshChatList(receiver);
    }

    @Override
    public void addHeart() {
        sendHeart.addHeart();
    }

    @Override
    public void refreshUI(String id) {

    }

    @Override
    public boolean showInviteView(String id) {
        return false;
    }

    @Override
    public void cancelInviteView(String id) {

    }

    @Override
    public void cancelMemberView(String id) {

    }


    @Override
    public void memberJoin(JSONObject object) {//统计参与人数
        refreshChatList(object);
        // The join message also carries the member's id, name and picture, which are read with
        // opt*, so missing keys give 0 or an empty string instead of throwing.
        MemberInfo info = new MemberInfo(object.optInt("id"), object.optString("from"), object.optString("pic"));
        audienceAdapter.addItem(info);
        // The shared member count and the running total both grow by one. The header shows only
        // the shared count.
        CurLiveInfo.setMembers(CurLiveInfo.getMembers()+1);
        totalWatcher++;
        audienceNumbers.setText(CurLiveInfo.getMembers() + "");
    }

    @Override
    public void memberQuit(JSONObject object) {
        refreshChatList(object);
        audienceAdapter.removeUser(object.optInt("id"));
        // Guarded so the member count never drops below zero, even if quit messages outnumber
        // joins.
        if ( CurLiveInfo.getMembers() > 0) CurLiveInfo.setMembers(CurLiveInfo.getMembers() - 1);
        audienceNumbers.setText(CurLiveInfo.getMembers() + "");
    }


    @Override
    public void readyToQuit() {
        // Final step of the quit chain. The result comes back in quiteRoomComplete.
        mEnterRoomHelper.quiteLive();
    }

    @Override
    public void hideInviteDialog() {

    }

    @Override
    public void pushStreamSucc(TIMAvManager.StreamRes res) {

    }

    @Override
    public void stopStreamSucc() {

    }

    @Override
    public void startRecordCallback(boolean isSucc) {

    }

    @Override
    public void stopRecordCallback(boolean isSucc, List<String> files) {

    }


    @Override
    public void onFlashChange(boolean isFlashOn) {
        // Swaps the flash icon to match the state LiveHelper reports after toggleFlashLight.
        if (isFlashOn) {
            hostFlash.setImageResource(R.mipmap.wdzb_kqsgd);
        } else {
            hostFlash.setImageResource(R.mipmap.wdzb_gbsgd);
        }
    }

    @Override
    public void onCostSuccess(int result) {
        // Lowers the balance shown in the viewer's gift box by the amount LiveHelper reports after
        // a successful purchase.
        giftBoxDialog.reduceBalance(result);
    }

    @Override
    public void onReceiveGift(JSONObject result) {
        refreshChatList(result);
        // optInt gives 0 when "price" is missing, so such a gift leaves the total unchanged. For
        // example, 100 diamonds plus a price of 20 shows 120.
        int price = result.optInt("price");
        diamonds += price;
        hostDiamond.setText(diamonds + "");
        // Plain gifts are queued in GiftUtil's banner area. Animated gifts go to animationView
        // instead.
        giftUtil.addGift(new ShowGiftBean(result.optString("from"), result.optString("pic"), result.optString("gift"), result.optInt("num")));
    }

    @Override
    public void onReceiveAnimGift(JSONObject result) {
        refreshChatList(result);
        int price = result.optInt("price");
        diamonds += price;
        hostDiamond.setText(diamonds + "");
        animationView.setAssetsName(result.optString("gift"));
    }

    /**
     * 方向监听器
     */

    void registerOrientationListener() {
        // Created once. Calling this again keeps the existing listener.
        if (mOrientationEventListener == null) {
            // 方向变化监听器
            mOrientationEventListener = new VideoOrientationEventListener(super.getApplicationContext(), SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * Turns raw sensor angles into one of four rotations (0, 90, 180 or 270) and pushes each new
     * value to QavsdkControl.
     */
    class VideoOrientationEventListener extends OrientationEventListener
    {
        boolean mbIsTablet = false;
        int mRotationAngle = 0;
        /**
         * A negative start value marks "no reading yet". The first known angle resets it to 0
         * before comparing.
         */
        int mLastOrientation = -25;

        public VideoOrientationEventListener(Context context, int rate)
        {
            super(context, rate);
            mbIsTablet = PhoneStatusTools.isTablet(context);
        }

        @Override
        public void onOrientationChanged(int orientation)
        {
            // ORIENTATION_UNKNOWN is -1, so storing it makes the next real reading reset the
            // baseline to 0.
            if (orientation == ORIENTATION_UNKNOWN)
                this.mLastOrientation = orientation;
            else {
                if (this.mLastOrientation < 0) {
                    this.mLastOrientation = 0;
                }

                // Changes under 20 degrees are ignored to avoid jitter. With a last value of 0, a
                // reading of 15 is dropped and 30 goes on. The raw reading is compared with the
                // stored, possibly tablet-adjusted, value.
                int diff = orientation - this.mLastOrientation;
                if ((diff < 20) && (diff > -20)) {
                    return;
                }

                if (this.mbIsTablet) {
                    // Tablets are shifted by 90 degrees with wraparound, so 30 becomes 300.
                    orientation -= 90;
                    if (orientation < 0)
                        orientation += 360;
                }

                this.mLastOrientation = orientation;

                // Buckets: above 314 or below 45 gives 0, 45–134 gives 90, 135–224 gives 180, and
                // 225–314 falls through to 270. For example, 200 maps to 180.
                if ((orientation > 314) || (orientation < 45))
                {
                    if (QavsdkControl.getInstance() != null)
                        QavsdkControl.getInstance().setRotation(0);
                    this.mRotationAngle = 0; } else {
                    if ((orientation > 44) && (orientation < 135))
                    {
                        if (QavsdkControl.getInstance() != null)
                            QavsdkControl.getInstance().setRotation(90);
                        this.mRotationAngle = 90; } else {
                        if ((orientation > 134) && (orientation < 225))
                        {
                            if (QavsdkControl.getInstance() != null)
                                QavsdkControl.getInstance().setRotation(180);
                            this.mRotationAngle = 180; } else {
                            if (QavsdkControl.getInstance() != null)
                                QavsdkControl.getInstance().setRotation(270);
                            this.mRotationAngle = 270;
                        }
                    }
                }
            }
        }
    }



    /**
     * Safe to call before registerOrientationListener, because a null listener is skipped.
     */
    void startOrientationListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.enable();
        }
    }

    void stopOrientationListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
    }

    @Override
    public void onClick(View view) {
        // One handler covers both roles. Ids whose views were not wired in initView for the
        // current role never reach it.
        switch (view.getId()) {
            case R.id.iv_close://关闭
                quiteLiveByPurpose();
                break;
            case R.id.iv_clear://清屏并使聊天界面快捷键消失
                clearScreen();
                break;
            case R.id.iv_wx:
                share(SHARE_MEDIA.WEIXIN, title, content, url);
                break;
            case R.id.iv_qq:

                share(SHARE_MEDIA.QQ, title, content, url);

                break;
            case R.id.iv_user_head:
                personInfoDialog.show(CurLiveInfo.getHostUid());
                break;
            case R.id.iv_pyq:
                share(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url);
                break;
            case R.id.chat_layout://点赞
                // The heart animation plays locally right away, and an empty heart message goes to
                // the group.
                sendHeart.addHeart();
                mLiveHelper.sendGroupMsg(LiveHelper.MSG_HEART, "");
                break;
            case R.id.bt_back://闭结束页面界面
                finish();
                break;
            case R.id.tv_message:
                chatDialog.show();
                break;
            case R.id.iv_share:
                shareDialog.show();
                break;
            case R.id.iv_gift:
                giftBoxDialog.show();
                break;
            case R.id.host_message:
                chatDialog.show();
                break;
            case R.id.host_meiyan:
                seekBarDialog.show();
                break;
            case R.id.host_flash:
                // The flash is refused while the front camera is active.
                if (mLiveHelper.isFrontCamera()) {
                    Toast.makeText(this, "前置摄像头不能开启闪光灯", Toast.LENGTH_SHORT).show();
                } else {
                    mLiveHelper.toggleFlashLight();
                }
                break;
            case R.id.host_share:
                shareDialog.show();
                break;
            case R.id.host_camera:
                mLiveHelper.switchCamera();
                break;
            case R.id.tv_focus:
                mLiveHelper.focusHost();
                break;
        }
    }

    /**
     * Viewer-only toggle. It hides or restores the controls, the info bar and the chat area
     * together, and swaps the icon to match.
     */
    private void clearScreen() {

        if (isClear) {
            audienceView.setVisibility(View.VISIBLE);
            liveInfoLay.setVisibility(View.VISIBLE);
            chatLay.setVisibility(View.VISIBLE);
            clearScreen.setImageResource(R.mipmap.shuo);
            isClear = false;
        } else {
            audienceView.setVisibility(View.GONE);
            liveInfoLay.setVisibility(View.GONE);
            chatLay.setVisibility(View.GONE);
            clearScreen.setImageResource(R.mipmap.kaisuo);
            isClear = true;
        }

    }

    @Override
    public void onFocus() {
        addFocus.setVisibility(View.GONE);
    }

    @Override
    public void onSend(String content) {
        //主播与观众发送的文本消息类型不同
        mLiveHelper.sendGroupMsg(isHost ? LiveHelper.MSG_HOST_TEXT : LiveHelper.MSG_TEXT, content);
    }

    @Override
    public void onShare(int pos) {
        // Positions 0, 1 and 2 map to the same three targets as the inline icons. Any other
        // position does nothing.
        switch (pos) {
            case 0:
                share(SHARE_MEDIA.WEIXIN, title, content, url);
                break;
            case 1:
                share(SHARE_MEDIA.QQ, title, content, url);
                break;
            case 2:
                share(SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url);
                break;
        }
    }

    @Override
    public void onCharge() {
        // Opens the account screen from the gift box to top up the balance.
        Intent intent = new Intent(this, MyAccount_Activity.class);
        startActivity(intent);
    }

    @Override
    public void onSend(GiftBean bean, int count) {
        // Buying is handed to LiveHelper. Success returns through onCostSuccess.
        mLiveHelper.cost(bean, count);
    }


    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Any of these dialogs hides the chat area and the role's controls. Only the chat dialog
        // also opens the keyboard.
        if (dialogInterface == chatDialog) {
            chatDialog.showSoftInput();
        }
        chatLay.setVisibility(View.GONE);
        if (isHost) {
            hostView.setVisibility(View.GONE);
        } else {
            clearScreen.setVisibility(View.GONE);
            audienceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // Restores the chat area and the role's controls hidden in onShow, whichever dialog
        // closed.
        chatLay.setVisibility(View.VISIBLE);
        if (isHost) {
            hostView.setVisibility(View.VISIBLE);
        } else {
            clearScreen.setVisibility(View.VISIBLE);
            audienceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChange(float level) {
        // The beauty level from the seek bar goes straight to the AV video controller.
        QavsdkControl.getInstance().getAVContext().getVideoCtrl().inputBeautyParam(level);
    }

    @Override
    public void OnFocusChange(boolean focused) {
        // Keeps the follow button in step when the follow state changes in the profile dialog.
        if (focused) {
            addFocus.setVisibility(View.GONE);
        } else {
            addFocus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
        // Taps on chat rows open the sender's profile. Rows with an empty uid, such as local
        // hints, and the user's own messages are ignored.
        final JSONObject object = chatAdapter.getItem(position);
        String id = object.optString("uid");
        if ("".equals(id) || id.equals(LocalData.getUserID())) return;
        personInfoDialog.show(id);
    }


    @Override
    public void onItemClick(int id) {
        // Avatar taps pass the member id as a String to the profile dialog.
        personInfoDialog.show(id + "");
    }

    /**
     * Runs on the Timer's background thread, not the UI thread, once every 30 seconds after a
     * 1-second delay.
     */
    private class HeartBeatTask extends TimerTask {

        @Override
        public void run() {
            LiveLogUtil.i("HeartBeatTask " + CurLiveInfo.getHostID());
            mEnterRoomHelper.sendLiveHeart();
        }
    }

}
