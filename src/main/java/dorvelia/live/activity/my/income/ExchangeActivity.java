/*
 * Lists exchange offers and the user's current balance, both from one getMyGold response. Tapping
 * an offer compares its price against the cached balance. If the balance covers it, duiHuan is
 * called with the offer id, and on success the price is subtracted locally rather than reloaded.
 */
package dorvelia.live.activity.my.income;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.adapter.my.ExchangeAdapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.DollarBean;
import dorvelia.live.bean.ItemDollar;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.ToastUtils;

/**
 * 梦想金兑换钻石
 */

public class ExchangeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView listView;
    private ExchangeAdapter adapter;
    private TextView balance;
    /**
     * Balance cached from getMyGold and reduced after each exchange; 0 until the first response
     * arrives.
     */
    private int balanceValue;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_exchange);
    }

    @Override
    public void initView() {

        setTitle("兑换");
        balance = findViewById(R.id.balance);
        listView = findViewById(R.id.listView);

        adapter = new ExchangeAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);

        getData();
    }

    /**
     * 获取当前梦想金的数量
     */
    private void getData() {
        MyDao.getInstance().getMyGold(this, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                DollarBean bean = data.getBean(DollarBean.class);
                balanceValue = bean.getDollar();
                balance.setText(balanceValue + "");
                adapter.setList(bean.getList());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only a balance strictly below the price is refused: with 50 and a 50-dollar offer the
        // exchange goes ahead, leaving 0.
        if (balanceValue < adapter.getItem(position).getDollar()) {
            ToastUtils.showToast("账号余额不足", this);
        } else {
            buyDiamond(adapter.getItem(position));
        }
    }

    private void buyDiamond(final ItemDollar dollar) {
        MyDao.getInstance().duiHuan(this, dollar.get_id(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Local update: a balance of 120 minus a price of 30 shows 90 without asking the
                // server again.
                balanceValue = balanceValue - dollar.getDollar();
                balance.setText(balanceValue + "");
                ToastUtils.showToast("兑换成功", ExchangeActivity.this);
            }
        });
    }
}
