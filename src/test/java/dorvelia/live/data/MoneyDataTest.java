package dorvelia.live.data;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorvelia.live.bean.DollarBean;
import dorvelia.live.bean.LiveInfo;
import dorvelia.live.bean.MyFansEntity;
import dorvelia.live.bean.My_DiamondEntity;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.bean.UserInfo_Bean;
import dorvelia.live.dao.LiveDao;
import dorvelia.live.dao.LoginDao;
import dorvelia.live.dao.MyDao;
import dorvelia.live.dao.UserHomeDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Gifts, the refused withdrawals and exchanges, and certification. */
public class MoneyDataTest extends DataTestBase {

    private static int diamonds() {
        return run(r -> MyDao.getInstance().My_Diamond(ctx(), r)).data.getBean(My_DiamondEntity.class).getDiamond();
    }

    private static int profit() {
        return run(r -> MyDao.getInstance().getMyShouYi(ctx(), r)).data.getData().optInt("diamond");
    }

    @Test
    public void aGiftMovesDiamondsToTheHostButNoMoreThanTheSenderHolds() throws Exception {
        UserEntity host = signIn("13600000002");
        String playId = giveProfit("13600000003", host.getId(), 1);
        UserEntity me = signIn("13600000004");
        backend.setPaid(true);
        try {
            run(r -> MyDao.getInstance().buyZuanshi(ctx(), 1, r));
        } finally {
            backend.setPaid(false);
        }
        int held = diamonds();

        Reply refused = run(r -> MyDao.getInstance().cost(ctx(), held + 1, playId, r));
        assertNull(refused.data);
        assertEquals("钻石余额不足，请充值", latestToast());
        assertEquals(held, diamonds());

        run(r -> MyDao.getInstance().cost(ctx(), 20, playId, r));
        run(r -> MyDao.getInstance().cost(ctx(), 5, playId, r));
        assertEquals(held - 25, diamonds());
        assertEquals(25, run(r -> UserHomeDao.getInstance().User_Info(ctx(), me.getId(), me.getId(), r)).data.getBean(UserInfo_Bean.class).getDollar());
        UserInfo_Bean hostInfo = run(r -> UserHomeDao.getInstance().User_Info(ctx(), host.getId(), me.getId(), r)).data.getBean(UserInfo_Bean.class);
        assertEquals(26, hostInfo.getDiamond());
        assertEquals(26, run(r -> LiveDao.getInstance().getLiveInfo(ctx(), playId, r)).data.getBean(LiveInfo.class).getDiamond());
        List<MyFansEntity> ranking = run(r -> UserHomeDao.getInstance().Fans(ctx(), host.getId(), r)).data.getList(MyFansEntity.class);
        assertEquals(me.getId(), ranking.get(0).getUid());
        assertEquals(25, ranking.get(0).getSum_dollar());
        assertEquals(1, ranking.get(1).getSum_dollar());
    }

    @Test
    public void withdrawalIsRefusedWithoutACardAndBeyondTheProfit() throws Exception {
        UserEntity me = signIn("13600000005");
        giveProfit("13600000006", me.getId(), 100);
        assertEquals(100, profit());

        assertNull(run(r -> MyDao.getInstance().tiXian(ctx(), 1.0, r)).data);
        assertEquals("请先绑定银行卡", latestToast());
        run(r -> MyDao.getInstance().bind(ctx(), "6222021234567890", r));

        assertNull(run(r -> MyDao.getInstance().tiXian(ctx(), 5.5, r)).data);
        assertEquals("收益余额不足", latestToast());
        assertEquals(100, profit());
    }

    @Test
    public void anExchangeBeyondTheProfitIsRefused() throws Exception {
        UserEntity me = signIn("13600000007");
        giveProfit("13600000008", me.getId(), 30);
        DollarBean gold = run(r -> MyDao.getInstance().getMyGold(ctx(), r)).data.getBean(DollarBean.class);
        assertEquals(30, gold.getDollar());

        assertNull(run(r -> MyDao.getInstance().duiHuan(ctx(), gold.getList().get(1).get_id(), r)).data);
        assertEquals("收益余额不足", latestToast());
        assertEquals(30, profit());
    }

    @Test
    public void certificationKeepsTheFormAndMarksTheUserUnderReview() throws Exception {
        signIn("13600000009");
        Map<String, Object> form = new HashMap<>();
        form.put("real_name", "张三");
        form.put("real_tel", "13600000009");
        form.put("id_card", "110101199001011234");
        form.put("card_photo", "upload/1.jpg,upload/2.jpg");
        run(r -> MyDao.getInstance().RenZheng(ctx(), form, r));
        assertEquals(1, run(r -> LoginDao.getInstance().Login(ctx(), "13600000009", r)).data.getBean(UserEntity.class).getCheck_state());
    }
}
