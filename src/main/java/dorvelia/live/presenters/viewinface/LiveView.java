/*
 * Receives live-screen results such as remote video views, incoming group messages by type, host
 * away and back notices, flash state, a successful gift charge and a follow. Message callbacks get
 * the JSON objects that LiveHelper builds or receives, so their fields follow its message format.
 */
package dorvelia.live.presenters.viewinface;

import com.tencent.av.TIMAvManager;

import org.json.JSONObject;

import java.util.List;

/**
 * 直播中的回调
 */
public interface LiveView {
    void showVideoView(boolean isHost, String id);

    void showInviteDialog();

    void refreshMessage(JSONObject message);

    void addHeart();

    void refreshUI(String id);

    boolean showInviteView(String id);

    void cancelInviteView(String id);

    void cancelMemberView(String id);

    void memberJoin(JSONObject object);

    void memberQuit(JSONObject object);

    void readyToQuit();

    void hideInviteDialog();

    void hostLeave(JSONObject info);

    void hostBack(JSONObject info);

    void pushStreamSucc(TIMAvManager.StreamRes res);

    void stopStreamSucc();

    void startRecordCallback(boolean isSucc);

    void stopRecordCallback(boolean isSucc, List<String> files);

    void onFlashChange(boolean isFlashOn);

    void onCostSuccess(int result);

    void onReceiveGift(JSONObject result);

    void onReceiveAnimGift(JSONObject result);

    void onFocus();
}
