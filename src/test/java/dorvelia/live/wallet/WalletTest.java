/*
 * Drives the wallet from the main page's tab the way a user would. It covers diamond recharge
 * through the payment screen with the backend set to paid or unpaid, the profit screen, card
 * binding, withdrawal, exchanging profit for diamonds, and the income records list. Each test
 * passes its own phone number to myTab, and giveProfit credits profit from a second number. Each
 * following screen is opened from the intent that the previous tap started. For the recharge, the
 * payment screen's result is handed back to the account screen by hand.
 */
package dorvelia.live.wallet;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import dorvelia.live.AppTestBase;
import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.Pay_Activity;
import dorvelia.live.activity.my.MoneyDetail_Activity;
import dorvelia.live.activity.my.MyAccount_Activity;
import dorvelia.live.activity.my.income.BindCardActivity;
import dorvelia.live.activity.my.income.ExchangeActivity;
import dorvelia.live.activity.my.income.IncomeListActivity;
import dorvelia.live.activity.my.income.MyGains_Activity;
import dorvelia.live.activity.my.income.TiXianActivity;
import dorvelia.live.activity.my.income.TiXianDetailActivity;
import dorvelia.live.utils.LocalData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, reached as the user reaches it: the main page's 我的 tab. */
public class WalletTest extends AppTestBase {
    /**
     * Its last four digits, 0123, are what the withdrawal screens show after 尾号, and those screens
     * name its bank 中国工商银行 with the bank_icbc icon.
     */
    private static final String ICBC_CARD = "6222021234567890123";

    /**
     * Runs before every test, so a recharge is refused unless the test itself turns payment on, as
     * the first test does.
     */
    @Before
    public void unpaid() {
        backend.setPaid(false);
    }

