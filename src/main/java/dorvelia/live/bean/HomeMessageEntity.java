/*
 * One message with id, text and timestamp, all strings. HomeMessageAdapter shows msg and timestamp
 * and never reads id.
 */
package dorvelia.live.bean;

/**
 * 消息
 */
public class HomeMessageEntity {
    private String id;
    private String msg;
    private String timestamp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
