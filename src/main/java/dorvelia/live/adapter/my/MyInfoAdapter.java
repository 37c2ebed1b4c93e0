/*
 * Lists the user's profile fields as rows of title and content, the first row showing the avatar
 * image instead of text. getView fills each row, then showOrHide sets which extras appear from the
 * item's flags: top divider, arrow and one of two bottom lines. upInfo replaces one row's content
 * and redraws, and for row 0 that content is the avatar image source.
 */
package dorvelia.live.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.adapter.MyBaseAdapter;
import dorvelia.live.bean.ItemMyInfo;
import dorvelia.live.dao.LoadImg;

/**
 * 个人資料
 */
public class MyInfoAdapter extends MyBaseAdapter<ItemMyInfo> {
    public MyInfoAdapter(Context context) {
        super(context);
    }

    /**
     * 修改數據
     * @param position
     * @param data
     */
    public void upInfo(int position, String data) {
        // For position 0 the new value is passed to LoadImg on redraw rather than shown as text.
        list.get(position).setContent(data);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_info, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ItemMyInfo item = list.get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.content.setText(item.getContent());

        // Only row 0 loads an image. Its content text is still set above, but is hidden below.
        if(position == 0){
            LoadImg.loadImg(viewHolder.head,item.getContent());
        }

        // The avatar shows only on row 0 and the content text only on the other rows, so each row
        // shows exactly one of the two.
        showOrHide(position == 0,viewHolder.head);
        showOrHide(position != 0,viewHolder.content);
        showOrHide(item.isHasTopDivider(),viewHolder.divider);
        showOrHide(item.isHasArrow(),viewHolder.arrow);
        // isBottomMatch picks line1 and otherwise line, so exactly one bottom line is visible on
        // each row.
        showOrHide(!item.isBottomMatch(),viewHolder.line);
        showOrHide(item.isBottomMatch(),viewHolder.line1);
        return convertView;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
     */
    private void showOrHide(boolean b, View v) {
        if (b) {
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }
    /**
     * The fields are filled once with findViewById when a row is inflated and reused whenever the
     * row is recycled.
     */
    protected class ViewHolder {
        private View divider, line,line1;
        private ImageView arrow, head;
        private TextView title, content;

        public ViewHolder(View view) {
            head = view.findViewById(R.id.item_info_head);
            divider = view.findViewById(R.id.item_info_divider);
            title = view.findViewById(R.id.item_info_title);
            arrow = view.findViewById(R.id.item_info_arrow);
            content = view.findViewById(R.id.item_info_content);
            line = view.findViewById(R.id.item_info_line);
            line1 = view.findViewById(R.id.item_info_line1);
        }
    }
}
