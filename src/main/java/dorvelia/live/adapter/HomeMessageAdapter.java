/*
 * Binds each HomeMessageEntity to a row of item_home_message, showing its message text and its
 * timestamp string exactly as stored. A row is inflated only when the list offers no view to
 * reuse. The ViewHolder kept in the view's tag holds both text views, so findViewById runs once
 * per row rather than once per bind.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.HomeMessageEntity;

/**
 * 消息列表：每行显示消息内容和时间
 */
public class HomeMessageAdapter extends MyBaseAdapter<HomeMessageEntity> {

    public HomeMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means the list has no recycled row. The layout is inflated against
        // parent with attachToRoot false, because the list view adds the returned row itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeMessageEntity entity = getItem(position);
        holder.mTvMsg.setText(entity.getMsg());
        // The timestamp goes to the screen as the raw string, with no parsing or formatting.
        holder.mTvTime.setText(entity.getTimestamp());
        return convertView;
    }

    static class ViewHolder {
        TextView mTvMsg;
        TextView mTvTime;

        ViewHolder(View view) {
            mTvMsg = view.findViewById(R.id.tv_msg);
            mTvTime = view.findViewById(R.id.tv_time);
        }
    }
}
