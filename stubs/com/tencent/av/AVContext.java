package com.tencent.av;

// 替身：一台设备上的音视频客户端（见 TIMAvManager）。进出房间、摄像头和麦克风。
// 应用通过 QavsdkControl 使用一个；同一进程里的另一台设备（测试、示例）new 一个即可。
// 回调和房间事件都在主线程稍后到达。
public class AVContext {
    public static final int OK = 0;
    public static final int ERR_IN_ROOM = 1;
    public static final int ERR_NO_ROOM = 2;
    public static final int ERR_NOT_IN_ROOM = 3;
    public static final int ERR_NO_VIDEO = 4;
    public static final int ERR_NO_ID = 5;

    /** 房间事件：有人进入、离开、已在房间里（进房时告知新成员）、打开或关闭摄像头 */
    public static final int EVENT_ENTER = 1;
    public static final int EVENT_LEAVE = 2;
    public static final int EVENT_IN_ROOM = 3;
    public static final int EVENT_CAMERA_ON = 4;
    public static final int EVENT_CAMERA_OFF = 5;

    public interface Callback {
        void onComplete(int result);
    }

    public interface RoomListener {
        void onEndpointsUpdate(int event, String[] ids);
    }

    private String id;
    private int roomNum = -1;
    private RoomListener listener;
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl(this);
    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();

    public String getId() {
        return id;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public boolean isInRoom() {
        return roomNum >= 0;
    }

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }

    /**
     * 以 id 进入房间；create 为 false 时房间须已有人。成功后其他成员收到 EVENT_ENTER，
     * 自己收到已在房间的成员（EVENT_IN_ROOM）和其中已开摄像头的（EVENT_CAMERA_ON）。
     */
    public void enterRoom(final int roomNum, String id, boolean create, RoomListener listener, final Callback cb) {
        int result;
        if (id == null || id.isEmpty()) {
            result = ERR_NO_ID;
        } else if (isInRoom()) {
            result = ERR_IN_ROOM;
        } else {
            this.id = id;
            result = TIMAvManager.getInstance().enter(roomNum, this, create);
        }
        done(cb, result);
        if (result != OK) return;
        this.roomNum = roomNum;
        this.listener = listener;
        TIMAvManager.getInstance().notifyRoom(roomNum, this, EVENT_ENTER, id);
        StringBuilder others = new StringBuilder();
        StringBuilder cameras = new StringBuilder();
        for (AVContext m : TIMAvManager.getInstance().getMembers(roomNum)) {
            if (m == this) continue;
            others.append(m.id).append('\n');
            if (m.videoCtrl.isCameraOn()) cameras.append(m.id).append('\n');
        }
        if (others.length() > 0) deliver(EVENT_IN_ROOM, others.toString().split("\n"));
        if (cameras.length() > 0) deliver(EVENT_CAMERA_ON, cameras.toString().split("\n"));
    }

    /** 离开房间：关掉摄像头，其他成员收到 EVENT_LEAVE */
    public void exitRoom(Callback cb) {
        if (!isInRoom()) {
            done(cb, ERR_NOT_IN_ROOM);
            return;
        }
        videoCtrl.enableCamera(false, null);
        int num = roomNum;
        TIMAvManager.getInstance().leave(num, this);
        roomNum = -1;
        listener = null;
        TIMAvManager.getInstance().notifyRoom(num, this, EVENT_LEAVE, id);
        done(cb, OK);
    }

    /** 请求观看这些成员的画面：须都在本房间且已开摄像头 */
    public void requestView(String[] ids, Callback cb) {
        int result = isInRoom() ? OK : ERR_NOT_IN_ROOM;
        for (String member : ids) {
            AVContext m = TIMAvManager.getInstance().findMember(member);
            if (result == OK && (m == null || m.roomNum != roomNum || !m.videoCtrl.isCameraOn())) result = ERR_NO_VIDEO;
        }
        done(cb, result);
    }

    void deliver(final int event, final String... ids) {
        TIMAvManager.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onEndpointsUpdate(event, ids);
            }
        });
    }

    static void done(final Callback cb, final int result) {
        if (cb == null) return;
        TIMAvManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onComplete(result);
            }
        });
    }
}
