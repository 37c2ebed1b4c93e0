/*
 * One account record of category, description and time, all kept as strings. MoneyDetail_Adapter
 * reads these three fields straight into a row.
 */
package dorvelia.live.bean;

/**
 * 账户明细：title 类别，content 说明，time 时间
 */
public class My_AccountEntity {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
