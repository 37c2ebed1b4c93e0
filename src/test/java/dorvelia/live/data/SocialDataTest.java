package dorvelia.live.data;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

import dorvelia.live.bean.Create_Play;
import dorvelia.live.bean.HomeFans_HotEntity;
import dorvelia.live.bean.HomeHotBean;
import dorvelia.live.bean.HomeMessageEntity;
import dorvelia.live.bean.HomeSearchBean;
import dorvelia.live.bean.HomeSearchEntity;
import dorvelia.live.bean.Home_Find_Bean;
import dorvelia.live.bean.LiveInfo;
import dorvelia.live.bean.MyFansEntity;
import dorvelia.live.bean.MyFocusEntity;
import dorvelia.live.bean.UserEntity;
import dorvelia.live.bean.UserInfo_Bean;
import dorvelia.live.dao.FocusDao;
import dorvelia.live.dao.HomeDao;
import dorvelia.live.dao.LiveDao;
import dorvelia.live.dao.UserHomeDao;
import dorvelia.live.utils.LocalData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Follows, messages, search, the home lists and live rooms. */
public class SocialDataTest extends DataTestBase {

    private static UserInfo_Bean info(String uid) {
        return run(r -> UserHomeDao.getInstance().User_Info(ctx(), uid, LocalData.getUserID(), r)).data.getBean(UserInfo_Bean.class);
    }

    @Test
    public void followsArePairsReportedWithTheirCounts() throws Exception {
        String bob = seed("13700000001", "Bob");
        UserEntity me = signIn("13700000002");
        run(r -> FocusDao.getInstance().Focus_add(ctx(), bob, r));
        UserInfo_Bean bobInfo = info(bob);
        assertEquals("Bob", bobInfo.getNickname());
        assertEquals(1, bobInfo.getIs_focus());
        assertEquals(1, bobInfo.getFans());
        assertEquals(1, info(me.getId()).getFocus());

        List<MyFocusEntity> follows = run(r -> UserHomeDao.getInstance().MyFocus(ctx(), me.getId(), r)).data.getList(MyFocusEntity.class);
        assertEquals(bob, follows.get(0).getUid());
        assertEquals(1, follows.get(0).getIs_focus());
        List<HomeSearchEntity> fans = run(r -> UserHomeDao.getInstance().MyFans(ctx(), bob, r)).data.getList(HomeSearchEntity.class);
        assertEquals(me.getId(), fans.get(0).getUid());
        assertEquals(0, fans.get(0).getIs_focus());
        assertEquals(me.getId(), run(r -> UserHomeDao.getInstance().Fans(ctx(), bob, r)).data.getList(MyFansEntity.class).get(0).getUid());
        assertEquals("Bob", run(r -> HomeDao.getInstance().Fans(ctx(), r)).data.getList(HomeFans_HotEntity.class).get(0).getNickname());

        run(r -> FocusDao.getInstance().Focus_del(ctx(), bob, r));
        assertEquals(0, info(bob).getIs_focus());
        assertEquals(0, info(bob).getFans());
        assertTrue(run(r -> UserHomeDao.getInstance().MyFocus(ctx(), me.getId(), r)).data.getList(MyFocusEntity.class).isEmpty());
    }

    @Test
    public void aNewFollowerLeavesAMessageThatCanBeDeleted() throws Exception {
        String cat = seed("13700000003", "Cat");
        UserEntity me = signIn("13700000004");
        call("focus_add", "uid", cat, "uid2", me.getId());
        call("focus_add", "uid", cat, "uid2", me.getId());
        List<HomeMessageEntity> msgs = run(r -> HomeDao.getInstance().Msg_List(ctx(), r)).data.getList(HomeMessageEntity.class);
        assertEquals(1, msgs.size());
        assertTrue(msgs.get(0).getMsg().contains("Cat"));

        String id = msgs.get(0).getId();
        run(r -> HomeDao.getInstance().Msg_Del(screen(), id, r));
        assertTrue(run(r -> HomeDao.getInstance().Msg_List(ctx(), r)).data.getList(HomeMessageEntity.class).isEmpty());
        Reply again = run(r -> HomeDao.getInstance().Msg_Del(screen(), id, r));
        assertNull(again.data);
        assertEquals("消息不存在", latestToast());
    }

