/*
 * Lists search results as rows showing an avatar, a nickname and a follow button whose text and
 * colors follow each entry's is_focus flag. A tap on the button reads the row position from the
 * button's tag and asks FocusDao to add or remove the follow. On success, setFocus updates the
 * entity and restyles the button. setFocus finds the button again inside the list view captured on
 * the first getView call, so getView must have run before any callback arrives.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.HomeSearchEntity;
import dorvelia.live.dao.FocusDao;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.CircleImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HomeSearchAdapter extends MyBaseAdapter<HomeSearchEntity> implements View.OnClickListener  {
    private ViewGroup parent;
    public HomeSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only the first parent is kept; setFocus later searches it for a button by its position
        // tag.
        if(this.parent==null){
            this.parent=parent;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_myfans, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HomeSearchEntity homeSearchEntity=getItem(position);
        LoadImg.loadImg(holder.mIvUserHead, homeSearchEntity.getPic());
        holder.mTvTitle.setText(homeSearchEntity.getNickname());

        setAttention(holder.mTvFocus,homeSearchEntity.getIs_focus());

        // A recycled row's tag is overwritten here, so among visible buttons only the current row
        // carries this position and findViewWithTag finds it.
        holder.mTvFocus.setTag(position);
        holder.mTvFocus.setOnClickListener(this);
        return convertView;
    }
    /**
     * An is_focus of 1 means followed and shows white text on the filled background. Any other
     * value shows the add label in the accent color on the outlined background.
     */
    private void setAttention(TextView attention,int isFocus){

        if (isFocus == 1){
            attention.setText("已关注");
            attention.setTextColor(context.getResources().getColor(R.color.white));
            attention.setBackgroundResource(R.drawable.custom_rectangle_common);
        }else{
            attention.setText("加关注");
            attention.setBackgroundResource(R.drawable.custom_green_stroke);
            attention.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
    }
    @Override
    public void onClick(View view) {
        // The tag was stored as an int in getView, so it unboxes back to the row position. The
        // entry's current is_focus decides whether the tap unfollows or follows.
        int pos=(int)view.getTag();
        int isFocus=getItem(pos).getIs_focus();
        String uid=getItem(pos).getUid();
        if(isFocus==1){
            Focus_del(uid,pos);
        }else{
            Focus_add(uid,pos);
        }
    }
    /**
     * The entity is updated first, so the next getView and the next tap see the new state even if
     * the button is no longer found.
     */
    public void setFocus(int pos,int focus){
        getItem(pos).setIs_focus(focus);
       TextView attention= parent.findViewWithTag(pos);
        // the row may have scrolled out of view before the request finished
        if (attention != null) {
            setAttention(attention,focus);
        }
    }
    public void Focus_add(String uid, final int pos) {
        FocusDao.getInstance().Focus_add(context,uid, new ResultCallBack(){

            @Override
            public void onSuccess(JsonData data) {
                setFocus(pos,1);

            }
        });
    }

    public void Focus_del(String uid, final int pos) {
        FocusDao.getInstance().Focus_del(context,uid, new ResultCallBack(){

            @Override
            public void onSuccess(JsonData data) {
                setFocus(pos,0);
            }
        });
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
}
