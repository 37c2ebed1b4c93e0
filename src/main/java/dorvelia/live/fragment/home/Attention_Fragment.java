/*
 * Shows a vertical list of entries fetched through HomeDao.Fans, with pull-to-refresh.
 * onCreateView inflates the layout and binds the views. initView then wires the refresh layout and
 * adapter before initData starts the first request; this order matters because the request
 * callbacks use adapter and mSrHot. Each successful response replaces fansBeanList and the
 * adapter's list. A tap looks an entry up in fansBeanList by position, so the click handler and
 * the adapter share that list.
 */
package dorvelia.live.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorvelia.live.R;
import dorvelia.live.activity.home.UserHomeActivity;
import dorvelia.live.adapter.HomeHotAdapter;
import dorvelia.live.bean.HomeFans_HotEntity;
import dorvelia.live.dao.HomeDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class Attention_Fragment extends Fragment {

    @BindView(R.id.rv_hot)
    RecyclerView mRvHot;
    @BindView(R.id.sr_hot)
    SwipeRefreshLayout mSrHot;
    /**
     * Root view inflated in onCreateView and returned to the framework as the fragment's view.
     */
    View mAttention_view;
    private int mPage;
    HomeHotAdapter adapter;
    View mHot_View;
    List<HomeFans_HotEntity> fansBeanList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAttention_view = inflater.inflate(R.layout.fragment_home_attention, container, false);
        // Binding has to happen before initView, which dereferences mSrHot and mRvHot.
        ButterKnife.bind(this, mAttention_view);
        initView();
        initData(false);
        return mAttention_view;
    }


    private void initView() {
        mSrHot.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color
                .holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSrHot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull waits 200 ms on the current thread's looper and then requests again,
                // passing true as isRefresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(true);
                    }
                }, 200);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager
                .VERTICAL, false);
        mRvHot.setLayoutManager(layoutManager);
        adapter = new HomeHotAdapter();
        adapter.setOnItemClickListener(new HomeHotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes fansBeanList directly, so it must be the same list
                // that setData gave the adapter.
                HomeFans_HotEntity homeFans_hotEntity = fansBeanList.get(position);
                Intent intent = new Intent();
                // Only users who are not currently live open their home page
                if (homeFans_hotEntity.getIs_play() != 1) {
                    intent.setClass(getActivity(), UserHomeActivity.class);
                    intent.putExtra("uid", homeFans_hotEntity.getUid());
                    startActivity(intent);
                }
            }
        });
        // Header taps are accepted but do nothing.
        adapter.setOnHeadItemClickListener(new HomeHotAdapter.OnHeadItemClickListener() {
            @Override
            public void onHeadItemClick(int position) {

            }
        });
        mRvHot.setAdapter(adapter);
    }

    /**
     * isRefresh only tells a pull apart from the first load; both paths store the new list and
     * pass it to setData in the same way.
     */
    private void initData(final boolean isRefresh) {
        HomeDao.getInstance().Fans(getActivity(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The whole response list replaces the previous one rather than being appended, so
                // a refresh shows only what this response returned.
                fansBeanList = data.getList(HomeFans_HotEntity.class);
                if (isRefresh) {
                }
                setData(fansBeanList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is stopped here, after super.onFinish, for the first load as well as
                // for pulls.
                mSrHot.setRefreshing(false);
            }
        });
    }

    /**
     * The list is handed to the adapter unchanged.
     */
    private void setData(List<HomeFans_HotEntity> FansBeanList) {
        adapter.setList(FansBeanList);
    }


}