    @Test
    public void paidRechargeRaisesBalanceAndShowsInRecords() throws Exception {
        backend.setPaid(true);
        // Starts from a zero balance; the account screen then lists three recharge packages.
        MyAccount_Activity account = open(clickThrough(myTab("13900000001").get(), R.id.tv_account, MyAccount_Activity.class));
        ListView packages = account.findViewById(R.id.lv_deposit);
        waitFor("the packages", () -> packages.getChildCount() == 3);
        assertEquals("0", text(account, R.id.tv_money));
        assertTrue(screenText(account).contains("300钻石\n￥30\n"));

        tapRow(packages, "300钻石");
        Intent last = next(Pay_Activity.class);
        // The 300钻石 row carries package id 2 into the payment screen.
        assertEquals(2, last.getIntExtra("id", 0));
        Pay_Activity pay = open(last);
        pay.findViewById(R.id.pay).performClick();
        waitFor("the purchase", pay::isFinishing);
        // A successful payment finishes the payment screen with result code 200; the refused case
        // checks for any other code.
        assertEquals(200, shadowOf(pay).getResultCode());
        // Robolectric does not pass an activity's result back to the one that started it, so the
        // result intent is fed to the account screen here to trigger its result handling.
        shadowOf(account).receiveResult(last, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // The balance moves from 0 to the package's 300 diamonds only after that result arrives.
        waitFor("the new balance", () -> text(account, R.id.tv_money).equals("300"));

        // The account screen's right icon is the way into the money records; the icon must have a
        // drawable to be usable.
        assertNotNull(account.getRight_Icon().getDrawable());
        click(account.getRight_Icon());
        MoneyDetail_Activity detail = open(next(MoneyDetail_Activity.class));
        waitFor("the record", () -> screenText(detail).contains("充值\n"));
        assertTrue(screenText(detail).contains("30元 充值 300钻石"));
    }

    @Test
    public void unpaidRechargeIsRefusedAndBalanceStays() throws Exception {
        MyAccount_Activity account = open(clickThrough(myTab("13900000002").get(), R.id.tv_account, MyAccount_Activity.class));
        ListView packages = account.findViewById(R.id.lv_deposit);
        waitFor("the packages", () -> packages.getChildCount() == 3);
        tapRow(packages, "60钻石");
        Pay_Activity pay = open(next(Pay_Activity.class));
        pay.findViewById(R.id.pay).performClick();
        waitFor("the refusal", () -> "支付未完成，充值失败".equals(latestToast()));
        assertFalse(pay.isFinishing());
        assertNotEquals(200, shadowOf(pay).getResultCode());

        // A freshly launched account screen reads the balance again, which shows the refused
        // payment left no diamonds behind rather than just leaving the old screen unchanged.
        MyAccount_Activity again = launch(MyAccount_Activity.class);
        waitFor("the balance", () -> text(again, R.id.tv_money).length() > 0);
        assertEquals("0", text(again, R.id.tv_money));
    }

    @Test
    public void gainsBindCardThenWithdrawShowsDetail() throws Exception {
        MainActivity tab = myTab("13900000003").get();
        // Credits 210 profit to the user just logged in; at the shown rate that is 10.5 yuan, so
        // 20 profit make one yuan.
        giveProfit("13900000103", LocalData.getUserID(), 210);
        MyGains_Activity gains = open(clickThrough(tab, R.id.tv_earnings, MyGains_Activity.class));
        waitFor("the profit", () -> text(gains, R.id.goldNum).equals("210"));
        assertEquals("10.5", text(gains, R.id.money));
        // Before a card is bound, only binding is possible and withdrawal stays disabled.
        waitFor("no card", () -> gains.findViewById(R.id.bind).isEnabled() && !gains.findViewById(R.id.tixian).isEnabled());

        BindCardActivity bind = open(clickThrough(gains, R.id.bind, BindCardActivity.class));
        ((EditText) bind.findViewById(R.id.cardNum)).setText(ICBC_CARD);
        bind.findViewById(R.id.next).performClick();
        waitFor("the binding", bind::isFinishing);
        assertEquals("绑定成功", latestToast());

        // Reopened from the tab so that the gains screen reloads and finds the bound card.
        MyGains_Activity gains2 = open(clickThrough(tab, R.id.tv_earnings, MyGains_Activity.class));
        waitFor("the card", () -> !gains2.findViewById(R.id.bind).isEnabled() && text(gains2, R.id.money).length() > 0);
        assertTrue(gains2.findViewById(R.id.tixian).isEnabled());
        TiXianActivity tixian = open(clickThrough(gains2, R.id.tixian, TiXianActivity.class));
        assertTrue(screenText(tixian).contains("中国工商银行\n尾号0123\n"));
        assertTrue(screenText(tixian).contains("可提现10.5元"));
        ((EditText) tixian.findViewById(R.id.inputMoney)).setText("5");
        // clickThrough returns the intent it started, so the test can check the extras it carried.
        Intent last = clickThrough(tixian, R.id.tixian, TiXianDetailActivity.class);
        TiXianDetailActivity detail = open(last);
        // The full card number travels to the detail screen, which displays only the last four
        // digits.
        assertEquals(ICBC_CARD, last.getStringExtra("number"));
        assertTrue(screenText(detail).contains("中国工商银行\n尾号0123\n提现金额5.0元"));
        assertEquals(R.mipmap.bank_icbc, shadowOf(((ImageView) detail.findViewById(R.id.bankLogo)).getDrawable()).getCreatedFromResId());

        MyGains_Activity gains3 = open(clickThrough(tab, R.id.tv_earnings, MyGains_Activity.class));
        // Withdrawing 5 yuan at 20 profit per yuan takes 100, so 210 − 100 leaves 110.
        waitFor("the profit left", () -> text(gains3, R.id.goldNum).equals("110"));
    }

    @Test
    public void exchangeTurnsProfitIntoDiamondsAndRefusesShortBalance() throws Exception {
        MainActivity tab = myTab("13900000004").get();
        giveProfit("13900000104", LocalData.getUserID(), 150);
        MyGains_Activity gains = open(clickThrough(tab, R.id.tv_earnings, MyGains_Activity.class));
        ExchangeActivity exchange = open(clickThrough(gains, R.id.exchange, ExchangeActivity.class));
        ListView list = exchange.findViewById(R.id.listView);
        // Waits until both the three packages and the 150 profit balance have loaded.
        waitFor("the packages", () -> list.getChildCount() == 3 && text(exchange, R.id.balance).equals("150"));
        assertTrue(screenText(exchange).contains("50钻石\n消耗100收益\n"));

        // The third package costs more than the 150 held, so the exchange is refused at once with
        // no change to the balance.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals("账号余额不足", latestToast());
        assertEquals("150", text(exchange, R.id.balance));

        // The second package costs 100, which leaves 50 profit and yields 50 diamonds on the
        // account screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitFor("the exchange", () -> "兑换成功".equals(latestToast()));
        assertEquals("50", text(exchange, R.id.balance));
        MyAccount_Activity account = open(clickThrough(tab, R.id.tv_account, MyAccount_Activity.class));
        waitFor("the diamonds", () -> text(account, R.id.tv_money).equals("50"));
    }

    @Test
    public void incomeRecordsOpenFromGainsIconAndShowRecordsOrNoData() throws Exception {
        MainActivity tab = myTab("13900000005").get();
        MyGains_Activity gains = open(clickThrough(tab, R.id.tv_earnings, MyGains_Activity.class));
        assertNotNull(gains.getRight_Icon().getDrawable());
        click(gains.getRight_Icon());
        IncomeListActivity empty = open(next(IncomeListActivity.class));
        // A new user with no profit gets the empty-state view instead of the list.
        waitFor("no data", () -> empty.findViewById(R.id.noData).isShown());
        assertFalse(empty.findViewById(R.id.listView).isShown());

        // Profit is given only after the first list was shown, so a second tap must open a new
        // list that loads the record.
        giveProfit("13900000105", LocalData.getUserID(), 40);
        click(gains.getRight_Icon());
        IncomeListActivity records = open(next(IncomeListActivity.class));
        waitFor("the records", () -> screenText(records).contains("收礼\n"));
        assertTrue(screenText(records).contains(" 40钻石"));
        assertFalse(records.findViewById(R.id.noData).isShown());
    }

    @Test
    public void withdrawalRefusesNoAmountAndMoreThanBalance() {
        // Opened directly with the extras that the gains screen would pass; hasMoney, 10.5, is the
        // most that can be withdrawn.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class)
                .putExtra("number", ICBC_CARD).putExtra("hasMoney", 10.5);
        TiXianActivity tixian = open(intent);
        tixian.findViewById(R.id.tixian).performClick();
        assertEquals("还未输入提现金额", latestToast());
        ((EditText) tixian.findViewById(R.id.inputMoney)).setText(".");
        tixian.findViewById(R.id.tixian).performClick();
        assertEquals("提现金额输入不正确", latestToast());
        ((EditText) tixian.findViewById(R.id.inputMoney)).setText("10.6");
        tixian.findViewById(R.id.tixian).performClick();
        assertEquals("余额不足", latestToast());
        // The all button fills in the whole available amount.
        tixian.findViewById(R.id.all).performClick();
        assertEquals("10.5", text(tixian, R.id.inputMoney));
        // None of the refused attempts opened the detail screen.
        assertNull(nextStarted());
    }
}
