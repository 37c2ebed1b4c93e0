/*
 * Receives EnterLiveHelper's results: entry and exit outcomes tagged with the caller's status,
 * member join and leave id lists, room info and the parsed audience list.
 */
package dorvelia.live.presenters.viewinface;

import dorvelia.live.bean.LiveInfo;
import dorvelia.live.livemodel.MemberInfo;

import java.util.List;

/**
 * 进出房间的回调
 */
public interface EnterQuiteRoomView {
    void enterRoomComplete(int id_status, boolean succ);

    void quiteRoomComplete(int id_status, boolean succ, LiveInfo liveinfo);

    void memberQuiteLive(String[] list);

    void memberJoinLive(String[] list);

    void alreadyInLive(String[] list);

    void getRoomInfo(LiveInfo liveinfo);

    void getMemberList(List<MemberInfo> users);
}
