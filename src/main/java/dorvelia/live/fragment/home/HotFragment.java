/*
 * Shows the hot tab: a vertical RecyclerView with a banner in its header, followed by entries from
 * HomeDao.HomeHot, with pull-to-refresh. onCreateView inflates and binds the views. initView then
 * creates the adapter, inflates the header into it and wires refresh and taps, before initData
 * requests data; the callbacks rely on adapter, bannerView and mSrHot already being set. A success
 * stores the entries in homeFansHotEntityList, which the tap handler indexes by position. A tap
 * opens a live room for entries whose is_play is 1 and the user home page otherwise, but only
 * after checking that the local user id is set.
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
import dorvelia.live.activity.LiveActivity;
import dorvelia.live.activity.home.UserHomeActivity;
import dorvelia.live.adapter.HomeHotAdapter;
import dorvelia.live.bean.HomeFans_HotEntity;
import dorvelia.live.bean.HomeHotBean;
import dorvelia.live.bean.RBanner;
import dorvelia.live.dao.HomeDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.livemodel.MySelfInfo;
import dorvelia.live.utils.ToastUtils;
import dorvelia.live.view.RBannerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class HotFragment extends Fragment {


    @BindView(R.id.rv_hot)
    RecyclerView mRvHot;
    @BindView(R.id.sr_hot)
    SwipeRefreshLayout mSrHot;
    /**
     * This view is not bound by ButterKnife, because it lives in the header view that initView
     * inflates separately from mHot_View.
     */
    RBannerView bannerView;
    View mHot_View;
    HomeHotAdapter adapter;
    private int mPage;
    List<HomeFans_HotEntity> homeFansHotEntityList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mHot_View = inflater.inflate(R.layout.fragment_home_hot, container, false);
        // Binding must come before initView, which uses mSrHot and mRvHot.
        ButterKnife.bind(this, mHot_View);
        initView();
        initData(false);
        return mHot_View;
    }

    private void initData(final boolean isRefresh) {
        HomeDao.getInstance().HomeHot(getActivity(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // One HomeHotBean carries both the picture list and the entry list.
                HomeHotBean homeHotBean = data.getBean(HomeHotBean.class);
                List<String> slide = homeHotBean.getPic();
                // The entries are kept in a field so the click handler can map a tapped position
                // back to its entry.
                homeFansHotEntityList = homeHotBean.getList();
                if (isRefresh) {
                }
                setData(slide, homeFansHotEntityList);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The spinner is cleared in onFinish, so it resets after both the first load and a
                // delayed refresh.
                mSrHot.setRefreshing(false);
            }
        });
    }


    private void setData(List<String> slide, List<HomeFans_HotEntity> hot_list) {
        // The banner shows bundled images instead of the server pictures
        List<RBanner> list = new ArrayList<>();
        list.add(new RBanner(R.mipmap.banner1));
        list.add(new RBanner(R.mipmap.banner2));
        list.add(new RBanner(R.mipmap.banner3));
        bannerView.setData(list);
        // The adapter receives the whole response list, so each response replaces the rows that
        // were shown before.
        adapter.setList(hot_list);
    }

    private void initView() {
        mSrHot.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color
                .holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        mSrHot.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 200 ms delay the request is repeated with isRefresh set to true.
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
        // The header is inflated with no parent and becomes part of the adapter's rows through
        // setHeaderView. The banner is found inside this header, not in mHot_View.
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_head, null);
        bannerView = head.findViewById(R.id.bannerView);
        adapter.setHeaderView(head);
        mRvHot.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeHotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position indexes homeFansHotEntityList directly.
                HomeFans_HotEntity bean = homeFansHotEntityList.get(position);
                Intent intent = new Intent();
                // When the local user id is null, a toast is shown and nothing opens, whether or
                // not the entry is live.
                if (MySelfInfo.getInstance().getId() == null) {
                    ToastUtils.showToast("账号异常，退出试试", getActivity());
                } else {
                    // An is_play of 1 opens the live room with the entry's tel, chatroom id and
                    // play id; any other value opens UserHomeActivity with the "uid" extra.
                    if (bean.getIs_play() == 1) {
                        LiveActivity.startActivity(getActivity(), bean.getTel(), bean.getChatroom_id(),bean.getPlay_id());
                    } else {
                        intent.setClass(getActivity(), UserHomeActivity.class);
                        intent.putExtra("uid", bean.getUid());
                        startActivity(intent);
                    }
                }
            }
        });

        // Header taps are accepted but ignored.
        adapter.setOnHeadItemClickListener(new HomeHotAdapter.OnHeadItemClickListener() {
            @Override
            public void onHeadItemClick(int position) {

            }
        });

    }

}
