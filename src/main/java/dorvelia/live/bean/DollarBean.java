/*
 * Holds a remaining point count and a list of ItemDollar records, matching the dollar and list
 * keys in its doc comment.
 */
package dorvelia.live.bean;

import java.util.List;

public class DollarBean {

    /**
     * dollar : 剩余点数
     * list : [{"_id":"","diamond":"消费钻石值","dollar":"增加点数"}]
     */

    private int dollar;
    /**
     * Stays null until setList is called; it is not set to an empty list.
     */
    private List<ItemDollar> list;

    public int getDollar() {
        return dollar;
    }

    public void setDollar(int dollar) {
        this.dollar = dollar;
    }

    public List<ItemDollar> getList() {
        return list;
    }

    public void setList(List<ItemDollar> list) {
        this.list = list;
    }
}
