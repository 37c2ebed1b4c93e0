/*
 * One record of the list in DollarBean: an id, a diamond amount and a dollar amount, all ints that
 * are 0 until set.
 */
package dorvelia.live.bean;

public class ItemDollar {


    /**
     * _id : 1
     * diamond : 12
     * dollar : 23
     */

    private int _id;
    private int diamond;
    private int dollar;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public int getDollar() {
        return dollar;
    }

    public void setDollar(int dollar) {
        this.dollar = dollar;
    }
}
