/*
 * Withdrawal form: it shows the card passed in the "number" extra and the withdrawable amount from
 * "hasMoney". The user types an amount or fills in all of it, and the amount is checked against
 * that limit before MyDao.tiXian is called. On success it opens TiXianDetailActivity with the card
 * number and the amount as text, and this screen stays open.
 */
package dorvelia.live.activity.my.income;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.ResultCallBack;
import dorvelia.live.utils.BankUtil;
import dorvelia.live.utils.ToastUtils;

/**
 * 提现界面
 */

public class TiXianActivity extends BaseActivity {

    private ImageView bankLogo;
    private TextView bankName;
    private TextView bankNum;
    private TextView money;
    private EditText inputMoney;
    private String number;
    private double hasMoney;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_tixian);
    }

    @Override
    public void initView() {
        setTitle("提现");
        bankLogo = findViewById(R.id.bankLogo);
        bankName = findViewById(R.id.bankName);
        bankNum = findViewById(R.id.bankNum);
        money = findViewById(R.id.money);
        findViewById(R.id.all).setOnClickListener(this);
        findViewById(R.id.tixian).setOnClickListener(this);

        inputMoney = findViewById(R.id.inputMoney);

        number = getIntent().getStringExtra("number");
        // Defaults to 0 when the extra is absent, which makes any positive amount fail the balance
        // check.
        hasMoney = getIntent().getDoubleExtra("hasMoney", 0);

        setData(number);
    }

    private void setData(String num) {
        // The card logo, name, tail digits and available amount are filled only when a card number
        // came in; without it they keep their layout content.
        if (num != null) {
            bankLogo.setImageResource(BankUtil.getBankLogo(num));
            bankName.setText(BankUtil.getBankName(num));
            bankNum.setText(BankUtil.getCardWeiHao(num));

            // %s prints the double as Java writes it, e.g. 7.5 gives 可提现7.5元.
            money.setText(String.format("可提现%s元", hasMoney));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tixian:
                commit();
                break;
            case R.id.all:
                // Fills the full amount as text, e.g. 7.5 becomes "7.5", which commit parses back.
                inputMoney.setText(hasMoney + "");
                break;
        }
    }

    /**
     * 提交提现申请
     */

    private void commit() {
        String tiXian = inputMoney.getText().toString().trim();
        if (tiXian.length() == 0) {
            ToastUtils.showToast("还未输入提现金额", this);
        } else {
            final double value;
            try {
                value = Double.valueOf(tiXian);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("提现金额输入不正确", this);
                return;
            }
            // Only amounts above the limit are refused; entering exactly hasMoney goes through.
            if (value > hasMoney) {
                Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
            } else {
                tiXian(value);
            }
        }
    }

    private void tiXian(final double value) {
        MyDao.getInstance().tiXian(this, value, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                Intent intent = new Intent(TiXianActivity.this, TiXianDetailActivity.class);
                intent.putExtra("number", number);
                intent.putExtra("tiXian", value + "");
                startActivity(intent);
            }
        });
    }


}
