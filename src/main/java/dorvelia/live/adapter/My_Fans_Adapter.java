/*
 * Shows the fans ranked by contribution, with a row's list position as its rank. Every row shows
 * the nickname, the contribution total and the small avatar. Positions 0 to 2 instead show a medal
 * background and the large avatar, and later rows show their rank number on a clear background.
 * Rows are recycled through a ViewHolder kept in each row's tag.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.MyFansEntity;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.utils.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class My_Fans_Adapter extends MyBaseAdapter<MyFansEntity> {
    public My_Fans_Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Reads the list field directly, so the rank reflects the list's current order.
        MyFansEntity bean = list.get(position);
        viewHolder.tvFansName.setText(bean.getNickname());
        // The label reads "Contribution:" followed by the sum, for example "贡献:120" for a sum of
        // 120.
        viewHolder.tvFansNumber.setText("贡献:"+bean.getSum_dollar());
        // The small avatar is loaded on every row, even the top three where it is then hidden.
        LoadImg.loadImg(viewHolder.ivSmallHead,bean.getPic());
        // Each branch sets the text, the background and both avatar visibilities, so a recycled
        // row never keeps a medal or number from its earlier position.
        if (position == 0) {
            viewHolder.tvNumber.setText("");
            viewHolder.tvNumber.setBackgroundResource(R.mipmap.fsgxb_jp);
            viewHolder.ivSmallHead.setVisibility(View.GONE);
            viewHolder.ivBigHead.setVisibility(View.VISIBLE);
            LoadImg.loadImg(viewHolder.ivBigHead,bean.getPic());
        } else if (position == 1) {
            viewHolder.tvNumber.setBackgroundResource(R.mipmap.fsgxb_yp);
            viewHolder.tvNumber.setText("");
            viewHolder.ivSmallHead.setVisibility(View.GONE);
            viewHolder.ivBigHead.setVisibility(View.VISIBLE);
            LoadImg.loadImg(viewHolder.ivBigHead,bean.getPic());
        } else if (position == 2) {
            viewHolder.tvNumber.setBackgroundResource(R.mipmap.fsgxb_tp);
            viewHolder.tvNumber.setText("");
            viewHolder.ivSmallHead.setVisibility(View.GONE);
            viewHolder.ivBigHead.setVisibility(View.VISIBLE);
            LoadImg.loadImg(viewHolder.ivBigHead,bean.getPic());
        } else {
            viewHolder.ivSmallHead.setVisibility(View.VISIBLE);
            viewHolder.ivBigHead.setVisibility(View.GONE);
            // Ranks are 1-based, so position 3 shows "4".
            viewHolder.tvNumber.setText("" +( position + 1) );
            viewHolder.tvNumber.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_small_head)
        CircleImageView ivSmallHead;
        @BindView(R.id.iv_big_head)
        CircleImageView ivBigHead;
        @BindView(R.id.tv_fans_name)
        TextView tvFansName;
        @BindView(R.id.tv_fans_number)
        TextView tvFansNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
