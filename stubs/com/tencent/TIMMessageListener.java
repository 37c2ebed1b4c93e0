package com.tencent;

// 替身：收到群消息的监听者（见 TIMManager）。
public interface TIMMessageListener {
    void onNewMessage(String groupId, String sender, String text);
}
