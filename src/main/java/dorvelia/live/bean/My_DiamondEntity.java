/*
 * My diamonds: the current balance plus the recharge packages. MyAccount_Adapter shows each
 * ListEntity as one row.
 */
package dorvelia.live.bean;

import java.util.List;

/**
 * 我的钻石：diamond 余额，list 充值套餐（money 元买 diamond 钻石）
 */
public class My_DiamondEntity {
    private int diamond;
    private List<ListEntity> list;

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One recharge package: money is the price in whole yuan, and diamond is the amount it buys.
     */
    public static class ListEntity {
        /**
         * The _id field comes with get_id and set_id accessors, which the adapter never calls.
         */
        private int _id;
        private int diamond;
        private int money;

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

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
