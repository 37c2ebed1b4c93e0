package com.tencent;

// 替身：带结果值的 IM 操作回调（见 TIMManager）。
public interface TIMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int code, String desc);
}
