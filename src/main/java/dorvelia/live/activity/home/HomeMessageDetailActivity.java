/*
 * Detail screen that shows the time and text of one message, taken from the "time" and "info"
 * intent extras that the message list puts in when a row is tapped.
 */
package dorvelia.live.activity.home;

import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 消息详情界面
 */
public class HomeMessageDetailActivity extends BaseActivity {


    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.tv_context) TextView mTvContext;

    @Override public void setRootView() {
        setContentView(R.layout.activity_home_message_detail);
        setTitle("系统消息");
        ButterKnife.bind(this);
    }

    @Override public void initView() {
        super.initView();
        // getStringExtra returns null when an extra was not supplied, and the view then shows no
        // text.
        String time = getIntent().getStringExtra("time");
        String info = getIntent().getStringExtra("info");

        mTvTime.setText(time);
        mTvContext.setText(info);
    }
}
