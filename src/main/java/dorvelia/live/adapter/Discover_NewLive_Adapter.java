/*
 * Grid adapter, built on MyBaseAdapter, for the latest live rooms on the discover page. Each cell
 * shows the cover image, the nickname and the online count of its LatestListEntity.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.Home_Find_Bean;
import dorvelia.live.dao.LoadImg;

/**
 * 发现页最新直播的格子：封面、昵称、在线人数
 */
public class Discover_NewLive_Adapter extends MyBaseAdapter<Home_Find_Bean.LatestListEntity> {

    public Discover_NewLive_Adapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A ViewHolder is created and tagged only for a new view; recycled views reuse the tagged
        // holder, so the findViewById lookups run once per cell view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_discover_new_live, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Home_Find_Bean.LatestListEntity entity = getItem(position);
        LoadImg.loadImg(holder.mIvLivePic, entity.getPic());
        holder.mTvName.setText(entity.getNickname());
        // The online count is shown exactly as returned, with no label added.
        holder.mTvNumber.setText(entity.getNum_online());
        return convertView;
    }

    static class ViewHolder {
        ImageView mIvLivePic;
        TextView mTvName;
        TextView mTvNumber;

        ViewHolder(View view) {
            mIvLivePic = view.findViewById(R.id.iv_live_pic);
            mTvName = view.findViewById(R.id.tv_name);
            mTvNumber = view.findViewById(R.id.tv_number);
        }
    }
}
