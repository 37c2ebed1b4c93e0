/*
 * Shows a list of strings as manager rows inflated from item_list_manager, recycling each row's
 * holder through the view tag. getView stores only the row position on the cancel button and
 * routes its clicks to onClick, which reads that position back.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;

public class ManagerAdapter extends MyBaseAdapter<String> implements View.OnClickListener {
    public ManagerAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ManagerAdapter.ViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_list_manager, parent, false);
            holder = new ManagerAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ManagerAdapter.ViewHolder) convertView.getTag();
        }

        // The tag is reset on every call because a recycled row's button still carries the
        // position of the row it showed before.
        holder.cancel.setTag(position);
        holder.cancel.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        int position=(int)view.getTag();
    }

    /**
     * Holds the four child views found by id once per inflated row, so recycled rows skip the
     * lookups.
     */
    class ViewHolder {
        ImageView head;
        ImageView level;
        TextView name;
        TextView cancel;

        ViewHolder(View view) {
            head = view.findViewById(R.id.head);
            level= view.findViewById(R.id.level);
            name = view.findViewById(R.id.name);
            cancel = view.findViewById(R.id.cancel);
        }
    }

    /*取消管理员*/
    public interface OnCancelListener{
        void onCancel();
    }
    private OnCancelListener onCancelListener;
    /**
     * Replaces any previously set listener; only one is held at a time.
     */
    public void setOnCancelListener(OnCancelListener onCancelListener){
        this.onCancelListener=onCancelListener;
    }
}
