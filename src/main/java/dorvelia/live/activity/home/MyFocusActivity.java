/*
 * Shows a pull-to-refresh list of the users that a given uid follows, and opens a user's home page
 * when a row is tapped. initView binds the views, reads the uid extra, attaches the adapter and
 * wires the refresh and click listeners. initData then asks UserHomeDao for the followed list and
 * hands it to the adapter. initData relies on initView having run first, because it uses uid,
 * adapter and mSrFocus.
 */
package dorvelia.live.activity.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dorvelia.live.R;
import dorvelia.live.adapter.MyFocusAdapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.MyFocusEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UserHomeDao;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MyFocusActivity extends BaseActivity {


    @BindView(R.id.sr_focus)
    SwipeRefreshLayout mSrFocus;
    @BindView(R.id.lv_my_focus)
    ListView mLvMyFocus;
    MyFocusAdapter adapter;
    String uid;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_focus);
        setTitle("我的关注");
    }

    @Override
    public void initData() {
        super.initData();

        // The same request serves both the first load and every pull-to-refresh, since onRefresh
        // calls initData again.
        UserHomeDao.getInstance().MyFocus(this, uid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<MyFocusEntity> list = data.getList(MyFocusEntity.class);
                adapter.setList(list);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mSrFocus.setRefreshing(false);
            }

        });
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // The uid extra names whose followed list is shown; getStringExtra yields null if the
        // launching intent did not set it.
        uid = getIntent().getStringExtra("uid");
        adapter = new MyFocusAdapter(this);
        mLvMyFocus.setAdapter(adapter);
        mSrFocus.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSrFocus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mLvMyFocus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's entity supplies the uid passed on, so UserHomeActivity loads
                // that followed user's profile.
                MyFocusEntity myFocusEntity = adapter.getItem(position);
                Intent intent = new Intent(MyFocusActivity.this, UserHomeActivity.class);
                intent.putExtra("uid",myFocusEntity.getUid());
                showActivity(intent);

            }
        });
    }
}
