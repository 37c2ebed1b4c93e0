/*
 * Lists the fans who contributed to the user given by the "uid" extra. initData reads that uid,
 * starts the first load and sets up pull-to-refresh to load again. It also makes a tap open that
 * fan's UserHomeActivity. getNetData asks UserHomeDao for the fans list, stores it in myFansList,
 * hands it to the adapter and stops the refresh spinner when the request finishes.
 */
package dorvelia.live.activity.my;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import dorvelia.live.R;
import dorvelia.live.activity.home.UserHomeActivity;
import dorvelia.live.adapter.My_Fans_Adapter;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.MyFansEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UserHomeDao;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MyFansContribute_Activity extends BaseActivity {

    @BindView(R.id.lv_fans_list)
    ListView mLvFansList;
    My_Fans_Adapter adapter;
    @BindView(R.id.sr_fans_list)
    SwipeRefreshLayout mSr_fans_list;

    @Override
    public void setRootView() {
        setContentView(R.layout.activty_fans_contribute);
        ButterKnife.bind(this);
    }

    /**
     * This is the same list the adapter shows, so a tapped position indexes the matching fan.
     */
    List<MyFansEntity> myFansList;

    @Override
    public void initData() {
        super.initData();
        setTitle("粉丝贡献榜");
        // uid must be read before getNetData, because that method sends it with the request.
        uid = getIntent().getStringExtra("uid");
        // The adapter is created further down in this method, so this first request's onSuccess
        // has to run after initData returns for adapter to be set.
        getNetData();
        mSr_fans_list.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSr_fans_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
        mLvFansList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyFansContribute_Activity.this, UserHomeActivity.class);
                // The tapped position is looked up in myFansList, the list most recently given to
                // the adapter.
                intent.putExtra("uid", myFansList.get(position).getUid());
                showActivity(intent);
            }
        });

        adapter = new My_Fans_Adapter(this);
        mLvFansList.setAdapter(adapter);


    }

    String uid;

    private void getNetData() {
        UserHomeDao.getInstance().Fans(this, uid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                myFansList = data.getList(MyFansEntity.class);
                adapter.setList(myFansList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the spinner after both the first load and each pull-to-refresh.
                mSr_fans_list.setRefreshing(false);
            }
        });

    }
}
