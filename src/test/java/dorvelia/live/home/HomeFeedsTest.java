/*
 * Checks the three home tabs of MainActivity (hot, discover, followed) against users seeded once
 * on the backend for the whole class. Each test signs in with its own key and waits with until for
 * its list to fill from the server. It then taps rows and uses started to check which screen
 * opened next and for which uid. The counts it expects, such as the five rooms, follow from that
 * shared seeding.
 */
package dorvelia.live.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.BeforeClass;
import org.junit.Test;

import dorvelia.live.MainActivity;
import dorvelia.live.R;
import dorvelia.live.activity.LiveActivity;
import dorvelia.live.activity.home.UserHomeActivity;
import dorvelia.live.fragment.home.Attention_Fragment;
import dorvelia.live.fragment.home.Discover_Fragment;
import dorvelia.live.fragment.home.HotFragment;
import dorvelia.live.view.RBannerView;

import static org.junit.Assert.*;

/** The three home tabs: 热门, 发现 and 关注, against users of whom some are live. */
public class HomeFeedsTest extends HomeTestBase {
    static String anna, bob, cara;

    @BeforeClass
    public static void seedUsers() throws Exception {
        anna = seed("f1", "Anna");
        bob = seed("f2", "Bob");
        cara = seed("f3", "Cara");
        call("create_play", "uid", anna, "name", "唱歌");
        // Four more live users, keys l1 to l4, each with a 聊天 room; with Anna that makes five
        // rooms, the number the discover grid must show.
        for (int i = 1; i <= 4; i++) call("create_play", "uid", seed("l" + i, "L" + i), "name", "聊天");
    }

    /**
     * Depends on the named row being bound already; callers first wait for it with until.
     */
    static void tapLive(RecyclerView list, String name) {
        row(list, name).findViewById(R.id.rl_live).performClick();
    }

    @Test
    public void hotShowsBannerAndListOpeningRoomsAndHomes() throws Exception {
        HotFragment hot = fragment(main("f0"), HotFragment.class);
        RecyclerView list = hot.getView().findViewById(R.id.rv_hot);
        // The list fills from an asynchronous reply, so it is polled rather than read once.
        until("the hot list", () -> row(list, "Bob") != null && row(list, "Anna") != null);
        assertTrue(shows(row(list, "Anna"), "直播") && shows(row(list, "Anna"), "唱歌"));
        assertTrue(shows(row(list, "Bob"), "离开"));

        assertEquals(3, ((RBannerView) list.findViewById(R.id.bannerView)).getAdapter().getCount());

        // Anna is live, so her row opens LiveActivity and no uid is checked; Bob is not live (his
        // row shows 离开), so his row opens his own UserHomeActivity.
        tapLive(list, "Anna");
        started(LiveActivity.class, null);
        tapLive(list, "Bob");
        started(UserHomeActivity.class, bob);

        // Counted before Dan exists, so after the pull the list must hold exactly one more row,
        // for example 9 rows before and 10 after.
        int rows = list.getAdapter().getItemCount();
        seed("f4", "Dan");
        pull(hot.getView().findViewById(R.id.sr_hot));
        until("the new user after a pull", () -> list.getAdapter().getItemCount() == rows + 1);
    }

    @Test
    public void discoverShowsHotUsersAndAllLatestRooms() throws Exception {
        MainActivity main = main("f0");
        main.findViewById(R.id.tv_discover).performClick();
        View page = fragment(main, Discover_Fragment.class).getView();
        RecyclerView hot = page.findViewById(R.id.rl_hot_live);
        GridView latest = page.findViewById(R.id.gv_new_live);
        // all 5 rooms (3 rows) show inside the scrolling page
        until("the hot row and the rooms", () -> row(hot, "Cara") != null && latest.getChildCount() == 5);
        row(hot, "Cara").performClick();
        started(UserHomeActivity.class, cara);
        tapRow(latest, "Anna");
        started(LiveActivity.class, null);

        // a finger on the banner holds its pages and the pull; letting go frees both
        RBannerView banner = page.findViewById(R.id.bannerView);
        SwipeRefreshLayout refresh = page.findViewById(R.id.sr_discover);
        int shown = banner.getCurrentItem();
        // A DOWN with no UP keeps a finger on the banner; after two TURN_DELAYs the page must not
        // have turned and the pull must still be off.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        later(2 * RBannerView.TURN_DELAY);
        assertFalse(refresh.isEnabled());
        assertEquals(shown, banner.getCurrentItem());
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(refresh.isEnabled());
        later(RBannerView.TURN_DELAY);
        // After UP a single TURN_DELAY gives one turn, wrapping over the 3 pages: from index 2 the
        // page goes to (2 + 1) % 3 = 0.
        assertEquals((shown + 1) % 3, banner.getCurrentItem());
    }

    @Test
    public void attentionListsTheFollowedAndOpensHomesOfThoseNotLive() throws Exception {
        String me = seed("f5", "Eli");
        follow(me, anna);
        follow(me, bob);
        MainActivity main = main("f5");
        main.findViewById(R.id.tv_attention).performClick();
        RecyclerView list = fragment(main, Attention_Fragment.class).getView().findViewById(R.id.rv_hot);
        until("the followed users", () -> row(list, "Anna") != null && row(list, "Bob") != null);
        assertNull(row(list, "Cara"));
        tapLive(list, "Anna");
        // A live followed user opens nothing from this tab, so nextStarted gives null.
        assertNull(nextStarted());
        tapLive(list, "Bob");
        started(UserHomeActivity.class, bob);
    }
}
