/*
 * Stands in for the Tencent IM client inside one process. Static sets of known users and group
 * members are shared by every instance, and each instance acts as one device's client. Every
 * callback and every delivered message is posted to the main looper instead of running inline.
 */
package com.tencent;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 替身：腾讯 IM 服务。本进程内的即时通讯服务：账号登录、登出，按群号的群组，群消息投递给同群其他成员的监听者。
// 每个 TIMManager 是一台设备上的客户端：getInstance() 是本机的；同一进程里的另一台设备（测试、示例）new 一个即可。
// 回调和消息都在主线程稍后到达，如同经过网络。
public class TIMManager {
    public static final int ERR_NO_ID = 1;
    public static final int ERR_NOT_LOGIN = 2;
    public static final int ERR_NOT_IN_GROUP = 3;

    private static final TIMManager instance = new TIMManager();
    private static final Set<String> knownUsers = new HashSet<>();
    private static final Map<String, Set<TIMManager>> groups = new HashMap<>();

    private String loginUser;
    private TIMMessageListener listener;

    public static TIMManager getInstance() {
        return instance;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** 登录；结果为是否第一次登录此服务 */
    public void login(String identifier, final TIMValueCallBack<Boolean> cb) {
        // Any non-empty identifier is accepted; the real SDK's login also needs a user signature
        // checked by the service.
        if (identifier == null || identifier.isEmpty()) {
            error(cb, ERR_NO_ID, "identifier is empty");
            return;
        }
        synchronized (TIMManager.class) {
            quitAll();
            loginUser = identifier;
            final boolean first = knownUsers.add(identifier);
            if (cb != null) post(new Runnable() {
                @Override
                public void run() {
                    cb.onSuccess(first);
                }
            });
        }
    }

    /** 登出，并退出所在的群；未登录时也算成功 */
    public void logout(final TIMCallBack cb) {
        synchronized (TIMManager.class) {
            quitAll();
            loginUser = null;
        }
        success(cb);
    }

    public void setMessageListener(TIMMessageListener listener) {
        this.listener = listener;
    }

    /** 加入群（没有则建立） */
    public void joinGroup(String groupId, TIMCallBack cb) {
        synchronized (TIMManager.class) {
            if (loginUser == null) {
                error(cb, ERR_NOT_LOGIN, "not logged in");
                return;
            }
            Set<TIMManager> members = groups.get(groupId);
            if (members == null) {
                members = new LinkedHashSet<>();
                groups.put(groupId, members);
            }
            members.add(this);
        }
        success(cb);
    }

    public void quitGroup(String groupId, TIMCallBack cb) {
        synchronized (TIMManager.class) {
            Set<TIMManager> members = groups.get(groupId);
            if (members == null || !members.remove(this)) {
                error(cb, ERR_NOT_IN_GROUP, "not in group " + groupId);
                return;
            }
            if (members.isEmpty()) groups.remove(groupId);
        }
        success(cb);
    }

    /** 发群消息，投递给群里的其他成员 */
    public void sendGroupMessage(final String groupId, final String text, TIMCallBack cb) {
        List<TIMManager> others = new ArrayList<>();
        final String sender;
        synchronized (TIMManager.class) {
            Set<TIMManager> members = groups.get(groupId);
            if (loginUser == null || members == null || !members.contains(this)) {
                error(cb, ERR_NOT_IN_GROUP, "not in group " + groupId);
                return;
            }
            sender = loginUser;
            for (TIMManager m : members) if (m != this) others.add(m);
        }
        for (final TIMManager m : others) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (m.listener != null) m.listener.onNewMessage(groupId, sender, text);
                }
            });
        }
        success(cb);
    }

    private void quitAll() {
        for (Iterator<Set<TIMManager>> it = groups.values().iterator(); it.hasNext(); ) {
            Set<TIMManager> members = it.next();
            if (members.remove(this) && members.isEmpty()) it.remove();
        }
    }

    private static void success(final TIMCallBack cb) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess();
            }
        });
    }

    private static void error(final Object cb, final int code, final String desc) {
        if (cb == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (cb instanceof TIMCallBack) ((TIMCallBack) cb).onError(code, desc);
                else ((TIMValueCallBack<?>) cb).onError(code, desc);
            }
        });
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