    @Test
    public void searchFindsByNicknameAndRecommendsTheOthers() throws Exception {
        String erin = seed("13700000005", "Erin");
        UserEntity me = signIn("13700000006");
        HomeSearchBean first = run(r -> HomeDao.getInstance().Search(ctx(), "", r)).data.getBean(HomeSearchBean.class);
        assertTrue(first.getList1().isEmpty());
        assertTrue(first.getList2().stream().anyMatch(u -> u.getUid().equals(erin)));
        assertFalse(first.getList2().stream().anyMatch(u -> u.getUid().equals(me.getId())));

        run(r -> FocusDao.getInstance().Focus_add(ctx(), erin, r));
        List<HomeSearchEntity> found = run(r -> HomeDao.getInstance().Search(ctx(), "Eri", r)).data.getBean(HomeSearchBean.class).getList1();
        assertEquals(1, found.size());
        assertEquals(erin, found.get(0).getUid());
        assertEquals(1, found.get(0).getIs_focus());
    }

    @Test
    public void aCallThatNamesNobodyIsMadeByTheSignedInUser() throws Exception {
        String fay = seed("13700000007", "Fay");
        signIn("13700000008");
        run(r -> LiveDao.getInstance().focus(ctx(), fay, true, r));
        assertEquals(1, info(fay).getFans());
        assertEquals("Fay", info(fay).getNickname());

        LocalData.setBean(null);
        Reply nobody = run(r -> HomeDao.getInstance().Msg_List(ctx(), r));
        assertNull(nobody.data);
        assertEquals("用户不存在", latestToast());
    }

    @Test
    public void aLiveRoomShowsInTheListsUntilItCloses() throws Exception {
        String vicKey = "13700000009";
        seed(vicKey, "Vic");
        UserEntity host = signIn("13700000010");
        String playId = run(r -> LiveDao.getInstance().createRoom(ctx(), "晚安", r)).data.getBean(Create_Play.class).getPlay_id();
        run(r -> LiveDao.getInstance().liveHeart(ctx(), playId, 3, r));
        HomeFans_HotEntity hot = hotEntry(host.getId());
        assertEquals(1, hot.getIs_play());
        assertEquals(playId, hot.getPlay_id());
        assertEquals("晚安", hot.getTitle());
        assertEquals("3", hot.getNum_online());
        assertEquals(host.getChatroom_id(), hot.getChatroom_id());
        Home_Find_Bean.LatestListEntity latest = run(r -> HomeDao.getInstance().Find_List(ctx(), r)).data.getBean(Home_Find_Bean.class).getLatest_list().get(0);
        assertEquals(host.getTel(), latest.getTel());
        assertEquals(playId, latest.getPlay_id());

        UserEntity vic = signIn(vicKey);
        run(r -> LiveDao.getInstance().enterRoom(ctx(), playId, r));
        JSONArray audience = new JSONArray(run(r -> LiveDao.getInstance().getAudienceList(ctx(), playId, r)).data.getDataString());
        assertEquals(Integer.parseInt(vic.getId()), audience.getJSONObject(0).optInt("id"));
        LiveInfo room = run(r -> LiveDao.getInstance().getLiveInfo(ctx(), playId, r)).data.getBean(LiveInfo.class);
        assertEquals(host.getNickname(), room.getNickname());
        assertEquals(host.getId(), room.getUid());
        assertFalse(room.getGuanzhu());
        run(r -> LiveDao.getInstance().focus(ctx(), host.getId(), true, r));
        assertTrue(run(r -> LiveDao.getInstance().getLiveInfo(ctx(), playId, r)).data.getBean(LiveInfo.class).getGuanzhu());
        assertEquals(1, run(r -> HomeDao.getInstance().Fans(ctx(), r)).data.getList(HomeFans_HotEntity.class).get(0).getIs_play());
        run(r -> LiveDao.getInstance().leaveRoom(ctx(), playId, r));
        assertEquals("[]", run(r -> LiveDao.getInstance().getAudienceList(ctx(), playId, r)).data.getDataString());

        LocalData.setBean(host);
        run(r -> LiveDao.getInstance().closePlay(ctx(), r));
        assertEquals(0, hotEntry(host.getId()).getIs_play());
        assertTrue(run(r -> HomeDao.getInstance().Find_List(ctx(), r)).data.getBean(Home_Find_Bean.class).getLatest_list().isEmpty());
        assertNull(run(r -> LiveDao.getInstance().getLiveInfo(ctx(), playId, r)).data);
        assertEquals("直播已结束", latestToast());
    }

    private static HomeFans_HotEntity hotEntry(String uid) {
        HomeHotBean hot = run(r -> HomeDao.getInstance().HomeHot(screen(), r)).data.getBean(HomeHotBean.class);
        assertFalse(hot.getPic().isEmpty());
        return hot.getList().stream().filter(u -> u.getUid().equals(uid)).findFirst().get();
    }
}
