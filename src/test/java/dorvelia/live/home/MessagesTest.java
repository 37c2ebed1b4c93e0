package dorvelia.live.home;

import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.junit.Test;

import dorvelia.live.R;
import dorvelia.live.activity.home.HomeMessageActivity;
import dorvelia.live.activity.home.HomeMessageDetailActivity;

import static org.junit.Assert.*;

/** Messages: the list, a message's page, and deleting by the menu of a row dragged left. */
public class MessagesTest extends HomeTestBase {

    static JSONArray messages(String uid) throws Exception {
        return call("msg_list", "uid", uid).getJSONArray("data");
    }

    /** Drags the row left, sees 删除 and taps it at the row's right end. */
    static void delete(HomeMessageActivity screen, ListView list, String text) {
        View row = row(list, text);
        float y = row.getTop() + row.getHeight() / 2f;
        drag(list, row.getWidth() * 0.9f, y, -row.getWidth() * 0.6f);
        assertTrue(screenText(screen).contains("删除"));
        drag(list, row.getWidth() - 10, y, 0);
    }

    @Test
    public void messagesOpenAndDeleteByTheRowMenu() throws Exception {
        String me = signIn("m0").getId();
        follow(seed("m1", "Amy"), me);
        follow(seed("m2", "Ben"), me);
        HomeMessageActivity screen = launch(HomeMessageActivity.class);
        ListView list = screen.findViewById(R.id.lv_msg);
        until("the messages", () -> row(list, "Amy关注了你") != null && row(list, "Ben关注了你") != null);

        tapRow(list, "Amy关注了你");
        HomeMessageDetailActivity page = next(HomeMessageDetailActivity.class, null);
        assertEquals("Amy关注了你", text(page, R.id.tv_context));
        assertEquals(messages(me).getJSONObject(1).getString("timestamp"), text(page, R.id.tv_time));

        assertFalse(screenText(screen).contains("删除"));
        delete(screen, list, "Ben关注了你");
        until("Ben's message gone", () -> row(list, "Ben关注了你") == null);
        assertEquals(1, messages(me).length());

        // deleted meanwhile on another device: refused, and the row stays
        call("msg_del", "uid", me, "id", messages(me).getJSONObject(0).getString("id"));
        delete(screen, list, "Amy关注了你");
        until("the refusal", () -> "消息不存在".equals(latestToast()));
        assertNotNull(row(list, "Amy关注了你"));
    }
}
