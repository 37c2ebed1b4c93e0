/*
 * Base screen for the app's activities. The int overload of setContentView wraps each subclass
 * layout in a shared frame that has a title bar. onCreate then runs a fixed order: setRootView,
 * then initView, initData and initWidget. The back icon in the title bar finishes the activity,
 * and both right-side views send their clicks to onRightClick, which subclasses can override. The
 * show and skip helpers start other activities through the aty field, and the skip helpers also
 * finish this one.
 */
package dorvelia.live.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorvelia.live.R;

/**
 * 基类 确保每个页面使用统一
 *
 */

public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Container inside the shared frame that holds the subclass layout; it is null until
     * setContentView(int) runs.
     */
    public ViewGroup vg;
    // 上下文
    public Activity aty;
    protected View mBaseView;
    protected ImageView mBack;
    protected TextView mTitle;
    protected ImageView mIv_Right;
    protected TextView mTv_right;
    protected RelativeLayout rl_title_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // aty is only assigned on the next line, after setRootView returns, so setRootView must
        // not call showActivity or skipActivity, because both dereference aty.
        setRootView();
        aty = BaseActivity.this;
        initView();
        initData();
        initWidget();
    }

    public void initView() {

    }

    /**
     * Only this int overload builds the frame: the given layout is inflated into linearlayout_base
     * of common_base, and the title bar fields are bound afterwards, so setTitle, TitleHide and
     * setRight work only after this call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.common_base);
        vg = findViewById(R.id.linearlayout_base);
        getLayoutInflater().inflate(layoutResID, vg);
        setupView();

    }

    private void setupView() {
        mTitle = findViewById(R.id.tv_titles);
        mBack = findViewById(R.id.iv_back);
        mIv_Right = findViewById(R.id.iv_right);
        rl_title_bg = findViewById(R.id.rl_title_bg);
        mTv_right = findViewById(R.id.tv_right);

        mBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                BaseActivity.this.finish();

            }
        });
        // rightClick is set by a field initializer, so it already exists when the activity is
        // constructed, before onCreate reaches this point.
        mTv_right.setOnClickListener(rightClick);
        mIv_Right.setOnClickListener(rightClick);
    }

    public abstract void setRootView();

    public void TitleHide() {
        rl_title_bg.setVisibility(View.GONE);
    }

    public ImageView getRight_Icon() {
        return mIv_Right;
    }

    /**
     * Writes to the custom title TextView instead of the framework title, so setContentView(int)
     * must have run first.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * 跳转Activity,且不传递数据
     *
     * @param cls 跳转目的地的类 xx.this,MainActivity.class
     */
    @Deprecated
    public void showActivity(Activity aty, Class<?> cls) {
        // The aty parameter shadows the field and is ignored; the call uses the field aty.
        showActivity(cls);
    }

    /**
     * 跳转Activity,且不传递数据
     *
     * @param cls 跳转目的地的类 MainActivity.class
     */
    public void showActivity(Class<?> cls) {
        // Builds an explicit intent naming cls and starts it from the aty field.
        Intent intent = new Intent();
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    /**
     * 跳转Activity后销毁自身
     *
     * @param cls 跳转目的地的类 xx.this,MainActivity.class
     */
    @Deprecated
    public void skipActivity(Activity aty, Class<?> cls) {
        skipActivity(cls);
    }

    /**
     * 跳转Activity后销毁自身
     *
     * @param cls
     */
    public void skipActivity(Class<?> cls) {
        // Starts the target and then finishes this activity, so going back from the target does
        // not return here.
        showActivity(cls);
        aty.finish();
    }

    /**
     * 跳转Activity,且传递数据
     */
    @Deprecated
    public void skipActivity(Activity aty, Intent it) {
        skipActivity(it);
    }

    /**
     * 跳转Activity后销毁自身
     *
     * @param it
     */
    public void skipActivity(Intent it) {
        showActivity(it);
        aty.finish();
    }

    public void showActivity(Intent it) {
        aty.startActivity(it);
    }

    public void initData() {
    }

    // 初始化控件
    @Deprecated
    public void initWidget() {
    }

    /**
     * Shared by the right text and the right icon, so both trigger onRightClick.
     */
    private View.OnClickListener rightClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRightClick();
        }
    };

    protected void onRightClick() {
    }

    protected void setRight(String s) {
        mTv_right.setText(s);
    }

    /**
     * When enabled the text is white and takes clicks; when disabled it is grey and ignores
     * clicks. The right icon is not affected.
     */
    protected void setRightClickable(boolean b) {
        if (b) {
            mTv_right.setTextColor(Color.WHITE);
            mTv_right.setClickable(true);
        } else {
            mTv_right.setTextColor(Color.GRAY);
            mTv_right.setClickable(false);
        }
    }

    /**
     * Required by View.OnClickListener; it is empty so subclasses can register themselves as the
     * listener and override it.
     */
    @Override
    public void onClick(View v) {

    }
}
