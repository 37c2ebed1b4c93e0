/*
 * Entry screen after login. A user without the saved login flag is sent to LoginActivity.
 * Otherwise the screen makes sure LocalData holds a user bean, logging in again with the stored
 * phone when it is missing, before it builds the UI. initView logs into the IM service, wires the
 * bottom Home/My switch and the three home tabs, and binds a ViewPager whose pages are the
 * attention, hot and discover fragments. The tab buttons, OnMore and swipes all move the same
 * pager, and its page-change listener recolours the tabs, so the highlight follows whichever path
 * changed the page. The My fragment is added the first time its tab is pressed.
 */
package dorvelia.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import dorvelia.live.activity.StartLiveActivity;
import dorvelia.live.activity.home.HomeSearchActivity;
import dorvelia.live.activity.login.LoginActivity;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoginDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.fragment.MyFragment;
import dorvelia.live.fragment.home.Attention_Fragment;
import dorvelia.live.fragment.home.Discover_Fragment;
import dorvelia.live.fragment.home.HotFragment;
import dorvelia.live.livemodel.MySelfInfo;
import dorvelia.live.presenters.LoginHelper;
import dorvelia.live.presenters.viewinface.LoginView;
import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.SPUtil;
import dorvelia.live.utils.ToastUtils;

/**
 * 主页面：首页（关注、热门、发现）、开播、我的
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, LoginView,
        Discover_Fragment.OnMore {

    private ViewPager mVpHome;
    private TextView[] mTabs;
    private View mLlHome;
    private View mFlMy;
    private TextView mTvHome;
    private TextView mTvMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtil sp = SPUtil.getInstance(this, "lzb_233");
        // Without the login flag in this preferences store, the activity finishes before
        // setContentView, so none of the view lookups below run.
        if (!sp.getBoolean("is_login", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // LocalData can be empty after the process restarts even though the saved flag says logged
        // in; initView has to wait for the bean because imLogin reads its phone and room id.
        if (LocalData.getBean() == null) {
            // 重新打开应用：用保存的账号再登录一次
            LoginDao.getInstance().Login(this, sp.getString("phone", ""), new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    // initView runs only from this success callback, after the bean is stored,
                    // because imLogin dereferences it.
                    LocalData.setBean(data.getBean(UserEntity.class));
                    initView();
                }
            });
        } else {
            initView();
        }
    }

    private void initView() {
        imLogin(LocalData.getBean());
        mLlHome = findViewById(R.id.ll_home);
        mFlMy = findViewById(R.id.fl_my);
        mTvHome = findViewById(R.id.tv_home);
        mTvMy = findViewById(R.id.tv_my);
        mTvHome.setOnClickListener(this);
        mTvMy.setOnClickListener(this);
        findViewById(R.id.tv_start_live).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        // The array order defines the page indexes: 0 attention, 1 hot, 2 discover, which match
        // getItem and the onClick cases.
        mTabs = new TextView[]{findViewById(R.id.tv_attention),
                findViewById(R.id.tv_hot), findViewById(R.id.tv_discover)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        mVpHome = findViewById(R.id.vp_home);
        mVpHome.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter reuses an existing fragment for a position and only calls
                // getItem when none exists, so each case creates its fragment once per position.
                switch (position) {
                    case 0:
                        return new Attention_Fragment();
                    case 1:
                        return new HotFragment();
                    default:
                        return new Discover_Fragment();
                }
            }

            @Override
            public int getCount() {
                // The page count comes from the tab array, so a new tab needs a matching case;
                // otherwise any extra position falls through to Discover_Fragment.
                return mTabs.length;
            }
        });
        mVpHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(mTabs, position);
            }
        });
        // The home pager opens on the hot page, with its tab coloured and the Home area shown.
        mVpHome.setCurrentItem(1);
        selectTab(mTabs, 1);
        showHome(true);
    }

    /**
     * 登录聊天服务，并记下 IM 账号（手机号）与房间号
     */
    private void imLogin(UserEntity user) {
        // The IM identity is the user's phone number, and the room number is the user's chat room
        // id.
        MySelfInfo.getInstance().setId(user.getTel());
        MySelfInfo.getInstance().setMyRoomNum(user.getChatroom_id());
        new LoginHelper(this, this).imLogin(user.getTel());
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof Discover_Fragment) {
            ((Discover_Fragment) fragment).setOnMore(this);
        }
    }

    // 发现页的“更多”切到热门
    @Override
    public void OnMore() {
        mVpHome.setCurrentItem(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_attention:
                mVpHome.setCurrentItem(0);
                break;
            case R.id.tv_hot:
                mVpHome.setCurrentItem(1);
                break;
            case R.id.tv_discover:
                mVpHome.setCurrentItem(2);
                break;
            case R.id.tv_search:
                startActivity(new Intent(this, HomeSearchActivity.class));
                break;
            case R.id.tv_start_live:
                startActivity(new Intent(this, StartLiveActivity.class));
                break;
            case R.id.tv_home:
                showHome(true);
                break;
            case R.id.tv_my:
                // Checking the container first stops repeated taps, or a restored fragment, from
                // stacking a second MyFragment.
                if (getSupportFragmentManager().findFragmentById(R.id.fl_my) == null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.fl_my, new MyFragment()).commit();
                }
                showHome(false);
                break;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden area takes no space; the bottom tab index is 0 for
     * Home and 1 for My.
     */
    private void showHome(boolean home) {
        mLlHome.setVisibility(home ? View.VISIBLE : View.GONE);
        mFlMy.setVisibility(home ? View.GONE : View.VISIBLE);
        selectTab(new TextView[]{mTvHome, mTvMy}, home ? 0 : 1);
    }

    /**
     * Colours the tab at position with colorAccent and every other tab gray; a position outside
     * the array leaves all tabs gray.
     */
    private void selectTab(TextView[] tabs, int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? ContextCompat.getColor(this, R.color.colorAccent) : Color.GRAY);
        }
    }

    @Override
    public void loginSucc(boolean isFirst) {
    }

    @Override
    public void loginFail() {
        ToastUtils.showToast("直播服务登录失败", this);
    }
}
