package com.tencent.av;

// 替身：一台设备的麦克风（见 TIMAvManager）。这里不传声音，开麦克风不必做什么。
public class AVAudioCtrl {
    public void enableMic(boolean enable) {
    }
}
