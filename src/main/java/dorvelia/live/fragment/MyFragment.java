/*
 * Builds the "my" profile screen: it inflates the layout, binds its views through ButterKnife,
 * fills them from the locally stored user, and opens other screens when profile items are tapped.
 * inflaterView binds the views and starts a network request; onResume redraws avatar, nickname, id
 * and verification label from LocalData and repeats the request. getNetData's callback overwrites
 * only the follow and fan count texts. onClick routes every bound click by view id to an Activity,
 * some of them given the current user id as the "uid" extra.
 */
package dorvelia.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.activity.home.HomeMessageActivity;
import dorvelia.live.activity.home.MyFansActivity;
import dorvelia.live.activity.home.MyFocusActivity;
import dorvelia.live.activity.my.MyAccount_Activity;
import dorvelia.live.activity.my.UserVipData;
import dorvelia.live.activity.my.MyFansContribute_Activity;
import dorvelia.live.activity.my.MyInfoActivity;
import dorvelia.live.activity.my.My_Settings;
import dorvelia.live.activity.my.UpdateHeadActivity;
import dorvelia.live.activity.my.income.MyGains_Activity;
import dorvelia.live.base.BaseFragment;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.bean.UserInfo_Bean;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.dao.UserHomeDao;
import dorvelia.live.utils.CircleImageView;
import dorvelia.live.utils.LocalData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_user_head)
    CircleImageView mIvUserHead;
    @BindView(R.id.iv_edit)
    ImageView mIvEdit;
    @BindView(R.id.iv_message)
    ImageView mIvMessage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_number)
    TextView mTvUserNumber;
    @BindView(R.id.tv_user_attention)
    TextView mTvUserAttention;
    @BindView(R.id.tv_user_fans)
    TextView mTvUserFans;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_earnings)
    TextView mTvEarnings;
    @BindView(R.id.tv_fans)
    TextView mTvFans;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_set)
    TextView mTvSet;
    @BindView(R.id.tv_is_vip)
    TextView mTv_is_vip;
    @BindView(R.id.ll_vip)
    LinearLayout mLl_Vip;//认证跳到认证界面
    /**
     * Keeps the inflated layout that the views were bound from.
     */
    View rootView;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before getNetData, because its callback writes into mTvUserAttention
        // and mTvUserFans.
        ButterKnife.bind(this, rootView);
        getNetData();
        return rootView;
    }

    @Override
    @OnClick({R.id.iv_user_head, R.id.tv_user_fans, R.id.iv_edit, R.id.iv_message, R.id.tv_user_attention, R.id.tv_account, R.id.tv_earnings, R.id.tv_fans, R.id.tv_set, R.id.tv_myfans, R.id.tv_myatt ,R.id.ll_vip})
    public void onClick(View view) {
        Intent intent;
        // Ids listed in @OnClick but missing from this switch would fall through without any
        // action.
        switch (view.getId()) {
            // For check_state 1 or 2 the tap does nothing, so verification data can only be opened
            // while unverified.
            case R.id.ll_vip:  //认证  得判断是否未认证
                if (LocalData.getBean().getCheck_state() == 0) {  //0=未认证,1=认证中,2=已认证
                    intent = new Intent(getActivity(), UserVipData.class);
                    startActivity(intent);
                }
                break;
            // Same target and extra as tv_user_attention, so both entries open the current user's
            // follow list.
            case R.id.tv_myatt: //关注
                intent = new Intent(getActivity(),MyFocusActivity.class);
                intent.putExtra("uid", LocalData.getUserID());
                startActivity(intent);
                break;
            // tv_myfans falls through to tv_user_fans, so both open the fan list for the current
            // user.
            case R.id.tv_myfans: //粉丝
            case R.id.tv_user_fans:  //粉丝
                intent = new Intent(getActivity(), MyFansActivity.class);
                intent.putExtra("uid", LocalData.getUserID());
                startActivity(intent);
                break;
            case R.id.iv_edit://资料
                intent = new Intent(getActivity(), MyInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_user_attention://关注
                intent = new Intent(getActivity(), MyFocusActivity.class);
                intent.putExtra("uid", LocalData.getUserID());
                startActivity(intent);
                break;
            case R.id.iv_user_head://头像修改
                intent = new Intent(getActivity(), UpdateHeadActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_message://信息
                intent = new Intent(getActivity(), HomeMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_set://设置
                intent = new Intent(getActivity(), My_Settings.class);
                startActivity(intent);
                break;
            case R.id.tv_account://我的账户
                intent = new Intent(getActivity(), MyAccount_Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_earnings://收益
                intent = new Intent(getActivity(), MyGains_Activity.class);
                startActivity(intent);
                break;
            case R.id.tv_fans: //粉丝贡献值
                intent = new Intent(getActivity(), MyFansContribute_Activity.class);
                startActivity(intent);
                break;
        }
    }


    private void getNetData() {
        // The current user id is passed in both id positions, so the request fetches the user's
        // own info.
        UserHomeDao.getInstance().User_Info(getActivity(), LocalData.getUserID(), LocalData.getUserID(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData beans) {
                // A null bean leaves the existing count texts unchanged.
                UserInfo_Bean bean = beans.getBean(UserInfo_Bean.class);
                if (bean != null) {
                    // For example, getFocus() returning 12 yields "关注12", and getFans() returning
                    // 5 yields "粉丝5".
                    mTvUserAttention.setText(String.format("关注%s", bean.getFocus()));
                    mTvUserFans.setText(String.format("粉丝%s", bean.getFans()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the locally stored user each time the fragment resumes, so edits made on other
        // screens show up on return.
        UserEntity bean = LocalData.getBean();
        //头像
        LoadImg.loadImg(mIvUserHead, bean.getPic());
        //昵称
        mTvUserName.setText(bean.getNickname());
        // The sign id is shown after the fixed label "小熊号：".
        mTvUserNumber.setText("小熊号：" + bean.getSign_id());
        // Any value other than 1 or 2, such as 0, shows "未认证".
        int check_state = bean.getCheck_state();
        if (check_state == 1) {
            mTv_is_vip.setText("认证中");
        } else if (check_state == 2) {
            mTv_is_vip.setText("已认证"); //check_state   1=认证中,2=已认证
        } else
            mTv_is_vip.setText("未认证");
        // Re-requesting on each resume keeps the follow and fan counts current after returning
        // from the follow or fan lists.
        getNetData();

    }
}
