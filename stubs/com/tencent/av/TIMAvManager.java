package com.tencent.av;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 替身：腾讯音视频服务。本进程内按房间号保存房间和其中的成员（每个成员是一台设备的 AVContext，
// 摄像头等状态在它的 AVVideoCtrl 里），并把成员进出、摄像头开关通知房间里的成员。
public class TIMAvManager {
    /** 旁路推流的结果；此替身不推流，没有内容 */
    public static class StreamRes {
    }

    private static final TIMAvManager instance = new TIMAvManager();
    private final Map<Integer, List<AVContext>> rooms = new HashMap<>();
    private final List<AVVideoView> views = new ArrayList<>();

    public static TIMAvManager getInstance() {
        return instance;
    }

    /** 房间里的成员（进入的顺序） */
    public synchronized List<AVContext> getMembers(int roomNum) {
        List<AVContext> members = rooms.get(roomNum);
        return members == null ? new ArrayList<AVContext>() : new ArrayList<>(members);
    }

    /** 按账号找到所在房间里的成员，不在任何房间时为 null */
    public synchronized AVContext findMember(String id) {
        for (List<AVContext> members : rooms.values()) {
            for (AVContext m : members) if (m.getId().equals(id)) return m;
        }
        return null;
    }

    synchronized int enter(int roomNum, AVContext member, boolean create) {
        if (findMember(member.getId()) != null) return AVContext.ERR_IN_ROOM;
        List<AVContext> members = rooms.get(roomNum);
        if (members == null) {
            if (!create) return AVContext.ERR_NO_ROOM;
            members = new ArrayList<>();
            rooms.put(roomNum, members);
        }
        members.add(member);
        return AVContext.OK;
    }

    synchronized boolean leave(int roomNum, AVContext member) {
        List<AVContext> members = rooms.get(roomNum);
        if (members == null || !members.remove(member)) return false;
        if (members.isEmpty()) rooms.remove(roomNum);
        return true;
    }

    /** 通知房间里除 except 之外的成员（except 为 null 时通知所有人） */
    void notifyRoom(int roomNum, AVContext except, int event, String... ids) {
        for (AVContext m : getMembers(roomNum)) {
            if (m != except) m.deliver(event, ids);
        }
    }

    synchronized void addView(AVVideoView view) {
        views.add(view);
    }

    synchronized void removeView(AVVideoView view) {
        views.remove(view);
    }

    /** 有成员的摄像头状态变了：各画面重新取一帧 */
    void changed() {
        final List<AVVideoView> list;
        synchronized (this) {
            list = new ArrayList<>(views);
        }
        post(new Runnable() {
            @Override
            public void run() {
                for (AVVideoView v : list) v.refresh();
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
