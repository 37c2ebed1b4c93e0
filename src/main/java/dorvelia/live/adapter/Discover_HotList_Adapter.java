/*
 * Horizontal adapter for hot users on the discover page. setList installs the given list and
 * refreshes. Each row loads the avatar into a CircleImageView and shows the nickname, and a click
 * reports the user's uid to the listener if one is set.
 */
package dorvelia.live.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.HomeFans_HotEntity;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.utils.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页横向的热门用户：头像和昵称，点击报告该用户的 uid
 */
public class Discover_HotList_Adapter extends RecyclerView.Adapter<Discover_HotList_Adapter.HotViewHolder> {

    private List<HomeFans_HotEntity> list = new ArrayList<>();
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    public void setList(List<HomeFans_HotEntity> list) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up after
        // the next refresh.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discover_hot, viewGroup, false);
        return new HotViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(HotViewHolder holder, int i) {
        // Declared final so the anonymous click listener keeps the entity for this position.
        final HomeFans_HotEntity entity = list.get(i);
        LoadImg.loadImg(holder.ivHead, entity.getPic());
        holder.tvName.setText(entity.getNickname());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read when the click happens, so a listener set after binding still
                // receives it.
                if (mListener != null) {
                    mListener.onItemClick(entity.getUid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        /**
         * The uid is a String here, unlike the int id that AudienceAdapter reports.
         */
        void onItemClick(String uid);
    }

    static class HotViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHead;
        TextView tvName;

        HotViewHolder(View view) {
            super(view);
            ivHead = view.findViewById(R.id.iv_head);
            tvName = view.findViewById(R.id.tv_name);
        }
    }
}
