/*
 * Recharge screen. It reads the package id from the intent, and when pay is tapped it sends that
 * id through MyDao.buyZuanshi. On success it shows a toast, returns result code 200 to the caller
 * and closes.
 */
package dorvelia.live.activity;

import android.view.View;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.ToastUtils;

/**
 * 充值：购买所选的钻石套餐，成功后返回200让账户刷新
 */
public class Pay_Activity extends BaseActivity {
    private int id;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_pay);
    }

    @Override
    public void initView() {
        setTitle("充值");
        // A missing extra yields 0, and that value is still sent to buyZuanshi.
        id = getIntent().getIntExtra("id", 0);
        findViewById(R.id.pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay:
                pay();
                break;
        }
    }

    private void pay() {
        MyDao.getInstance().buyZuanshi(this, id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                ToastUtils.showToast("充值成功", Pay_Activity.this);
                // A caller that opened this screen for a result can check for 200 to know the
                // purchase went through.
                setResult(200);
                finish();
            }
        });
    }
}
