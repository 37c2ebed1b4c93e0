/*
 * Feeds a RecyclerView a list of hot entries, optionally preceded by one header view at adapter
 * position 0. getItemViewType, getItemCount and getRealPosition each shift by one when a header is
 * set, so the list index is the layout position minus one. Each normal row shows name, avatar,
 * city, online count, title, a live or away state and a member badge. Taps on the row and on the
 * avatar go to two listeners as list indexes.
 */
package dorvelia.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.HomeFans_HotEntity;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.utils.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class HomeHotAdapter extends RecyclerView.Adapter {


    private static final String TAG = Discover_HotList_Adapter.class.getSimpleName();

    private List<HomeFans_HotEntity> list = new ArrayList<>();
    private OnItemClickListener mListener;
    private OnHeadItemClickListener mHeadListener;

    public void setOnItemClickListener(OnItemClickListener li){
        mListener=li;
    }

    public void setOnHeadItemClickListener(OnHeadItemClickListener li){
        mHeadListener=li;
    }

    /**
     * Stores the given list reference as is and redraws every row; getItemCount treats a null list
     * as empty.
     */
    public void setList(List<HomeFans_HotEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    //创建头部HeaderView类型
    View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的

    /**
     * Only position 0 becomes TYPE_HEADER, and only while a header view is set. Without one, every
     * position including 0 is a normal row.
     */
    @Override
    public int getItemViewType(int position) {

        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Log.d(TAG, "onCreateViewHolder, i: " + i);
        // The header holder wraps the shared mHeaderView, and its constructor skips binding, so
        // its fields stay null; onBindViewHolder returns before touching them.
        if (mHeaderView != null && i == TYPE_HEADER) {
            return new HomeHotAdapter.HotViewHolder(mHeaderView);
        }


        View layout= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_hot, viewGroup, false);
        return new HomeHotAdapter.HotViewHolder(layout);

    }



    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        Log.d(TAG, "onBindViewHolder, i: " + i + ", viewHolder: " + viewHolder);
        if(getItemViewType(i) == TYPE_HEADER) {
            return;
        }
        // pos is computed once here and captured by both click listeners, so a tap reports the
        // list index the row had when it was bound. Example: with a header, a holder at layout
        // position 3 shows list.get(2).
        final int pos = getRealPosition(viewHolder);
        if (viewHolder instanceof HomeHotAdapter.HotViewHolder) {
            HomeHotAdapter.HotViewHolder holder=(HomeHotAdapter.HotViewHolder)viewHolder;
            final HomeFans_HotEntity listEntity=list.get(pos);
            holder.tvName.setText(listEntity.getNickname());
            LoadImg.loadImg(holder.ivHead,listEntity.getPic());
            LoadImg.loadImg(holder.ivLiveHead,listEntity.getPic());
            holder.tvCity.setText(listEntity.getAddress());
            holder.tvNumber.setText(listEntity.getNum_online());
            holder.title.setText(listEntity.getTitle());
            // An is_play of 1 shows the live label and any other value the away label. Likewise,
            // is_vip 1 shows the badge, and GONE removes it from layout otherwise.
            if( listEntity.getIs_play() == 1){
                holder.tvState.setText( "直播");
            }else{
                holder.tvState.setText( "离开");
            }
            int is_vip = listEntity.getIs_vip();
            if(is_vip == 1){//判断是会员还是普通用户
                holder.iv_vip.setVisibility(View.VISIBLE);
            }else{
                holder.iv_vip.setVisibility(View.GONE);
            }

            holder.rlLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(pos);
                }
            });
            holder.ivHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHeadListener.onHeadItemClick(pos);
                }
            });
        }
    }
    /**
     * Relies on the holder's layout position. With a header, position 0 would give -1, which is
     * why header rows return before calling this.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows and the header adds one, so a header with an empty list
        // still yields one item.
        int result = list == null ? 0 : list.size();
        if (mHeaderView != null) {
            result++;
        }
        return result;
    }

    public interface OnItemClickListener {
        void onItemClick(int positon);
    }

    public interface OnHeadItemClickListener {
        void onHeadItemClick(int positon);
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.iv_live_head)
        ImageView ivLiveHead;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.rl_live)
        RelativeLayout rlLive;
        @BindView(R.id.iv_vip)
        ImageView iv_vip;
        @BindView(R.id.title)
        TextView title;
        HotViewHolder(View view) {

            super(view);
            // Binding is skipped when the wrapped view is mHeaderView, so the header never has to
            // hold the row ids. Every other view is bound by Butter Knife and must hold all nine.
            if (view==mHeaderView){
                return;
            }
            ButterKnife.bind(this, view);
        }


    }
}
