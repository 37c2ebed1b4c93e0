/*
 * Shows the income and expense list. setRootView inflates and binds the layout. initData then
 * creates the adapter, attaches it to the list and asks MyDao for the account entries, which go to
 * the adapter when they arrive.
 */
package dorvelia.live.activity.my;

import android.widget.ListView;

import dorvelia.live.R;
import dorvelia.live.adapter.my.MoneyDetail_Adapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.My_AccountEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MoneyDetail_Activity extends BaseActivity {

    @BindView(R.id.lv_detail_list)
    ListView mLvDetailList;
    MoneyDetail_Adapter adapter;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_money_detail);
        ButterKnife.bind(this);
    }
    @Override
    public void initData() {
        super.initData();
        setTitle("收支明细");
        // The adapter is built with the application context and set before the request starts, so
        // the callback always has an adapter to fill.
        adapter=new MoneyDetail_Adapter(getApplicationContext());
        mLvDetailList.setAdapter(adapter);
        MyDao.getInstance().My_Account(this, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The response is parsed as a list of My_AccountEntity items, and that list is
                // passed to the adapter.
                List<My_AccountEntity> my_accountEntities = data.getList(My_AccountEntity.class);
                adapter.setList(my_accountEntities);
            }
        });
    }
}
