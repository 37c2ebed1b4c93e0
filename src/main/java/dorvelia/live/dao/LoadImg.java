/*
 * Displays an image into an ImageView with Universal Image Loader and adds the server base prefix
 * to relative paths. A null url loads nothing.
 */
package dorvelia.live.dao;

import android.widget.ImageView;

import dorvelia.live.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

public class LoadImg {
    // 加载图片
    public static void loadImg(ImageView imgView, String url) {
        // 服务器返回的链接开头没有为http,加上
        if (url != null) {
            // For example, upload/a.jpg gets the base prefix, while a url that starts with HTTP in
            // any letter case is used as it is.
            if (addHttp(url)) {
                ImageLoader.getInstance().displayImage("http://203.0.113.7:8080/" + url, imgView, Application.getInstance().buildImageOptions());
            } else {
                ImageLoader.getInstance().displayImage(url, imgView, Application.getInstance().buildImageOptions());
            }
        }
    }

    private static boolean addHttp(String url) {
        return !(url.toLowerCase().startsWith("http") || url.startsWith("file:///") || url.startsWith("assets://"));
    }
}
