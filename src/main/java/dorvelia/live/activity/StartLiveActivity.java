/*
 * Screen for starting a live broadcast: the user types a title and either shares a fixed
 * invitation through WeChat, QQ or WeChat Moments using the inherited share method, or starts the
 * live screen. All four clicks arrive at one onClick, which switches on the view id.
 */
package dorvelia.live.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import dorvelia.live.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 发起直播页面
 */
public class StartLiveActivity extends ShareActivity {

    /**
     * The generated binder in this package assigns these fields directly, so they must not be
     * private.
     */
    @BindView(R.id.et_title) AppCompatEditText mEtTitle;
    @BindView(R.id.iv_wx) ImageView mIvWx;
    @BindView(R.id.iv_qq) ImageView mIvQq;
    @BindView(R.id.iv_pyq) ImageView mIvPyq;
    @BindView(R.id.bt_start) Button mBtStart;


    /**
     * The share title, text and link are constants; the typed title is not part of what gets
     * shared.
     */
    private String title = "旅游看直播，走着瞧！";
    private String content = "我在小熊出动做旅游直播，哪好玩哪好吃，快来看看啊!";
    private String url = "http://m.live-share.example/col.jsp?id=135";


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_live);
        // Binding must follow setContentView, because the binder looks the views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_wx, R.id.iv_qq, R.id.iv_pyq, R.id.bt_start}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wx:
                share(SHARE_MEDIA.WEIXIN,title,content,url);
                break;
            case R.id.iv_qq:
                share(SHARE_MEDIA.QQ,title,content,url);
                break;
            case R.id.iv_pyq:
                share(SHARE_MEDIA.WEIXIN_CIRCLE,title,content,url);
                break;
            case R.id.bt_start:
                // The title is trimmed, so an empty or all-space field passes an empty string on
                // to LiveActivity.
                LiveActivity.startActivity(this,mEtTitle.getText().toString().trim());
                // finish removes this screen, so going back from the live screen does not return
                // to the setup form.
                finish();
                break;
        }
    }
}
