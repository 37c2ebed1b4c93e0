/*
 * Withdrawal detail screen. From the card number extra it shows the bank logo, the bank name and
 * the card's tail through BankUtil, and it puts the "tiXian" extra into the amount text.
 */
package dorvelia.live.activity.my.income;

import android.widget.ImageView;
import android.widget.TextView;

import dorvelia.live.R;
import dorvelia.live.base.BaseActivity;
import dorvelia.live.utils.BankUtil;

/**
 * 提现详情：到账的银行卡和提现金额
 */
public class TiXianDetailActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_tixian_detail);
    }

    @Override
    public void initView() {
        setTitle("提现详情");
        // The same number string feeds all three BankUtil lookups below.
        String number = getIntent().getStringExtra("number");
        ((ImageView) findViewById(R.id.bankLogo)).setImageResource(BankUtil.getBankLogo(number));
        ((TextView) findViewById(R.id.bankName)).setText(BankUtil.getBankName(number));
        ((TextView) findViewById(R.id.bankNum)).setText(BankUtil.getCardWeiHao(number));
        ((TextView) findViewById(R.id.money)).setText(String.format("提现金额%s元", getIntent().getStringExtra("tiXian")));
    }
}
