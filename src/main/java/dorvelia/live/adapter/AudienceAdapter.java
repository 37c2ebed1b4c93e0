/*
 * RecyclerView adapter for the avatars of a live room's audience. setList replaces the members
 * with a copy, addItem puts a member at the front after removing any entry with the same id, and
 * removeUser drops the first match. Each bound row loads the avatar, shows the name and reports
 * the member id to the click listener.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.livemodel.MemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间的观众头像列表，点击时给出该观众的id
 */
public class AudienceAdapter extends RecyclerView.Adapter<AudienceAdapter.ViewHolder> {
    private Context context;
    private List<MemberInfo> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public AudienceAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<MemberInfo> users) {
        // Copies the given list, so later changes to the caller's list do not alter this adapter's
        // data without a refresh.
        list = new ArrayList<>(users);
        notifyDataSetChanged();
    }

    public void addItem(MemberInfo info) {
        // Removing first keeps one entry per id, so a member who rejoins moves to the front
        // instead of appearing twice.
        removeUser(info.getId());
        list.add(0, info);
        notifyDataSetChanged();
    }

    /**
     * Stops at the first match; an unknown id changes nothing and sends no notification.
     */
    public void removeUser(int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_audience, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener keeps this row's member.
        final MemberInfo info = list.get(position);
        LoadImg.loadImg(holder.head, info.getPic());
        holder.name.setText(info.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so one set after binding still
                // applies, and clicks are ignored while none is set.
                if (onItemClickListener != null) onItemClickListener.onItemClick(info.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView head;
        TextView name;

        ViewHolder(View view) {
            super(view);
            head = view.findViewById(R.id.iv_audience_head);
            name = view.findViewById(R.id.tv_audience_name);
        }
    }
}
