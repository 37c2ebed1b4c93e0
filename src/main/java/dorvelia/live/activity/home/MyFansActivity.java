/*
 * Fans list for the user whose id arrives in the "uid" extra. initView sets up the pull-to-refresh
 * colours, a refresh handler and the row click, then attaches a HomeSearchAdapter. initData loads
 * the fans through UserHomeDao.MyFans, puts them in the adapter and clears the refresh indicator
 * when the callback finishes. A pull to refresh simply calls initData again, and a tapped row
 * opens UserHomeActivity for that fan's uid.
 */
package dorvelia.live.activity.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dorvelia.live.R;
import dorvelia.live.adapter.HomeSearchAdapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.HomeSearchEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UserHomeDao;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * 我的粉丝界面
 */
public class MyFansActivity extends BaseActivity {

    @BindView(R.id.sr_fans) SwipeRefreshLayout mSrFans;
    @BindView(R.id.lv_my_fans) ListView mLvMyFans;
    HomeSearchAdapter adapter;
    String uid;

    @Override public void setRootView() {
        setContentView(R.layout.activity_my_fans);
        ButterKnife.bind(this);
    }

    @Override public void initView() {
        setTitle("我的粉丝");
        super.initView();
        //下拉刷新颜色
        mSrFans.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSrFans.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override public void onRefresh() {
                // A refresh reruns the whole load, including reading uid from the intent again.
                initData();
            }
        });
        //跳转到用户主页
        mLvMyFans.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent,View view,int position,long id)
            {
                // The row is taken from the adapter, so it reflects the most recent load.
                HomeSearchEntity homeSearchEntity = adapter.getItem(position);
                Intent intent=new Intent(MyFansActivity.this,UserHomeActivity.class);
                intent.putExtra("uid",homeSearchEntity.getUid());
                showActivity(intent);
            }
        });
        adapter = new HomeSearchAdapter(this);
        mLvMyFans.setAdapter(adapter);
    }

    @Override public void initData() {
        super.initData();
        // uid is read on every load. When the extra is missing it is null and is passed to MyFans
        // as is.
        uid = getIntent().getStringExtra("uid");
        UserHomeDao.getInstance().MyFans(this,uid,new ResultCallBack() {

            @Override public void onSuccess(JsonData data) {
                List<HomeSearchEntity> list = data.getList(HomeSearchEntity.class);
                // Each load replaces the adapter's whole list rather than appending to it.
                adapter.setList(list);
            }

            @Override public void onFinish() {
                super.onFinish();
                // Turning refreshing off in onFinish stops the pull-to-refresh spinner once the
                // callback reports the request is done.
                mSrFans.setRefreshing(false);
            }
        });
    }
}
