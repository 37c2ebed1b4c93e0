/*
 * Shows the packages for exchanging earnings into diamonds, one ItemDollar per row of
 * item_exchange. Rows are reused through the ViewHolder kept in the view tag, and each bind only
 * rewrites the two labels.
 */
package dorvelia.live.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.adapter.MyBaseAdapter;
import dorvelia.live.bean.ItemDollar;

/**
 * 收益兑换钻石的套餐
 */
public class ExchangeAdapter extends MyBaseAdapter<ItemDollar> {
    public ExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_exchange, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ItemDollar item = getItem(position);
        // Both labels are built by string concatenation. For example, diamond 60 and dollar 30
        // give "60钻石" and "消耗30收益".
        viewHolder.diamond.setText(item.getDiamond() + "钻石");
        viewHolder.dollar.setText("消耗" + item.getDollar() + "收益");
        return convertView;
    }

    protected class ViewHolder {
        private TextView diamond, dollar;

        public ViewHolder(View view) {
            diamond = view.findViewById(R.id.item_exchange_diamond);
            dollar = view.findViewById(R.id.item_exchange_dollar);
        }
    }
}
