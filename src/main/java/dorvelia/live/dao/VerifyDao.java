/*
 * Sends a verification SMS through an external SMS HTTP service, using LoadDataUtil.getData rather
 * than loadData.
 */
package dorvelia.live.dao;

import android.content.Context;

import dorvelia.live.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class VerifyDao {

    private static VerifyDao instance = new VerifyDao();

    private VerifyDao() {
    }

    public static VerifyDao getInstance() {
        return instance;
    }

    //发送验证吗
    public void sendVer(Context mContext, String phone, String ver, ResultCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("u", "YOUR_SMS_USER");
        // The password is sent as its MD5 hash.
        params.put("p", MD5.getStringMD5("YOUR_SMS_PASSWORD"));
        params.put("m", phone);
        // The code comes from the caller and is only formatted into the text here; this class
        // keeps no copy to check against later.
        String con = String.format("[演示应用]您的验证码是%s，5分钟内有效。若非本人操作请忽略此消息", ver);
        params.put("c", con);
        LoadDataUtil.getInstance().getData(mContext, "http://api.smsbao.com/sms", params, false, callBack);
    }
}
