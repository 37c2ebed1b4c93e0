/*
 * Lists income and expense records, one My_AccountEntity per row of item_money_detail. Title,
 * content and time are copied as stored strings. Rows are recycled, and a ViewHolder in the view
 * tag caches the three text views so each bind is three setText calls.
 */
package dorvelia.live.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.adapter.MyBaseAdapter;
import dorvelia.live.bean.My_AccountEntity;

/**
 * 收支明细
 */
public class MoneyDetail_Adapter extends MyBaseAdapter<My_AccountEntity> {
    public MoneyDetail_Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_money_detail, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        My_AccountEntity item = getItem(position);
        // No formatting happens here, so the time text appears in whatever form the entity holds.
        viewHolder.title.setText(item.getTitle());
        viewHolder.content.setText(item.getContent());
        viewHolder.time.setText(item.getTime());
        return convertView;
    }

    protected class ViewHolder {
        private TextView title, content, time;

        public ViewHolder(View view) {
            title = view.findViewById(R.id.item_detail_title);
            content = view.findViewById(R.id.item_detail_content);
            time = view.findViewById(R.id.item_detail_time);
        }
    }
}
