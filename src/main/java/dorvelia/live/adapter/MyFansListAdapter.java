/*
 * Lists users as rows with an avatar, a nickname, a fan count line and a follow button styled from
 * each entry's is_focus flag. No follow request is sent here. A tap on the button passes the
 * entry's current is_focus and uid to the FansOnClick callback set by setFansOnClick.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.MyFocusEntity;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.utils.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class MyFansListAdapter extends MyBaseAdapter<MyFocusEntity> {
    public MyFansListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myfans, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MyFocusEntity myFocusBean=getItem(position);
        LoadImg.loadImg(holder.mIvUserHead, myFocusBean.getPic());
        holder.mTvTitle.setText(myFocusBean.getNickname());
        // String concatenation turns the fan count into text, so a numeric value is shown as its
        // digits.
        holder.mTvContext.setText("粉丝"+myFocusBean.getFans());

        // An is_focus of 1 shows the followed label in white on the filled background; any other
        // value shows the add label in the accent color on the outlined one.
        if (myFocusBean.getIs_focus() == 1){
            holder.mTvFocus.setText("已关注");
            holder.mTvFocus.setTextColor(context.getResources().getColor(R.color.white));
            holder.mTvFocus.setBackgroundResource(R.drawable.custom_rectangle_common);
        }else{
            holder.mTvFocus.setText("加关注");
            holder.mTvFocus.setBackgroundResource(R.drawable.custom_green_stroke);
            holder.mTvFocus.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.mTvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read again at tap time, so the callback gets the current is_focus
                // even if it changed after this row was drawn. position is the one captured for
                // this getView call.
                fansOnClick.Fans(MyFansListAdapter.this.getItem(position).getIs_focus(),MyFansListAdapter.this.getItem(position).getUid());
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_head)
        CircleImageView mIvUserHead;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_context)
        TextView mTvContext;
        @BindView(R.id.linearLayout2)
        LinearLayout mLinearLayout2;
        @BindView(R.id.tv_focus)
        TextView mTvFocus;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public FansOnClick fansOnClick;
    public void setFansOnClick(FansOnClick fansOnClick){
        this.fansOnClick=fansOnClick;
    }
    public interface  FansOnClick{
        void Fans(int isFocus,String uid);
    }
}
