// Stand-in for the Umeng social SDK: sign-in and sharing through WeChat, QQ and Weibo. There are no
// such apps here: the host (a test, or whoever starts the app) signs an account in per platform with
// signIn, and the stand-in answers for it in each platform's own form. Shares are kept in shares().
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    /** A share handed to a platform. */
    public static class Share {
        public final SHARE_MEDIA platform;
        public final String title, text, url;

        Share(SHARE_MEDIA platform, String title, String text, String url) {
            this.platform = platform;
            this.title = title;
            this.text = text;
            this.url = url;
        }
    }

    private static class Account {
        String id, name, token;
        boolean male;
    }

    private static final Map<SHARE_MEDIA, Account> accounts = new EnumMap<>(SHARE_MEDIA.class);
    private static final List<Share> shares = new ArrayList<>();
    private static UMShareAPI instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Signs the account id (name, sex) in on platform, as the platform's app on the device would. */
    public static synchronized void signIn(SHARE_MEDIA platform, String id, String name, boolean male) {
        Account account = new Account();
        account.id = id;
        account.name = name;
        account.male = male;
        account.token = UUID.randomUUID().toString();
        accounts.put(platform, account);
    }

    public static synchronized void signOut(SHARE_MEDIA platform) {
        accounts.remove(platform);
    }

    /** Every share handed over so far, oldest first. */
    public static synchronized List<Share> shares() {
        return new ArrayList<>(shares);
    }

    private static synchronized Account account(SHARE_MEDIA platform) {
        // 朋友圈 is WeChat's
        return accounts.get(platform == SHARE_MEDIA.WEIXIN_CIRCLE ? SHARE_MEDIA.WEIXIN : platform);
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Account account = account(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("uid", account.id);
                map.put("access_token", account.token);
                listener.onComplete(platform, ACTION_AUTHORIZE, map);
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Account account = account(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                    return;
                }
                try {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile(platform, account));
                } catch (JSONException e) {
                    listener.onError(platform, ACTION_GET_PROFILE, e);
                }
            }
        });
    }

    private static Map<String, String> profile(SHARE_MEDIA platform, Account account) throws JSONException {
        Map<String, String> map = new HashMap<>();
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                map.put("unionid", account.id);
                map.put("nickname", account.name);
                map.put("sex", account.male ? "1" : "2");
                break;
            case QQ:
                map.put("openid", account.id);
                map.put("screen_name", account.name);
                map.put("gender", account.male ? "男" : "女");
                break;
            case SINA:
                // 微博的用户信息是一段 JSON
                JSONObject json = new JSONObject();
                json.put("id", account.id.matches("\\d{1,18}") ? (Object) Long.valueOf(account.id) : account.id);
                json.put("name", account.name);
                json.put("gender", account.male ? "m" : "f");
                map.put("result", json.toString());
                break;
        }
        map.put("access_token", account.token);
        return map;
    }

    /** Hands a share to platform; it needs an account signed in there. */
    public void share(Activity activity, final SHARE_MEDIA platform, String title, String text, String url,
                      final UMShareListener listener) {
        final Account account = account(platform);
        if (account != null) {
            synchronized (UMShareAPI.class) {
                shares.add(new Share(platform, title, text, url));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onCancel(platform);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }

    /** The platforms answer through the listeners; no other screen is started, so nothing comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
