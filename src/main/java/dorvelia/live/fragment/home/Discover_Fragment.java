/*
 * Builds the discover tab from one HomeDao.Find_List response: a horizontal list of hot entries, a
 * grid of the latest live entries and a banner. getLayout, initView and loadDataOnViewPager
 * override RBaseFragment hooks. initView wires the views and adapters, and both
 * loadDataOnViewPager and pull-to-refresh run getData. A tap on the hot list opens a user page,
 * and a tap on the grid opens a live room. Touching the banner disables the refresh gesture until
 * the touch ends, and taps on "more" go to the listener set through setOnMore.
 */
package dorvelia.live.fragment.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.activity.LiveActivity;
import dorvelia.live.activity.home.UserHomeActivity;
import dorvelia.live.adapter.Discover_HotList_Adapter;
import dorvelia.live.adapter.Discover_NewLive_Adapter;
import dorvelia.live.bean.Home_Find_Bean;
import dorvelia.live.bean.RBanner;
import dorvelia.live.dao.HomeDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.fragment.RBaseFragment;
import dorvelia.live.view.NoScrollerGridView;
import dorvelia.live.view.RBannerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class Discover_Fragment extends RBaseFragment implements SwipeRefreshLayout.OnRefreshListener, Discover_HotList_Adapter.OnItemClickListener, AdapterView.OnItemClickListener, RBannerView.LoopTouchListener {

    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.gv_new_live)
    NoScrollerGridView mGvNewLive;
    @BindView(R.id.rl_hot_live)
    RecyclerView mRl_hot_live;
    @BindView(R.id.sr_discover)
    SwipeRefreshLayout mSr_discover;
    Discover_NewLive_Adapter newLive_adapter;
    Discover_HotList_Adapter adapter;
    private RBannerView bannerView;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home_discover;
    }

    @Override
    protected void initView(final View view) {
        // Fields are bound first, because the rest of initView uses mSr_discover, mRl_hot_live and
        // mGvNewLive.
        ButterKnife.bind(this, view);

        // bannerView carries no binding annotation, so it is looked up by id here.
        bannerView = view.findViewById(R.id.bannerView);
        mSr_discover.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color
                .holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The fragment itself is the refresh listener, so a pull calls onRefresh, which runs
        // getData.
        mSr_discover.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager
                .HORIZONTAL, false);
        mRl_hot_live.setLayoutManager(layoutManager);
        adapter = new Discover_HotList_Adapter();
        mRl_hot_live.setAdapter(adapter);
        // The hot list reports taps as a uid string to onItemClick(String).
        adapter.setOnItemClickListener(this);
        newLive_adapter = new Discover_NewLive_Adapter(getActivity());
        mGvNewLive.setAdapter(newLive_adapter);
        // Grid taps go to the AdapterView overload of onItemClick, which reads the entry by
        // position.
        mGvNewLive.setOnItemClickListener(this);
        bannerView.setLoopTouchListener(this);
    }

    @Override
    protected void loadDataOnViewPager() {
        getData();
    }

    private void getData() {
        // The spinner is shown for loads started from code as well as for pulls. onFinish and
        // onNoNetWork both clear it, so it stops whether the request completes or no network is
        // available.
        mSr_discover.setRefreshing(true);
        HomeDao.getInstance().Find_List(getActivity(), new ResultCallBack() {

            @Override
            public void onFinish() {
                mSr_discover.setRefreshing(false);
            }

            @Override
            public void onNoNetWork() {
                mSr_discover.setRefreshing(false);
            }

            @Override
            public void onSuccess(JsonData data) {
                // The response is parsed into one Home_Find_Bean, which carries the hot list, the
                // latest list and the slides.
                Home_Find_Bean home_find_bean = data.getBean(Home_Find_Bean.class);
                setData(home_find_bean);
            }
        });
    }


    private void setData(Home_Find_Bean home_find_bean) {
        home_find_bean.getSlide();
        adapter.setList(home_find_bean.getHot_list());
        // The hot list and the latest list each reach their adapter here.
        List<Home_Find_Bean.LatestListEntity> latest_list = home_find_bean.getLatest_list();
        // The banner shows bundled images instead of the server slides
        List<RBanner> list = new ArrayList<>();
        list.add(new RBanner(R.mipmap.banner1));
        list.add(new RBanner(R.mipmap.banner2));
        list.add(new RBanner(R.mipmap.banner3));
        bannerView.setData(list);
        // The grid adapter receives the latest list after the banner is filled.
        newLive_adapter.setList(latest_list);
    }

    @OnClick({R.id.tv_more, R.id.tv_new_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                onmore.OnMore();
                break;
        }
    }

    /**
     * The receiver for "more" taps, assigned only through setOnMore.
     */
    OnMore onmore;

    @Override
    public void onRefresh() {

        getData();

    }

    @Override
    public void onItemClick(String uid) {
        // The uid travels under the "uid" extra, the same key the other home fragments use to open
        // UserHomeActivity.
        Intent intent = new Intent(getActivity(), UserHomeActivity.class);
        intent.putExtra("uid", uid);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is read from the grid's own adapter, so the position and the data come from
        // the same list.
        Home_Find_Bean.LatestListEntity bean = newLive_adapter.getItem(position);
        // The live room is opened with the entry's tel, chatroom id and play id.
        LiveActivity.startActivity(getActivity(), bean.getTel(), bean.getChatroom_id(), bean.getPlay_id());
    }

    @Override
    public void onTouch() {
        // Disabling the SwipeRefreshLayout while the banner is touched keeps a drag on the banner
        // from starting a refresh; onCancel enables it again.
        mSr_discover.setEnabled(false);
    }

    @Override
    public void onCancel() {
        mSr_discover.setEnabled(true);
    }

    public void setOnMore(OnMore onmore) {
            this.onmore = onmore;
    }

    /**
     * Single-method callback that onClick invokes when tv_more is tapped.
     */
    public interface OnMore {
        void OnMore();
    }
}
