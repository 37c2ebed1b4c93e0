/*
 * Binds a bank card. The number field is prefilled from the "number" extra when one is given, and
 * Next sends the trimmed text to MyDao.bind, closing the screen with a toast once the request
 * succeeds.
 */
package dorvelia.live.activity.my.income;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.ToastUtils;

/**
 * 绑定银行卡
 */
public class BindCardActivity extends BaseActivity {
    private EditText cardNum;
    private Button next;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_bind_card);
    }

    @Override
    public void initView() {
        setTitle("绑定银行卡");
        cardNum = findViewById(R.id.cardNum);
        next = findViewById(R.id.next);
        next.setOnClickListener(this);

        String num = getIntent().getStringExtra("number");
        // MyGains_Activity passes its bound card number here, and that number is null until its
        // lookup returns, hence the check.
        if (num != null) {
            cardNum.setText(num);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // No format check is made here; the trimmed text is sent as typed.
                String num = cardNum.getText().toString().trim();

                bindCard(num);
                break;
        }
    }

    private void bindCard(String num) {
        MyDao.getInstance().bind(this, num, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                ToastUtils.showToast("绑定成功", BindCardActivity.this);
                finish();
            }
        });
    }
}
