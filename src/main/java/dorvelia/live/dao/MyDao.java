/*
 * Builds the request parameters for the signed-in user's profile, balance, wallet and bank-card
 * calls, and hands each request to the shared LoadDataUtil singleton. Each call passes the URL,
 * the parameter map, the flag false and the caller's ResultCallBack. The class keeps no state
 * beyond its eager singleton, so its methods can be called in any order. Every result reaches the
 * caller only through its callback. Read-only queries pass null instead of a map, and write calls
 * put each argument under the server's own field name.
 */
package dorvelia.live.dao;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MyDao {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static MyDao ourInstance = new MyDao();

    private MyDao() {
    }

    public static MyDao getInstance() {
        return ourInstance;
    }

    //修改individual_info
    public void updateInfo(Context mContext, String key, Object value, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put(key, value);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Public&a=regist_info", params, false, callBack);
    }

    //修改individual_info
    public void updateInfo(Context mContext, Map<String, Object> value, ResultCallBack callBack) {
        // Sends the caller's map as given, so its keys must already be the server's field names.
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Public&a=regist_info", value, false, callBack);

    }

    //获取个人金额
    public void getMyAccount(Context mContext, ResultCallBack callBack) {
        // Same endpoint and same empty parameters as My_Account further down.
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=my_account", null, false, callBack);
    }

    //获取个人收益
    public void getMyShouYi(Context mContext, ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=my_profit", null, false, callBack);
    }

    //提现
    public void tiXian(Context mContext, double money, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // money is a double, so a fractional amount such as 12.5 is sent as is.
        params.put("money", money);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=dollar_to_money", params, false, callBack);
    }

    //兑换
    public void duiHuan(Context mContext, int pid, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The item id goes under "_id", the same key buyZuanshi uses for a different endpoint.
        params.put("_id", pid);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=dollar_to_diamond", params, false, callBack);
    }

    //扣钻
    public void cost(Context mContext, int diamond, String playId, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The diamond count and the play id travel together in one request.
        params.put("diamond", diamond);
        params.put("play_id", playId);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=diamond_cost", params, false, callBack);
    }

    //绑定银行卡
    public void bind(Context mContext, String card, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("card", card);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=bankcard", params, false, callBack);
    }

    //获取已绑定的银行卡
    public void getBinds(Context mContext, ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=get_bankcard", null, false, callBack);
    }

    //我的金币
    public void getMyGold(Context mContext, ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=my_dollar", null, false, callBack);
    }

    //使用金币购买钻石
    public void buyZuanshi(Context mContext, int pid, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("_id", pid);
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=money_to_diamond", params, false, callBack);
    }

    //实名认证
    public void RenZheng(Context mContext, Map<String, Object> params, ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=renzheng", params, false, callBack);
    }


    //我的钻石
    public void My_Diamond(Context mContext,ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=my_diamond", null, false, callBack);
    }

    //我的金额
    public void My_Account(Context mContext,ResultCallBack callBack) {
        LoadDataUtil.getInstance().loadData(mContext, "http://203.0.113.10:8080/index.php?m=App&c=Mine&a=my_account", null, false, callBack);
    }
}
