/*
 * Shared base for the list adapters. It keeps the context, an inflater built from it and the
 * backing list, and it answers count, item and id from that list. getView is left to subclasses,
 * and both mutators call notifyDataSetChanged so the list view redraws after each change.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Starts as an empty list, so getCount is 0 until setList is called. setList stores the
     * caller's list reference, not a copy.
     */
    protected List<T> list = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * List.remove(Object) drops only the first element equal to item. If there is no match the
     * list is unchanged, but the list view is still notified.
     */
    public void remove(T item) {
        list.remove(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it does not follow an item that moves.
        return position;
    }
}
