/*
 * Shows the user's diamond balance and a list of deposit options. initData binds the views, sets
 * up the adapter and loads data through getData. Tapping an option opens Pay_Activity for a
 * result, and a result of 200 triggers a fresh fetch. The right title icon opens
 * MoneyDetail_Activity.
 */
package dorvelia.live.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.activity.Pay_Activity;
import dorvelia.live.adapter.my.MyAccount_Adapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.My_DiamondEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MyAccount_Activity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.lv_deposit)
    ListView mLvDeposit;

    MyAccount_Adapter adapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_account);

    }

    @Override
    public void initData() {
        super.initData();
        // Binding happens here rather than in setRootView, and it must stay before the lines below
        // that use mLvDeposit.
        ButterKnife.bind(this);
        setTitle("我的账户");
        adapter = new MyAccount_Adapter(getApplicationContext());
        mLvDeposit.setAdapter(adapter);

        getRight_Icon().setImageResource(R.mipmap.wdzh_zhmx);
        getData();


        //list点击事件
        mLvDeposit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen option's _id is passed to Pay_Activity as the "id" extra.
                Intent intent = new Intent(MyAccount_Activity.this, Pay_Activity.class);
                intent.putExtra("id", adapter.getItem(position).get_id());
                    // Request code 123 is the value onActivityResult checks for.
                    startActivityForResult(intent,123);
            }
        });


    }

    private void getData() {
        MyDao.getInstance().My_Diamond(this, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                My_DiamondEntity my_diamondEntity = data.getBean(My_DiamondEntity.class);
                // The diamond value is joined with an empty string to get its text; the same
                // response also carries the option list for the adapter.
                mTvMoney.setText(my_diamondEntity.getDiamond() + "");
                adapter.setList(my_diamondEntity.getList());
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        showActivity(MoneyDetail_Activity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 200 for request 123 reloads the data; any other result leaves the shown
        // values as they are.
        if(requestCode==123&&resultCode==200){
            getData();
        }
    }
}
