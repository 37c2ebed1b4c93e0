/*
 * Reads an image file, shrinks it as JPEG, Base64-encodes it off the main thread and posts it to
 * the upload endpoint. upload starts a MyTask, whose doInBackground compresses and encodes the
 * file. Its onPostExecute then runs on the main thread and either reports a read failure or passes
 * the encoded image to LoadDataUtil with the caller's callback.
 */
package dorvelia.live.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import dorvelia.live.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UploadUtil {
    private static UploadUtil ourInstance = new UploadUtil();

    private UploadUtil() {
    }

    public static UploadUtil getInstance() {
        return ourInstance;
    }

    public void upload(Context mContext, String path, final ResultCallBack callBack) {
        try {
            new MyTask(mContext, callBack).execute(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 压缩到200K以内
     *
     * @param path
     * @return
     */
    private byte[] getBytes(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // decodeFile gives null for a missing or undecodable file, and that null becomes the
        // failure toast in onPostExecute.
        if (bitmap == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int option = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, option, bos);

        // Re-encodes at falling quality until the output is at most 200 KB; because option must
        // stay above 10, the lowest quality tried is 20, and a very large image can still end up
        // over the limit.
        while (bos.toByteArray().length > 200 * 1024 && option > 10) {
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, option, bos);
            option -= 10;
        }

        return bos.toByteArray();
    }

    class MyTask extends AsyncTask<String, Void, String> {
        Context context;
        ResultCallBack callBack;

        public MyTask(Context context, ResultCallBack callBack) {
            this.context = context;
            this.callBack = callBack;
        }

        @Override
        protected String doInBackground(String... params) {
            String path = params[0];
            byte[] bytes = getBytes(path);
            // NO_WRAP keeps the encoded text on a single line with no line breaks.
            return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
        }

        @Override
        protected void onPostExecute(String s) {
            if (s == null) {
                ToastUtils.showToast("图片读取失败", context);
                // onFinish is still called on failure, so the caller hears that the request ended
                // even though nothing was sent.
                callBack.onFinish();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("img", s);
            params.put("extension", ".jpg");
            // Unlike the dao calls, this passes true as the fourth argument to loadData.
            LoadDataUtil.getInstance().loadData(context, "http://203.0.113.10:8080/index.php?m=App&c=My&a=upload_img", params, true, callBack);
        }
    }
}
