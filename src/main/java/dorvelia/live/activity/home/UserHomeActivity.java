/*
 * Shows the profile of the user whose uid comes with the launching intent, with up to three fan
 * avatars, and lets the viewer follow or unfollow that user. setRootView sets the layout and binds
 * the views. initData fires two independent UserHomeDao requests, one for the profile and one for
 * the fans, whose callbacks fill the views. onClick dispatches taps by view id. userInfo_bean is
 * the shared state: the profile callback sets it, and the focus button reads its is_focus flag to
 * choose Focus_add or Focus_del. Those two methods then update its flag and fan count locally
 * after the server call succeeds.
 */
package dorvelia.live.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import dorvelia.live.R;
import dorvelia.live.activity.my.MyFansContribute_Activity;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.bean.MyFansEntity;
import dorvelia.live.bean.UserInfo_Bean;
import dorvelia.live.dao.FocusDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UserHomeDao;
import dorvelia.live.utils.CircleImageView;
import dorvelia.live.utils.LocalData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

public class UserHomeActivity extends BaseActivity {


    @BindView(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_account)
    TextView mTvUserAccount;
    @BindView(R.id.tv_user_focus)
    TextView mTvUserFocus;
    @BindView(R.id.tv_user_fans)
    TextView mTvUserFans;
    @BindView(R.id.bt_focus)
    Button mBtFocus;
    @BindView(R.id.bt_msg)
    Button mBtMsg;
    @BindView(R.id.iv_one)
    CircleImageView mIvOne;
    @BindView(R.id.iv_tow)
    CircleImageView mIvTow;
    @BindView(R.id.iv_three)
    CircleImageView mIvThree;
    @BindView(R.id.tv_fans_up)
    TextView mTvFansUp;
    @BindView(R.id.tv_age)
    TextView mTvAge;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.tv_fzh)
    TextView mTvFzh;
    @BindView(R.id.tv_sign)
    TextView mTvSign;

    String uid;
    UserInfo_Bean userInfo_bean;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_user_home);
        // Binding directly after setContentView is needed because the required lookups need the
        // layout's views to exist.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        //跳转过来的数据
        uid = getIntent().getStringExtra("uid");
        //用户信息
        UserHomeDao.getInstance().User_Info(this, uid, LocalData.getUserID(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                userInfo_bean = data.getBean(UserInfo_Bean.class);
                // A null bean leaves every view at its layout default, and it also makes the focus
                // button do nothing, since onClick checks userInfo_bean.
                if (userInfo_bean != null) {
                    LoadImg.loadImg(mIvUserHead, userInfo_bean.getPic());
                    mTvUserName.setText(userInfo_bean.getNickname());
                    mTvFzh.setText(userInfo_bean.getSign_id());
                    mTvUserFans.setText("粉丝:" + userInfo_bean.getFans());
                    mTvUserFocus.setText("关注:" + userInfo_bean.getFocus());

                    //地址
                    String address = userInfo_bean.getAddress();
                    // Empty address, profession and signature each fall back to fixed placeholder
                    // text, so those rows are never blank.
                    if (!address.isEmpty()) {
                        mTvAddress.setText(userInfo_bean.getAddress());
                    } else {
                        mTvAddress.setText("木星");
                    }
                    //行业
                    String professional = userInfo_bean.getProfessional();
                    if (!professional.isEmpty()) {
                        mTvProfession.setText(professional);
                    } else {
                        mTvProfession.setText("未知");
                    }

                    mTvUserAccount.setText("小熊号:" + userInfo_bean.getSign_id());
                    //个性签名
                    String signature = userInfo_bean.getSignature();
                    if (!signature.isEmpty()) {
                        mTvSign.setText(userInfo_bean.getSignature());
                    } else {
                        mTvSign.setText("这家伙很懒，什么都没说");
                    }
                    // An is_focus of 1 means followed; any other value, including 0, shows the
                    // follow label, matching the check in onClick.
                    if (userInfo_bean.getIs_focus() == 1) {
                        mBtFocus.setText("已关注");
                    } else {
                        mBtFocus.setText("加关注");
                    }
                }
            }
        });

        //粉丝头像
        UserHomeDao.getInstance().Fans(this, uid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<MyFansEntity> myFansBeen = data.getList(MyFansEntity.class);
                // Up to three fan avatars are shown. A size of 1 fills mIvOne, a size of 2 fills
                // mIvOne and mIvTow, and the default branch fills all three, so a list of 5 shows
                // only its first three pictures. An empty or null list leaves all three images at
                // their defaults.
                if (myFansBeen != null && !myFansBeen.isEmpty()) {
                    switch (myFansBeen.size()) {
                        case 1:
                            LoadImg.loadImg(mIvOne, myFansBeen.get(0).getPic());
                            break;
                        case 2:
                            LoadImg.loadImg(mIvOne, myFansBeen.get(0).getPic());
                            LoadImg.loadImg(mIvTow, myFansBeen.get(1).getPic());
                            break;
                        default:
                            LoadImg.loadImg(mIvOne, myFansBeen.get(0).getPic());
                            LoadImg.loadImg(mIvTow, myFansBeen.get(1).getPic());
                            LoadImg.loadImg(mIvThree, myFansBeen.get(2).getPic());
                            break;

                    }
                }

            }
        });
    }

    @OnClick({R.id.tv_user_focus, R.id.tv_user_fans, R.id.bt_focus, R.id.bt_msg, R.id.tv_fans_up})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the five ids listed in @OnClick reach this method through the binder. Each
        // navigation case forwards this page's uid, so the next screen shows this user's data.
        switch (view.getId()) {
            case R.id.tv_user_focus:
                Intent intent = new Intent(getApplicationContext(), MyFocusActivity.class);
                intent.putExtra("uid", uid);
                showActivity(intent);
                break;
            case R.id.tv_user_fans:
                Intent intent1 = new Intent(getApplicationContext(), MyFansActivity.class);
                intent1.putExtra("uid", uid);
                showActivity(intent1);
                break;
            case R.id.bt_focus:
                if (userInfo_bean != null) {
                    int isfocus = userInfo_bean.getIs_focus();
                    // The choice rests on the cached is_focus, which Focus_add and Focus_del keep
                    // in step, so repeated taps alternate between unfollow and follow.
                    if (isfocus == 1) {
                        Focus_del();
                    } else {
                        Focus_add();
                    }
                }
                break;
            case R.id.bt_msg:
                Toast.makeText(UserHomeActivity.this, "敬请期待！", Toast.LENGTH_LONG).show();
                break;
            case R.id.tv_fans_up:
                Intent intent2 = new Intent(getApplicationContext(), MyFansContribute_Activity.class);
                intent2.putExtra("uid", uid);
                showActivity(intent2);
                break;
            default:
                break;
        }

    }

    //关注用户
    public void Focus_add() {
        FocusDao.getInstance().Focus_add(this, uid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The count is adjusted locally instead of being fetched again. With 10 fans the
                // label shows 11 and the bean is set to 11, so the next toggle starts from there.
                int fans = userInfo_bean.getFans();
                mTvUserFans.setText("粉丝:" + (fans + 1));
                userInfo_bean.setIs_focus(1);
                userInfo_bean.setFans(fans + 1);
                mBtFocus.setText("已关注");
            }
        });
    }

    //取消关注
    public void Focus_del() {
        FocusDao.getInstance().Focus_del(this, uid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // This mirrors Focus_add: the flag goes back to 0 and the cached fan count drops
                // by one, so 11 becomes 10 in both the bean and the label.
                userInfo_bean.setIs_focus(0);
                mBtFocus.setText("加关注");
                int fans = userInfo_bean.getFans();
                userInfo_bean.setFans(fans - 1);
                mTvUserFans.setText("粉丝:" + (fans - 1));
            }
        });
    }


}
