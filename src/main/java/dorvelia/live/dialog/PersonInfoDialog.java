/*
 * Shows another user's profile in a centred dialog and lets the viewer toggle a focus state on
 * that user. show(id) stores the id, requests the user's data through LiveDao, fills the views in
 * setInfo and only then displays the dialog. A click on the focus button sends the opposite of the
 * current state for that stored id, so show(id) must run before that button is usable. When the
 * server reports success, the local flag and button text flip and the registered listener receives
 * the new state.
 */
package dorvelia.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import dorvelia.live.R;
import dorvelia.live.bean.UserInfo_Bean;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.LiveDao;
import dorvelia.live.dao.LoadImg;
import dorvelia.live.dao.ResultCallBack;

public class PersonInfoDialog extends Dialog implements View.OnClickListener {

    private ImageView head, close, money;
    private TextView name, number, city, jubao, guanzhu;
    private TextView guanzhushu, fensishu, songchushu;
    private TextView sixin, zhuye, mTv_fzb_number;

    private boolean isFocus;
    private String id;
    private OnFocusChangeListener onFocusChangeListener;

    public PersonInfoDialog(Context context) {
        super(context);
        // Window features must be requested before content is added, so this comes before
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_person_info, null);
        initView(view);
        setContentView(view);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.1f;
        // Cast truncates, e.g. a 1080 px wide screen gives 864 px; height stays whatever the
        // layout asks for.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        getWindow().setAttributes(lp);
        // Touches outside do not close the dialog, so the close view is the explicit way out.
        setCanceledOnTouchOutside(false);
    }

    private void initView(View view) {
        head = view.findViewById(R.id.person_info_head);
        name = view.findViewById(R.id.person_info_name);
        number = view.findViewById(R.id.person_info_number);
        city = view.findViewById(R.id.person_info_city);
        jubao = view.findViewById(R.id.person_info_jubao);
        close = view.findViewById(R.id.person_info_close);
        guanzhushu = view.findViewById(R.id.person_info_guanzhushu);
        fensishu = view.findViewById(R.id.person_info_fensishu);
        songchushu = view.findViewById(R.id.person_info_songchushu);
        money = view.findViewById(R.id.person_info_money);
        guanzhu = view.findViewById(R.id.person_info_guanzhu);
        sixin = view.findViewById(R.id.person_info_sixin);
        zhuye = view.findViewById(R.id.person_info_zhuye);
        mTv_fzb_number = view.findViewById(R.id.tv_fzb_number);

        // Only guanzhu, close, sixin and zhuye have cases in onClick below.
        jubao.setOnClickListener(this);
        close.setOnClickListener(this);
        guanzhu.setOnClickListener(this);
        sixin.setOnClickListener(this);
        zhuye.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_info_guanzhu:
                focus();
                break;

            case R.id.person_info_close:
                dismiss();
                break;

            case R.id.person_info_sixin:
            case R.id.person_info_zhuye:
                // sixin and zhuye share one case and only show a fixed long toast.
                Toast.makeText(getContext(), "敬请期待！", Toast.LENGTH_LONG).show();
                break;

        }
    }

    private void setInfo(UserInfo_Bean bean) {
        LoadImg.loadImg(head, bean.getPic());
        name.setText(bean.getNickname());
        number.setText("小熊号" + bean.getSign_id());

        // An empty address is replaced with a fixed placeholder text instead of leaving the view
        // blank.
        if (bean.getAddress().isEmpty()) {
            city.setText("木星");
        } else {
            city.setText(bean.getAddress());
        }

        // Only an is_focus value of exactly 1 counts as focused; any other value shows the
        // unfocused text.
        setFocus(bean.getIs_focus() == 1);
        guanzhushu.setText("关注:" + bean.getFocus());
        fensishu.setText("粉丝:" + bean.getFans());
        songchushu.setText("送出:" + bean.getDollar());
        mTv_fzb_number.setText("玉米:" + bean.getDiamond());
    }

    /**
     * Keeps the isFocus flag and the button text in step; it makes no network request, so callers
     * use it to update display only.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;

        if (isFocus) {
            guanzhu.setText("已关注");
        } else {
            guanzhu.setText("关注");
        }
    }

    public void setOnFocusChangeListener(OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    /**
     * The dialog becomes visible only inside onSuccess, after the views are filled; if no success
     * callback arrives, nothing is shown. The id is saved first because focus() reuses it.
     */
    public void show(String id) {
        this.id = id;
        LiveDao.getInstance().getUserInfo(getContext(), id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                UserInfo_Bean bean = data.getBean(UserInfo_Bean.class);
                setInfo(bean);

                show();
            }
        });
    }

    private void focus() {
        // Asks for the inverse of the current state, e.g. isFocus false sends true; the local flag
        // is not changed until the server confirms.
        LiveDao.getInstance().focus(getContext(), id, !isFocus, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Flips from the current flag, so with isFocus false it becomes true and the
                // listener below is told true.
                setFocus(!isFocus);
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.OnFocusChange(isFocus);
                }
            }
        });
    }

    public interface OnFocusChangeListener {
        void OnFocusChange(boolean isFocus);
    }

}
