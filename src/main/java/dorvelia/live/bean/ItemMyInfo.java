/*
 * One row of the profile screen. Title and the three layout flags are fixed in the constructor,
 * and only content has a setter. A row's value can therefore change after an edit while its shape,
 * arrow and dividers stay the same.
 */
package dorvelia.live.bean;

/**
 * 个人资料的一行：标题、内容、是否有箭头、上方是否有分隔、底线是否通栏
 */
public class ItemMyInfo {
    private String title;
    private String content;
    private boolean hasArrow;
    private boolean hasTopDivider;
    private boolean bottomMatch;

    public ItemMyInfo(String title, String content, boolean hasArrow, boolean hasTopDivider, boolean bottomMatch) {
        this.title = title;
        this.content = content;
        this.hasArrow = hasArrow;
        this.hasTopDivider = hasTopDivider;
        this.bottomMatch = bottomMatch;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isHasArrow() {
        return hasArrow;
    }

    public boolean isHasTopDivider() {
        return hasTopDivider;
    }

    public boolean isBottomMatch() {
        return bottomMatch;
    }
}
