package com.tencent;

// 替身：IM 服务的操作结果回调（本进程内的即时通讯服务，见 TIMManager）。
public interface TIMCallBack {
    void onSuccess();

    void onError(int code, String desc);
}
