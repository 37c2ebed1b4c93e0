package com.tencent.av;

// 替身：一台设备的麦克风（见 TIMAvManager），开关只是状态。
public class AVAudioCtrl {
    private boolean micOn;

    public void enableMic(boolean enable) {
        micOn = enable;
    }
}
