/*
 * Shows each received gift as a row inflated into a LinearLayout, filled with a head image, the
 * sender, the gift picture and the count. A Handler removes that row 3000 ms after it was added.
 * destroy cancels every pending removal and clears the layout at once.
 */
package dorvelia.live.utils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.bean.ShowGiftBean;
import dorvelia.live.dao.LoadImg;

/**
 * 在礼物栏里为每个收到的礼物显示一行，几秒后消失
 */
public class GiftUtil {
    private static final int SHOW_TIME = 3000;

    private Context context;
    private LinearLayout giftLayout;
    /**
     * A Handler made with no arguments uses the looper of the thread that builds this object, so
     * the removals run on that thread.
     */
    private Handler handler = new Handler();

    public GiftUtil(Context context, LinearLayout giftLayout) {
        this.context = context;
        this.giftLayout = giftLayout;
    }

    public void addGift(ShowGiftBean bean) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_show_gift, giftLayout, false);
        LoadImg.loadImg(view.findViewById(R.id.iv_gift_head), bean.getPic());
        ((TextView) view.findViewById(R.id.tv_gift_from)).setText(bean.getFrom());
        ((ImageView) view.findViewById(R.id.iv_gift_image)).setImageResource(FindResUtil.getRes(bean.getGift()));
        ((TextView) view.findViewById(R.id.tv_gift_num)).setText("x" + bean.getNum());
        // Each row gets its own timer, so rows leave in the order they arrived, each 3000 ms after
        // its own add.
        giftLayout.addView(view);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                giftLayout.removeView(view);
            }
        }, SHOW_TIME);
    }

    public void destroy() {
        // A null token removes every callback and message this handler holds, meaning all pending
        // row removals.
        handler.removeCallbacksAndMessages(null);
        giftLayout.removeAllViews();
    }
}
