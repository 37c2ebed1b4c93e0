/*
 * Lists the recharge packages, one My_DiamondEntity.ListEntity per row of item_my_account, showing
 * how many diamonds a package gives and its price in yuan. Rows follow the same reuse pattern,
 * with the holder cached in the view tag.
 */
package dorvelia.live.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.adapter.MyBaseAdapter;
import dorvelia.live.bean.My_DiamondEntity;

/**
 * 充值套餐：money 元买 diamond 钻石
 */
public class MyAccount_Adapter extends MyBaseAdapter<My_DiamondEntity.ListEntity> {
    public MyAccount_Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_account, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        My_DiamondEntity.ListEntity item = getItem(position);
        viewHolder.diamond.setText(item.getDiamond() + "钻石");
        // money is an int, so the price shows as whole yuan. For example, money 6 and diamond 60
        // give "￥6" and "60钻石".
        viewHolder.money.setText("￥" + item.getMoney());
        return convertView;
    }

    protected class ViewHolder {
        private TextView diamond, money;

        public ViewHolder(View view) {
            diamond = view.findViewById(R.id.item_account_diamond);
            money = view.findViewById(R.id.item_account_money);
        }
    }
}
