/*
 * Adds nothing of its own, and all its behavior is inherited from WXCallbackActivity.
 */
package dorvelia.live.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity{
}
