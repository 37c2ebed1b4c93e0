/*
 * Checks search, a user's home page and fan ranking, the lists of my follows and my fans, and the
 * 我的 tab. Five users are seeded once for the class, and Finn, Gus, Hana and Ivy follow Eve, so Eve
 * starts with four fans. Each test acts on a screen and waits with until for the text to change.
 * It then asks the server through info whether the follow really changed. Most tests end by
 * checking with started which activity a tap opened.
 */
package dorvelia.live.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.home.HomeMessageActivity;
import dorvelia.live.activity.home.HomeSearchActivity;
import dorvelia.live.activity.home.MyFansActivity;
import dorvelia.live.activity.home.MyFocusActivity;
import dorvelia.live.activity.home.UserHomeActivity;
import dorvelia.live.activity.my.MyAccount_Activity;
import dorvelia.live.activity.my.MyFansContribute_Activity;
import dorvelia.live.activity.my.MyInfoActivity;
import dorvelia.live.activity.my.My_Settings;
import dorvelia.live.activity.my.UpdateHeadActivity;
import dorvelia.live.activity.my.UserVipData;
import dorvelia.live.activity.my.income.MyGains_Activity;

import static org.junit.Assert.*;

/** Search, a user's home and fan ranking, my follows and fans, and the 我的 tab. */
public class UserPagesTest extends HomeTestBase {
    /**
     * Set once in seedUsers and shared by every test in the class.
     */
    static String eve, finn, gus, hana, ivy;

    @BeforeClass
    public static void seedUsers() throws Exception {
        eve = seed("u1", "Eve");
        finn = seed("u2", "Finn");
        gus = seed("u3", "Gus");
        hana = seed("u4", "Hana");
        ivy = seed("u5", "Ivy");
        for (String fan : new String[]{finn, gus, hana, ivy}) follow(fan, eve);
    }

    /**
     * Reads uid's profile as viewer sees it; is_focus is 1 when viewer follows uid and 0 when not.
     */
    static JSONObject info(String uid, String viewer) throws Exception {
        return call("info", "uid", uid, "uid2", viewer).getJSONObject("data");
    }

    @Test
    public void searchFindsFollowsAndOpensUsers() throws Exception {
        String me = seed("u0", "Me0");
        main("u0").findViewById(R.id.tv_search).performClick();
        HomeSearchActivity search = next(HomeSearchActivity.class, null);
        ListView list = search.findViewById(R.id.lv_search);
        until("everyone at first", () -> row(list, "Eve") != null && row(list, "Ivy") != null);
        // tv_other shows only while the whole list is listed; after a search it must be hidden.
        assertTrue(search.findViewById(R.id.tv_other).isShown());

        EditText box = search.findViewById(R.id.et_search);
        box.setText("Gus");
        // Runs the search through the editor's search action, the way the keyboard's search key
        // would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until("the search result", () -> row(list, "Eve") == null && row(list, "Gus") != null);
        assertFalse(search.findViewById(R.id.tv_other).isShown());

        // The same view toggles between 已关注 and 加关注, and each click waits for the server's reply
        // before the text changes.
        TextView button = row(list, "Gus").findViewById(R.id.tv_focus);
        button.performClick();
        until("followed", () -> shows(button, "已关注"));
        assertEquals(1, info(gus, me).getInt("is_focus"));
        button.performClick();
        until("unfollowed", () -> shows(button, "加关注"));
        assertEquals(0, info(gus, me).getInt("is_focus"));

        tapRow(list, "Gus");
        started(UserHomeActivity.class, gus);
    }

    @Test
    public void userHomeShowsProfileFollowsAndLinks() throws Exception {
        String me = signIn("u6").getId();
        // Opens Eve's home straight from an intent carrying the uid extra, without going through
        // another screen.
        UserHomeActivity home = open(new Intent().setClassName("dorvelia.live", UserHomeActivity.class.getName()).putExtra("uid", eve));
        until("the profile", () -> text(home, R.id.tv_user_name).equals("Eve"));
        assertEquals("小熊号:" + info(eve, "").getString("sign_id"), text(home, R.id.tv_user_account));
        // The count 4 is Eve's four fans from seedUsers; the follow below raises it to 粉丝:5 and
        // the unfollow brings it back to 粉丝:4.
        assertEquals("粉丝:4", text(home, R.id.tv_user_fans));
        assertEquals("关注:0", text(home, R.id.tv_user_focus));
        assertEquals("这家伙很懒，什么都没说", text(home, R.id.tv_sign));

        home.findViewById(R.id.bt_focus).performClick();
        until("followed", () -> text(home, R.id.tv_user_fans).equals("粉丝:5"));
        assertEquals("已关注", text(home, R.id.bt_focus));
        assertEquals(1, info(eve, me).getInt("is_focus"));
        home.findViewById(R.id.bt_focus).performClick();
        until("unfollowed", () -> text(home, R.id.tv_user_fans).equals("粉丝:4"));
        assertEquals("加关注", text(home, R.id.bt_focus));

        click(home.findViewById(R.id.tv_user_focus));
        started(MyFocusActivity.class, eve);
        click(home.findViewById(R.id.tv_user_fans));
        started(MyFansActivity.class, eve);
        click(home.findViewById(R.id.tv_fans_up));
        MyFansContribute_Activity ranking = next(MyFansContribute_Activity.class, eve);
        ListView list = ranking.findViewById(R.id.lv_fans_list);
        // One row for each of Eve's four fans.
        until("the fan ranking", () -> list.getChildCount() == 4);
        // The top three rows show a picture background, empty text and a big head; from the fourth
        // row on the rank is plain text, so at i = 3 the text is "4".
        for (int i = 0; i < 4; i++) {
            TextView rank = list.getChildAt(i).findViewById(R.id.tv_number);
            assertEquals(i < 3 ? "" : "4", rank.getText().toString());
            assertEquals(i < 3, rank.getBackground() instanceof BitmapDrawable);
            assertEquals(i < 3, list.getChildAt(i).findViewById(R.id.iv_big_head).isShown());
        }
        tapRow(list, "Finn");
        started(UserHomeActivity.class, finn);
    }

