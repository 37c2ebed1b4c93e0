/*
 * Shows the user's followed accounts, one row per item, with avatar, nickname, signature and a
 * follow button. getView fills a recycled or new row and stores the row position in the button's
 * tag. A tap reaches onClick, which reads that position back and calls Focus_add or Focus_del
 * through FocusDao. On success, adding marks the item followed and redraws, while deleting removes
 * the item from the list. Items, context and remove come from MyBaseAdapter.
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
import dorvelia.live.dao.FocusDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 我的关注
 */
public class MyFocusAdapter extends MyBaseAdapter<MyFocusEntity> implements View.OnClickListener{

    public MyFocusAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are reused. A new row gets a ViewHolder in its tag, and a reused row takes its
        // holder back from that tag, so every holder matches its own row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myfocus, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyFocusEntity myFocusEntity = getItem(position);
        LoadImg.loadImg(viewHolder.mIvUserHead, myFocusEntity.getPic());
        viewHolder.mTvTitle.setText(myFocusEntity.getNickname());
        viewHolder.mTvContext.setText(myFocusEntity.getSignature());

        // Only the value 1 counts as followed and shows "followed" on a neutral background. Every
        // other value, such as 0, shows "follow" with a green outline.
        if (myFocusEntity.getIs_focus()==1){
            viewHolder.mTvFocus.setText("已关注");
            viewHolder.mTvFocus.setBackgroundResource(R.drawable.custom_rectangle_common);
        }else {
            viewHolder.mTvFocus.setText("加关注");
            viewHolder.mTvFocus.setBackgroundResource(R.drawable.custom_green_stroke);
        }

        // The position is set again on each bind, because a reused button may have carried another
        // row's position; onClick relies on it being current.
        viewHolder.mTvFocus.setTag(position);
        viewHolder.mTvFocus.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {

        // The tag was stored as an Integer, so this cast unboxes it. The test below uses the same
        // is_focus == 1 rule as getView, so the action always matches the label shown.
        int pos = (int) v.getTag();
        int isFocus =  getItem(pos).getIs_focus();
        String uid =  getItem(pos).getUid();

        if (isFocus ==1){
            Focus_del(uid , pos);
        }else {
            Focus_add(uid , pos);
        }
    }

    /**
     * 修改对象
     * @param position
     * @param focus
     */
    public void setFocus(int position ,int focus){
        // Changes only the item's field, and notifyDataSetChanged redraws every visible row so the
        // button label follows.
        getItem(position).setIs_focus(focus);
        notifyDataSetChanged();
    }

    /**
     * 加关注
     */
    public void Focus_add(String uid , int pos){
        // The item is read now, while pos still points at it, so the callback updates this object
        // whatever position it later holds.
        final MyFocusEntity item = getItem(pos);
        FocusDao.getInstance().Focus_add(context, uid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The row changes only after the request succeeds, so a failed request leaves it
                // as it was. It is the tapped user's row even if rows above it went meanwhile.
                item.setIs_focus(1);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 取消关注
     * @param uid
     * @param pos
     */
    public void Focus_del(String uid,final int pos){
        // The item is captured before the request so that remove drops the tapped object, not
        // whatever sits at pos when the reply arrives.
        final MyFocusEntity item = getItem(pos);
        FocusDao.getInstance().Focus_del(context, uid, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Unfollowing removes the tapped user's row instead of setting is_focus to 0.
                remove(item);
            }
        });
    }

    /**
     * ButterKnife.bind fills these fields through the generated ViewHolder binder, using the
     * resource ids given in the annotations.
     */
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
}
