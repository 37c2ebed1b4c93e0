/*
 * Holds the current live room's data in static fields, so every caller shares one copy that the
 * last setter overwrites; the host ids, room number, play id, title and member count are read by
 * the live helpers.
 */
package dorvelia.live.livemodel;

/**
 * 当前所在直播间的信息
 */
public class CurLiveInfo {
    private static String hostID;//主播IM账号
    private static String hostUid;//主播用户id
    /**
     * The room number doubles as the IM group id, sent as its decimal text, e.g. 1234 becomes
     * "1234".
     */
    private static int roomNum;
    /**
     * playId stays null until set, and EnterLiveHelper skips heartbeats while it is null.
     */
    private static String playId;
    private static String title;
    /**
     * members is the count reported to the server in each heartbeat.
     */
    private static int members;
    private static int admires;
    private static int currentRequestCount;

    public static String getHostID() {
        return hostID;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    public static String getHostUid() {
        return hostUid;
    }

    public static void setHostUid(String hostUid) {
        CurLiveInfo.hostUid = hostUid;
    }

    public static int getRoomNum() {
        return roomNum;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static String getPlayId() {
        return playId;
    }

    public static void setPlayId(String playId) {
        CurLiveInfo.playId = playId;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }

    public static int getMembers() {
        return members;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    public static void setAdmires(int admires) {
        CurLiveInfo.admires = admires;
    }

    public static int getCurrentRequestCount() {
        return currentRequestCount;
    }

    public static void setCurrentRequestCount(int currentRequestCount) {
        CurLiveInfo.currentRequestCount = currentRequestCount;
    }
}