    @Test
    public void myFollowsAndFansListFollowRefreshAndOpen() throws Exception {
        String me = seed("u7", "Me7");
        follow(me, finn);
        follow(me, hana);
        // Gus following me puts Gus in my fans list, while Finn and Hana make up my follows.
        follow(gus, me);
        MainActivity main = myTab("u7").get();
        click(main.findViewById(R.id.tv_myatt));
        MyFocusActivity focus = next(MyFocusActivity.class, me);
        ListView list = focus.findViewById(R.id.lv_my_focus);
        until("my follows", () -> row(list, "Hana") != null && row(list, "Finn") != null);
        TextView button = row(list, "Finn").findViewById(R.id.tv_focus);
        assertTrue(shows(button, "已关注"));
        button.performClick();
        // Hana's row is tapped while the reply for Finn's waits to be handled
        untilAside("Finn unfollowed", () -> info(finn, me).getInt("is_focus") == 0);
        row(list, "Hana").findViewById(R.id.tv_focus).performClick();
        // Both rows must go even though Hana's tap came before Finn's reply was handled.
        until("Finn's and Hana's rows gone", () -> row(list, "Finn") == null && row(list, "Hana") == null);
        assertEquals(0, info(hana, me).getInt("is_focus"));
        // Ivy is followed on the server only, so her row appears only after the pull reloads the
        // list.
        follow(me, ivy);
        pull(focus.findViewById(R.id.sr_focus));
        until("a pull", () -> row(list, "Ivy") != null);
        tapRow(list, "Ivy");
        started(UserHomeActivity.class, ivy);

        click(main.findViewById(R.id.tv_myfans));
        MyFansActivity fans = next(MyFansActivity.class, me);
        ListView fanList = fans.findViewById(R.id.lv_my_fans);
        until("my fans", () -> row(fanList, "Gus") != null);
        TextView back = row(fanList, "Gus").findViewById(R.id.tv_focus);
        back.performClick();
        until("followed back", () -> shows(back, "已关注"));
        assertEquals(1, info(gus, me).getInt("is_focus"));
        follow(ivy, me);
        pull(fans.findViewById(R.id.sr_fans));
        until("a pull", () -> row(fanList, "Ivy") != null);
        tapRow(fanList, "Gus");
        started(UserHomeActivity.class, gus);
    }

    @Test
    public void myTabShowsMeAndOpensEachEntry() throws Exception {
        String me = seed("u8", "Me8");
        follow(me, finn);
        follow(me, gus);
        follow(hana, me);
        MainActivity main = myTab("u8").get();
        // The counts come from this test's own follows: me follows Finn and Gus (关注2), and Hana
        // follows me (粉丝1).
        until("the counts", () -> text(main, R.id.tv_user_attention).equals("关注2") && text(main, R.id.tv_user_fans).equals("粉丝1"));
        // The name shown is 用户 plus the sign-in key, not the name Me8 given to seed.
        assertEquals("用户u8", text(main, R.id.tv_user_name));
        assertEquals("小熊号：" + info(me, "").getString("sign_id"), text(main, R.id.tv_user_number));
        assertEquals("未认证", text(main, R.id.tv_is_vip));

        // Pairs of a view id and the activity a click on it must start: ten pairs, twenty
        // elements.
        Object[] entries = {R.id.iv_user_head, UpdateHeadActivity.class, R.id.iv_edit, MyInfoActivity.class,
                R.id.iv_message, HomeMessageActivity.class, R.id.tv_account, MyAccount_Activity.class,
                R.id.tv_earnings, MyGains_Activity.class, R.id.tv_fans, MyFansContribute_Activity.class,
                R.id.tv_set, My_Settings.class, R.id.ll_vip, UserVipData.class,
                R.id.tv_user_attention, MyFocusActivity.class, R.id.tv_user_fans, MyFansActivity.class};
        for (int i = 0; i < entries.length; i += 2) {
            click(main.findViewById((Integer) entries[i]));
            // Only the last two pairs, at i = 16 and i = 18, must carry my uid; for the others the
            // uid is not checked.
            started((Class<?>) entries[i + 1], i < 16 ? null : me);
        }
    }
}
