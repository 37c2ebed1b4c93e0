/*
 * Base fragment that builds its view through the abstract inflaterView and runs initData and
 * initWidget on the calling thread. It then starts a background thread for initDataFromThread.
 * When that thread finishes, it posts WHICH_MSG to a handler. The handler calls threadDataInited
 * through the callback that the base initDataFromThread sets.
 */
package dorvelia.live.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;

/**
 * 基类 确保每个页面使用统一方式
 *
 */

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Message code that the worker thread sends and the handler checks; the handler ignores any
     * other code.
     */
    public static final int WHICH_MSG = 225809;
    protected View fragmentRootView;
    private ThreadDataCallBack callback;
    /**
     * Created with the no-argument Handler constructor while the fragment is constructed, so
     * messages are handled on the looper of the thread that constructed it.
     */
    private KJFragmentHandle threadHandle = new KJFragmentHandle(this);

    /**
     * 初始化结束响应
     *
     * @param parentView 根视图
     */
    protected void initWidget(View parentView) {
    }

    /**
     * 加载数据
     */
    protected void initData() {
    }

    /**
     * 子线程中的逻辑，无需则不添加代码
     */
    protected void initDataFromThread() {
        // callback is only assigned here. An override that skips super.initDataFromThread leaves
        // it null, and the handler's onSuccess call would then throw.
        callback = new ThreadDataCallBack() {
            @Override
            public void onSuccess() {
                threadDataInited();
            }
        };
    }

    /**
     * 子线程数据加载完毕的回调！ 此方法会在主线程中执行
     */
    protected void threadDataInited() {
    }

    /**
     * 内容改变
     */
    public void onChange() {
    }

    /**
     * 加载布局
     *
     * @return view
     */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 控件点击
     *
     * @param v
     */
    protected void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentRootView = inflaterView(inflater, container, savedInstanceState);
        initData();
        initWidget(fragmentRootView);

        // A new thread starts on every onCreateView call, so a recreated view runs
        // initDataFromThread and threadDataInited again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initDataFromThread();
                // 请不要在此方法中刷新ui
                threadHandle.sendEmptyMessage(WHICH_MSG);
            }
        }).start();
        return fragmentRootView;
    }

    private interface ThreadDataCallBack {
        void onSuccess();
    }

    /**
     * 防止内存泄漏
     */
    private static class KJFragmentHandle extends Handler {
        /**
         * The soft reference lets the fragment be collected while a message is pending; get then
         * returns null and the message is dropped.
         */
        private final SoftReference<BaseFragment> mOuterInstance;

        KJFragmentHandle(BaseFragment outer) {
            mOuterInstance = new SoftReference<>(outer);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseFragment fragment = mOuterInstance.get();
            if (msg.what == WHICH_MSG && fragment != null) {
                fragment.callback.onSuccess();
            }
        }
    }
}
