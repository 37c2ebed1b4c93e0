package dorvelia.live.home;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;

import dorvelia.live.R;
import dorvelia.live.activity.home.HomeMessageActivity;
import dorvelia.live.activity.home.HomeMessageDetailActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Messages: the list, a message's page, and deleting by the menu of a row dragged left. */
public class MessagesTest extends HomeTestBase {

    static JSONArray messages(String uid) throws Exception {
        return call("msg_list", "uid", uid).getJSONArray("data");
    }

    /** Drags the row left and sees 删除; gives the row. */
    static View swipe(HomeMessageActivity screen, ListView list, String text) {
        View row = row(list, text);
        drag(list, row.getWidth() * 0.9f, row.getTop() + row.getHeight() / 2f, -row.getWidth() * 0.6f);
        assertTrue(screenText(screen).contains("删除"));
        return row;
    }

    /** Drags the row left, sees 删除 and taps it at the row's right end. */
    static void delete(HomeMessageActivity screen, ListView list, String text) {
        View row = swipe(screen, list, text);
        drag(list, row.getWidth() - 10, row.getTop() + row.getHeight() / 2f, 0);
    }

    @Test
    public void messagesOpenAndDeleteByTheRowMenu() throws Exception {
        String me = signIn("m0").getId();
        follow(seed("m1", "Amy"), me);
        follow(seed("m2", "Ben"), me);
        follow(seed("m3", "Cal"), me);
        HomeMessageActivity screen = launch(HomeMessageActivity.class);
        ListView list = screen.findViewById(R.id.lv_msg);
        until("the messages", () -> row(list, "Cal关注了你") != null && row(list, "Amy关注了你") != null);

        tapRow(list, "Amy关注了你");
        HomeMessageDetailActivity page = next(HomeMessageDetailActivity.class, null);
        assertEquals("Amy关注了你", text(page, R.id.tv_context));
        assertEquals(messages(me).getJSONObject(2).getString("timestamp"), text(page, R.id.tv_time));

        assertFalse(screenText(screen).contains("删除"));
        // Ben's row deleted while the reply for Cal's is in but not yet handled
        synchronized (backend) {
            delete(screen, list, "Cal关注了你");
            shadowOf(Looper.getMainLooper()).idle();
        }
        untilAside("the reply for Cal's", () -> !shadowOf(Looper.getMainLooper()).isIdle());
        ArrayList<View> button = new ArrayList<>();
        swipe(screen, list, "Ben关注了你").findViewsWithText(button, "删除", View.FIND_VIEWS_WITH_TEXT);
        button.get(0).performClick();
        until("Cal's and Ben's messages gone", () -> row(list, "Cal关注了你") == null && row(list, "Ben关注了你") == null);
        assertNotNull(row(list, "Amy关注了你"));
        assertEquals(1, messages(me).length());

        // deleted meanwhile on another device: refused, and the row stays
        call("msg_del", "uid", me, "id", messages(me).getJSONObject(0).getString("id"));
        delete(screen, list, "Amy关注了你");
        until("the refusal", () -> "消息不存在".equals(latestToast()));
        assertNotNull(row(list, "Amy关注了你"));
    }
}
