/*
 * Pager adapter for the gift box. setList installs the gifts, getCount gives the number of pages
 * of eight, and instantiateItem builds each page as rows of four equal-width gift views. A click
 * marks that gift view selected, unmarks the previously selected one even on another page, and
 * reports the gift to the listener. clearTag removes the mark. The selected view, held by
 * reference, is the only state shared between pages.
 */
package dorvelia.live.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.GiftBean;
import dorvelia.live.utils.FindResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物盒的分页：每页两行，每行四个礼物；点一个礼物选中它（标记），clearTag 清除标记
 */
public class GiftPagerAdapter extends PagerAdapter {
    private static final int COLUMNS = 4;
    /**
     * A page is two rows of COLUMNS gifts.
     */
    private static final int PAGE_SIZE = 8;

    private Context context;
    private List<GiftBean> list = new ArrayList<>();
    private View selected;//当前选中的礼物
    private OnChangeGiftListener onChangeGiftListener;

    public GiftPagerAdapter(Context context, ViewPager viewPager) {
        this.context = context;
    }

    public void setList(List<GiftBean> gifts) {
        list = gifts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Ceiling division: 8 gifts give 1 page, 9 give (9+7)/8 = 2, and an empty list gives 0.
        return (list.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // Covers indexes from position*8 up to, but not including, the smaller of the list size
        // and the next page's start; for example, page 1 of 11 gifts covers 8 to 10.
        for (int i = position * PAGE_SIZE; i < Math.min(list.size(), (position + 1) * PAGE_SIZE); i++) {
            // A new row starts at the page's first gift and whenever the current row already holds
            // four.
            if (row == null || row.getChildCount() == COLUMNS) {
                row = new LinearLayout(context);
                // With a weight sum of 4 and weight 1 per cell, a short last row keeps each cell
                // at a quarter of the width instead of stretching them.
                row.setWeightSum(COLUMNS);
                page.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // Zero width with weight 1 makes the row split its width equally among its cells.
            row.addView(giftView(row, list.get(i)), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        container.addView(page);
        return page;
    }

    private View giftView(ViewGroup parent, final GiftBean bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false);
        ((ImageView) view.findViewById(R.id.iv_gift)).setImageResource(FindResUtil.getRes(bean.getPic()));
        ((TextView) view.findViewById(R.id.tv_gift_name)).setText(bean.getName());
        ((TextView) view.findViewById(R.id.tv_gift_price)).setText(bean.getPrice() + "钻");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unmarking the previous view first keeps at most one gift marked, even when it
                // sits on another page.
                if (selected != null) selected.setSelected(false);
                selected = v;
                v.setSelected(true);
                if (onChangeGiftListener != null) onChangeGiftListener.onChangeGift(bean);
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A page built again later starts with no gift marked, because the selection is held only
        // as a view reference.
        container.removeView((View) object);
    }

    /**
     * 清除选中礼物的标记（不论它在哪一页）
     */
    public void clearTag(int position) {
        // Acts on whichever view was last clicked, on any page.
        if (selected != null) selected.setSelected(false);
        selected = null;
    }

    public void setOnChangeGiftListener(OnChangeGiftListener onChangeGiftListener) {
        this.onChangeGiftListener = onChangeGiftListener;
    }

    public interface OnChangeGiftListener {
        void onChangeGift(GiftBean bean);
    }
}
