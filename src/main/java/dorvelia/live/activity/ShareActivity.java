/*
 * Base screen for sharing through the social SDK. share hands the title, text and url for one
 * platform to UMShareAPI. One listener reports success, failure or cancellation as a toast.
 */
package dorvelia.live.activity;

import android.support.v7.app.AppCompatActivity;

import dorvelia.live.utils.ToastUtils;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 可分享的页面，结果以提示显示
 */
public class ShareActivity extends AppCompatActivity {

    /**
     * A single listener per activity is reused by every share call, and its toasts use this
     * activity as the context.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功", ShareActivity.this);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败", ShareActivity.this);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消", ShareActivity.this);
        }
    };

    public void share(SHARE_MEDIA platform, String title, String text, String url) {
        UMShareAPI.get(this).share(this, platform, title, text, url, shareListener);
    }
}
