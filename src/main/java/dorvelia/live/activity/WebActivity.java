/*
 * Shows a web page. openActivity puts the title and url into the intent, and initView sets the
 * title and loads the url after rewriting it with LoadDataUtil.toServer.
 */
package dorvelia.live.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.dao.LoadDataUtil;

/**
 * 网页页面：标题为 title，加载 url
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    /**
     * A static helper, so callers do not need to know the extra keys "title" and "url" that
     * initView reads.
     */
    public static void openActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initView() {
        setTitle(getIntent().getStringExtra("title"));
        mWebView = findViewById(R.id.webview);
        // Page addresses go through the same server rewrite that the application's image
        // downloader applies.
        mWebView.loadUrl(LoadDataUtil.toServer(getIntent().getStringExtra("url")));
    }
}
