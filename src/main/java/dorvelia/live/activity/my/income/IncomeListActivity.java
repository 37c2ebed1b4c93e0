/*
 * Shows the income record list fetched by getMyAccount, or a no-data image when the list is empty.
 */
package dorvelia.live.activity.my.income;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import dorvelia.live.R;
import dorvelia.live.adapter.my.MoneyDetail_Adapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.My_AccountEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;

/**
 * 收益记录展示界面
 */

public class IncomeListActivity extends BaseActivity {

    private ImageView noData;
    private ListView listView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_income_list);
    }

    @Override
    public void initView() {

        setTitle("收益记录");

        noData = findViewById(R.id.noData);
        listView = findViewById(R.id.listView);

        getData();
    }

    /**
     * Makes exactly one of the list and the no-data image visible; b true shows the list.
     */
    private void hasData(boolean b) {
        if (b) {
            listView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    private void getData() {
        MyDao.getInstance().getMyAccount(this, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // A new adapter is built for each response and set on the list, replacing any
                // earlier one.
                MoneyDetail_Adapter adapter = new MoneyDetail_Adapter(IncomeListActivity.this);
                adapter.setList(data.getList(My_AccountEntity.class));
                listView.setAdapter(adapter);
                // Decided from the adapter count, so an empty result (count 0) shows noData; until
                // a response arrives both views keep their layout visibility.
                hasData(adapter.getCount() > 0);
            }
        });
    }
}
