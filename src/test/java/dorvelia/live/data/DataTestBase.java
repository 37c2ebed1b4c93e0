package dorvelia.live.data;

import android.app.Activity;
import android.content.Context;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Consumer;

import dorvelia.live.AppTestBase;
import dorvelia.live.dao.JsonData;
import dorvelia.live.dao.ResultCallBack;

/** Runs one DAO job against the stand-in and keeps what came back. */
abstract class DataTestBase extends AppTestBase {

    static class Reply extends ResultCallBack {
        JsonData data;
        String text;
        boolean finished, noNetWork;

        @Override
        public void onSuccess(JsonData data) {
            this.data = data;
        }

        @Override
        public void onSuccess(String s) {
            text = s;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onNoNetWork() {
            noNetWork = true;
        }
    }

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A screen, for the calls that show the wait dialog. */
    static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Starts the job with a fresh callback and idles the main thread until its onFinish. */
    static Reply run(Consumer<Reply> job) {
        Reply r = new Reply();
        job.accept(r);
        waitFor("the reply", () -> r.finished);
        return r;
    }
}
