/*
 * Holds the signed-in user's live state in one eagerly created instance, so every getInstance
 * caller reads and writes the same fields.
 */
package dorvelia.live.livemodel;

/**
 * 当前登录用户在直播中的信息：IM账号（手机号）、自己的房间号、本次进房的身份
 */
public class MySelfInfo {
    private static MySelfInfo ourInstance = new MySelfInfo();

    private String id;//IM账号，即登录用的手机号
    private int myRoomNum;//自己的直播房间号（chatroom_id）
    /**
     * Only the value 1 is checked: the live helpers treat 1 as host and every other value as
     * audience.
     */
    private int idStatus;//1 主播，0 观众
    /**
     * Passed unchanged to the audio-video room entry as its create-or-join flag.
     */
    private boolean joinRoomWay;//true 创建房间，false 加入房间

    private MySelfInfo() {
    }

    public static MySelfInfo getInstance() {
        return ourInstance;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMyRoomNum() {
        return myRoomNum;
    }

    public void setMyRoomNum(int myRoomNum) {
        this.myRoomNum = myRoomNum;
    }

    public int getIdStatus() {
        return idStatus;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public boolean isJoinRoomWay() {
        return joinRoomWay;
    }

    public void setJoinRoomWay(boolean joinRoomWay) {
        this.joinRoomWay = joinRoomWay;
    }
}
