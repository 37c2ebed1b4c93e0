/*
 * Bottom gift picker. It lists the gifts from LocalData in a ViewPager through GiftPagerAdapter
 * and remembers whichever gift the adapter reports as chosen. On send it passes that gift and a
 * count to OnDialogClickListener, and a popup of preset values sets the count for gifts that are
 * not animated. The constructor also requests the user's diamond total; after that, setBalance and
 * reduceBalance keep the shown balance up to date locally. dismiss clears both the adapter's mark
 * and the chosen gift, so each opening starts with no selection.
 */
package dorvelia.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.adapter.GiftPagerAdapter;
import dorvelia.live.bean.GiftBean;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.LocalData;

import java.util.ArrayList;
import java.util.List;

/** 礼品盒的Dialog
 */
public class GiftBoxDialog extends AbstractBottomDialog implements View.OnClickListener, GiftPagerAdapter.OnChangeGiftListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private TextView charge;
    private TextView diamond;
    private TextView num;
    private TextView send;
    private TextView numText;

    private OnDialogClickListener onDialogClickListener;
    private GiftBean bean;
    private GiftPagerAdapter adapter;

    public GiftBoxDialog(Context context) {
        super(context);

        // Runs after the super constructor has built the views, so diamond exists by the time the
        // reply calls setBalance.
        getMyDiamond();
    }

    @Override
    protected View getView(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gift_box, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.gift_box_viewPager);
        adapter = new GiftPagerAdapter(getContext(), viewPager);
        viewPager.setAdapter(adapter);
        // The gift list comes from LocalData's stored bean, so that bean has to be loaded before
        // the dialog is built.
        adapter.setList(LocalData.getBean().getGift());

        charge = view.findViewById(R.id.gift_box_charge);
        diamond = view.findViewById(R.id.gift_box_diamond);
        numText = view.findViewById(R.id.gift_box_numText);
        num = view.findViewById(R.id.gift_box_num);
        send = view.findViewById(R.id.gift_box_send);
        charge.setOnClickListener(this);
        send.setOnClickListener(this);
        num.setOnClickListener(this);
        adapter.setOnChangeGiftListener(this);
        viewPager.addOnPageChangeListener(this);
        // list has no field initializer, so the list set here during the super constructor is not
        // overwritten.
        list = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gift_box_charge:
                if (onDialogClickListener != null) {
                    onDialogClickListener.onCharge();
                }
                dismiss();
                break;
            case R.id.gift_box_send:
                // With no gift chosen, the dialog just closes and nothing is sent.
                if (bean != null && onDialogClickListener != null) {
                    // an animated gift hides the count and goes one at a time
                    onDialogClickListener.onSend(bean, bean.getIs_anim() ? 1 : Integer.parseInt(num.getText().toString()));
                    // Reset so the next send starts with a count of 1.
                    num.setText("1");
                }
                dismiss();
                break;
            case R.id.gift_box_num:
                showPopup();
                break;
        }
    }

    @Override
    public void onChangeGift(GiftBean bean) {
        this.bean = bean;

        // Hiding the count views matches onClick, which sends 1 for an animated gift whatever the
        // label shows.
        if (bean.getIs_anim()) {
            numText.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
        } else {
            numText.setVisibility(View.VISIBLE);
            num.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the page mark and bean means a later send does nothing until a gift is picked
        // again.
        adapter.clearTag(viewPager.getCurrentItem());
        bean = null;
    }

    public interface OnDialogClickListener {
        void onCharge();

        void onSend(GiftBean bean, int num);
    }

    private PopupWindow window;

    private void showPopup() {
        // The popup is built once, on first use, and reused after that; list is filled with its
        // children only at this point.
        if (window == null) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(getContext())
                    .inflate(R.layout.num_popup, null);
            window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Each child of num_popup is cast to TextView, so that layout may hold only TextViews.
            for (int i = 0; i < view.getChildCount(); i++) {
                TextView textView = (TextView) view.getChildAt(i);
                textView.setOnClickListener(onClickListener);
                list.add(textView);
            }
        }
        // Moves the popup up by 45 dp for each entry plus one more, so four entries put it 225 dp
        // above the anchor.
        window.showAsDropDown(num, 0, -dp2px((list.size() + 1) * 45));
    }

    private List<TextView> list;
    /**
     * Copies the tapped preset into num, which onClick later parses as the count.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String s = ((TextView) v).getText().toString();
            num.setText(s);

            window.dismiss();
        }
    };

    private int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 45 dp at density 1.5 is
        // 67.5, plus 0.5 gives 68.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private int balance;

    public void setBalance(int balance) {
        this.balance = balance;
        diamond.setText("" + balance);
    }

    public void reduceBalance(int cost) {
        // Only the local count and its label change; no request is sent here.
        this.balance -= cost;
        diamond.setText("" + this.balance);
    }

    private void getMyDiamond() {
        MyDao.getInstance().My_Diamond(getContext(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // optInt gives 0 when diamond is missing or not a number.
                setBalance(data.getData().optInt("diamond"));
            }
        });
    }
}
