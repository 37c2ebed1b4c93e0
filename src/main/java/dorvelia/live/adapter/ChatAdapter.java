/*
 * Shows chat messages in a list. Each JSONObject item becomes one row whose text is the "from"
 * value, a full-width colon and the "content" value, passed to ParseUtil together with that name
 * prefix. Items arrive only through addItem, which appends them and redraws the list.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.utils.ParseUtil;

import org.json.JSONObject;

/**
 * 直播间的聊天列表：每条是“发送者：内容”，礼物图片显示在内容里
 */
public class ChatAdapter extends MyBaseAdapter<JSONObject> {

    public ChatAdapter(Context context) {
        super(context);
    }

    /**
     * Appends at the end, so rows keep their arrival order. notifyDataSetChanged must follow, or
     * the list keeps showing the old count.
     */
    public void addItem(JSONObject object) {
        list.add(object);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; only a fresh row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_chat, parent, false);
        }
        JSONObject object = getItem(position);
        // optString gives an empty string for a missing key, so {"content":"hi"} shows as "：hi".
        String name = object.optString("from") + "：";
        ((TextView) convertView.findViewById(R.id.tv_chat)).setText(
                ParseUtil.getInstance().getString(context, name + object.optString("content"), name));
        return convertView;
    }
}
