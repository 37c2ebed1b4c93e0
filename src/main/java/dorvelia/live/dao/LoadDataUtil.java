/*
 * Singleton that runs HTTP requests on a cached thread pool and delivers results on the main
 * thread through a Handler. loadData posts a form with uid filled in and hands back a parsed
 * JsonData. getData sends a GET and hands back the raw body. Both go through toServer and then
 * send, which checks connectivity, shows an optional WaitDialog, runs request off the main thread
 * and, on the main thread, calls onFinish last on every path.
 */
package dorvelia.live.dao;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dorvelia.live.utils.LocalData;
import dorvelia.live.utils.LogUtil;
import dorvelia.live.utils.ToastUtils;
import dorvelia.live.utils.WaitDialog;

/**
 * 网络请求：POST 表单（loadData）与 GET（getData），后台线程执行，主线程回调
 */
public class LoadDataUtil {
    private static LoadDataUtil ourInstance = new LoadDataUtil();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks, toasts and dialog dismissal always run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static LoadDataUtil getInstance() {
        return ourInstance;
    }

    private LoadDataUtil() {
    }

    /**
     * 设置了系统属性 dorvelia.live.server（如 http://127.0.0.1:8080）时，把 URL 的 scheme://host:port
     * 换成它，路径和参数不变；未设置时原样返回
     */
    public static String toServer(String url) {
        String server = System.getProperty("dorvelia.live.server");
        if (url == null || server == null || server.isEmpty()) return url;
        // URLs that lack "://" or do not start with "http" come back unchanged.
        int scheme = url.indexOf("://");
        if (scheme < 0 || !url.toLowerCase().startsWith("http")) return url;
        int path = url.indexOf('/', scheme + 3);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + (path < 0 ? "" : url.substring(path));
    }

    /** POST 表单，code 200 回调 onSuccess(JsonData)，否则提示返回的信息 */
    public void loadData(Context context, String url, Map<String, Object> params, boolean isShow, ResultCallBack callBack) {
        // Copies params so the caller's map is never changed. A null map becomes an empty one.
        Map<String, Object> map = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        // uid is added only when the caller gave none and LocalData returns an id.
        if (map.get("uid") == null && LocalData.getUserID() != null) {
            map.put("uid", LocalData.getUserID());
        }
        send(context, toServer(url), encode(map), isShow, callBack);
    }

    /** GET，参数放在查询串中，onSuccess(String) 得到返回的原文 */
    public void getData(Context context, String url, Map<String, Object> params, boolean isShow, ResultCallBack callBack) {
        String query = params == null ? "" : encode(params);
        // Picks '?' or '&' from whether url already has a query. An empty query appends nothing.
        send(context, toServer(url) + (query.isEmpty() ? "" : (url.contains("?") ? "&" : "?") + query), null, isShow, callBack);
    }

    /** form 为 null 时 GET 并回调原文，否则 POST 表单并按 JsonData 回调；没有网络时不发送 */
    private void send(final Context context, final String target, final String form, boolean isShow, final ResultCallBack callBack) {
        // Without a network connection, no dialog is shown. onNoNetWork and then onFinish run at
        // once on the calling thread.
        if (!hasNetwork(context)) {
            callBack.onNoNetWork();
            callBack.onFinish();
            return;
        }
        // The dialog appears before the work is queued and is dismissed in the main-thread
        // callback.
        final WaitDialog dialog = showDialog(context, isShow);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    body = request(target, form);
                } catch (Exception e) {
                    // Any exception is only logged, which leaves body null and leads to the
                    // failure toast below.
                    LogUtil.i("request " + target + " " + e);
                }
                final String result = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(dialog);
                        // Exactly one outcome runs: a failure toast, the raw string, the JsonData
                        // with code 200, or a toast of the returned data string. onSuccess is
                        // never called on a failure.
                        if (result == null) {
                            ToastUtils.showToast("网络连接失败", context);
                        } else if (form == null) {
                            callBack.onSuccess(result);
                        } else {
                            JsonData data = new JsonData(result);
                            if (data.getCode() == 200) {
                                callBack.onSuccess(data);
                            } else {
                                ToastUtils.showToast(data.getDataString(), context);
                            }
                        }
                        // onFinish runs after each outcome, so callers can always clear their
                        // loading state here.
                        callBack.onFinish();
                    }
                });
            }
        });
    }

    private boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager or no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private WaitDialog showDialog(Context context, boolean isShow) {
        if (!isShow) return null;
        WaitDialog dialog = new WaitDialog(context);
        dialog.show();
        return dialog;
    }

    private void dismiss(WaitDialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Entries with null values are skipped. Keys and values are URL-encoded as UTF-8, so {"a":"x
     * y","b":null} becomes "a=x+y". The pair order follows the map's iteration order.
     */
    private static String encode(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (Exception e) {
            // UTF-8 is always supported, and the checked exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    private static String request(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Waits 10 seconds to connect and 15 seconds per read, and a timeout is reported as a
        // failure.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(15000);
        // A null form leaves the method as the default GET with no body.
        if (form != null) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        // Status 400 or above reads the error stream, so the server's error body still reaches
        // JsonData. A null error stream yields an empty string.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while (in != null && (n = in.read(buf)) > 0) bos.write(buf, 0, n);
        if (in != null) in.close();
        conn.disconnect();
        return bos.toString("UTF-8");
    }
}
