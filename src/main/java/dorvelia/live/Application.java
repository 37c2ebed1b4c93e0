/*
 * Holds the process-wide application object, sets up the image loader once at startup, and tracks
 * live activities through lifecycle callbacks. onCreate stores the instance for getInstance,
 * builds the shared gift display options, and installs a downloader that passes every network
 * image address through LoadDataUtil.toServer before fetching it. Two activity lists are shared
 * state. Every created activity joins activityList, while callers fill unDestroyActivityList. Both
 * lists drop an activity when it is destroyed, so finishActivity and quit only reach pages that
 * are still alive.
 */
package dorvelia.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import dorvelia.live.dao.LoadDataUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Application extends android.app.Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application
     * object has been created.
     */
    private static Application instance;
    // 礼物动画的帧，来自 assets
    public static DisplayImageOptions giftOption;
    // 登录流程中暂不关闭的页面，完善资料后由 quit() 一起关闭
    public List<Activity> unDestroyActivityList = new ArrayList<>();
    // 当前打开的页面
    private List<Activity> activityList = new ArrayList<>();

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before any ImageLoader display call, because the loader is a singleton and is
        // initialised here with the rewriting downloader.
        initImageLoader(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing from both lists on destroy keeps them free of finished activities;
                // ArrayList.remove on an element it does not hold changes nothing.
                activityList.remove(activity);
                unDestroyActivityList.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private void initImageLoader(Context context) {
        giftOption = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new ServerImageDownloader(context))
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Builds a new options object on each call and caches both in memory and on disk, whereas
     * giftOption only caches in memory.
     */
    public DisplayImageOptions buildImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 关闭 unDestroyActivityList 中的页面
     */
    public void quit() {
        // Loops over a copy so the loop is not disturbed if the destroy callback removes entries
        // from the list while it runs.
        for (Activity activity : new ArrayList<>(unDestroyActivityList)) {
            activity.finish();
        }
        unDestroyActivityList.clear();
    }

    /**
     * 关闭打开着的该类页面
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityList)) {
            // Compares the exact runtime class, so instances of subclasses of cls are not
            // finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * 图片地址同样按服务器设置改写
     */
    private static class ServerImageDownloader extends BaseImageDownloader {
        ServerImageDownloader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
            // Only the network path is rewritten; the other URI schemes that BaseImageDownloader
            // handles go through unchanged.
            return super.getStreamFromNetwork(LoadDataUtil.toServer(imageUri), extra);
        }
    }
}
