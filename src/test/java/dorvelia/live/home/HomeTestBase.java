package dorvelia.live.home;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import dorvelia.live.AppTestBase;
import dorvelia.live.MainActivity;

import static org.junit.Assert.*;

/** Users made as other devices would, and the gestures of the home screens' tests. */
@Config(qualifiers = "w360dp-h2400dp")
abstract class HomeTestBase extends AppTestBase {

    static MainActivity main(String key) throws Exception {
        signIn(key);
        return launch(MainActivity.class);
    }

    static void follow(String uid, String uid2) throws Exception {
        call("focus_add", "uid", uid, "uid2", uid2);
    }

    static <T extends Fragment> T fragment(AppCompatActivity a, Class<T> cls) {
        Fragment[] found = new Fragment[1];
        until(cls.getSimpleName(), () -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return cls.cast(found[0]);
    }

    /** A pull on the refresh layout: the listener that the screen set on it runs. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** A finger on v at (x, y), moved by dx and lifted. */
    static void drag(View v, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** The next started screen is cls, and about the user uid when uid is given. */
    static Intent started(Class<?> cls, String uid) {
        Intent i = nextStarted();
        assertNotNull(cls.getSimpleName(), i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        if (uid != null) assertEquals(uid, i.getStringExtra("uid"));
        return i;
    }

    static <T extends Activity> T next(Class<T> cls, String uid) {
        return open(started(cls, uid));
    }
}
