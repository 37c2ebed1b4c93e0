/*
 * Income summary screen: it shows the diamond count and its cash value and offers exchange,
 * withdrawal and card binding. The bound card number is fetched once in initData and decides which
 * of withdraw and bind is enabled. The earnings are fetched again on every onResume, so they
 * refresh after returning from another screen. Both values are passed to TiXianActivity and
 * BindCardActivity as extras.
 */
package dorvelia.live.activity.my.income;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;

import org.json.JSONObject;

/**
 * 我的收益
 */

public class MyGains_Activity extends BaseActivity {

    private TextView gold;
    private TextView money;
    private Button exchange;
    private Button tixian;
    private Button bind;
    private double moneyValue;
    private double diamondValue;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_gains);
    }

    @Override
    public void initData() {
        super.initData();
        setTitle("我的收益");
        gold = findViewById(R.id.goldNum);
        money = findViewById(R.id.money);
        exchange = findViewById(R.id.exchange);
        tixian = findViewById(R.id.tixian);
        bind = findViewById(R.id.bind);

        // The title bar's right icon opens the income record list through onRightClick.
        mIv_Right.setImageResource(R.mipmap.wdsy_syjl);
        exchange.setOnClickListener(this);
        tixian.setOnClickListener(this);
        bind.setOnClickListener(this);

        getBinds();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange:
                showActivity(ExchangeActivity.class);
                break;
            case R.id.tixian:
                Intent intent = new Intent(this, TiXianActivity.class);
                intent.putExtra("hasMoney", moneyValue);
                // num is null until getBinds responds, so an early tap passes a null number.
                intent.putExtra("number", num);
                startActivity(intent);

                break;
            case R.id.bind:
                Intent intent2 = new Intent(this, BindCardActivity.class);
                intent2.putExtra("number", num);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onRightClick() {
        showActivity(IncomeListActivity.class);
    }

    private String num;

    /**
     * 查询是否已绑定银行卡
     */
    private void getBinds() {
        MyDao.getInstance().getBinds(this, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                num = data.getDataString();
                // An empty string means no card is bound, so withdrawal is disabled and binding
                // enabled; any other value reverses that.
                if (!num.equals("")) {
                    tixian.setEnabled(true);
                    bind.setEnabled(false);
                } else {
                    tixian.setEnabled(false);
                    bind.setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        getGain();

    }

    private void getGain() {
        MyDao.getInstance().getMyShouYi(this, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {

                JSONObject object = data.getData();

                diamondValue = object.optDouble("diamond");
                // Cash value is diamonds / 20: 150 diamonds give 7.5, which becomes the
                // withdrawable amount passed as hasMoney.
                moneyValue = diamondValue / 20.0;

                // The count is truncated for display, e.g. 150.9 shows as 150, while the money
                // text uses the full value.
                gold.setText((int) diamondValue + "");
                money.setText(diamondValue / 20.0 + "");
            }
        });
    }
}
