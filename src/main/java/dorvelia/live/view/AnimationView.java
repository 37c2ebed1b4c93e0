/*
 * Plays the files of one assets folder as a frame animation, about 100 ms per frame, then hides
 * the view. setAssetsName lists the folder and stops any running loop, then starts play after 200
 * ms. play's worker thread posts frame indexes to the main-thread handler, which loads each frame
 * through ImageLoader.
 */
package dorvelia.live.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import dorvelia.live.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnimationView extends ImageView {
    private String[] paths;
    private int curPos;
    private String fileName;
    private boolean stop;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 carries a frame index in arg1, and any other what hides the view.
            if (msg.what == 0) {
                int pos = msg.arg1;
                // a frame that the loop of the folder before sent after a switch to a shorter
                // folder is passed over
                if (pos < paths.length) {
                    ImageLoader.getInstance().displayImage("assets://" + fileName + "/" + paths[pos],
                            AnimationView.this, Application.giftOption);
                }
            } else {
                setVisibility(GONE);
            }
        }
    };
    private ExecutorService executorService;

    public AnimationView(Context context) {
        this(context, null);
    }

    public AnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        executorService = Executors.newSingleThreadExecutor();
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setAssetsName(String fileName) {
        try {
            // Setting stop first makes a loop that is still running see hasNext as false and quit
            // without hiding the view. The 200 ms delay gives that loop time to end before curPos
            // is reset.
            stop = true;
            this.fileName = fileName;
            paths = getContext().getResources().getAssets().list(fileName);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    curPos = 0;
                    stop = false;
                    play();
                }
            }, 200);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void play() {
        setVisibility(VISIBLE);
        // The single-thread executor runs loops one after another, so a new loop starts only after
        // the old one has returned.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                while (hasNext()) {
                    try {
                        Thread.sleep(100);
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = curPos;
                        handler.sendMessage(message);
                        curPos++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private boolean hasNext() {
        boolean hasNext = false;
        // A stopped loop ends silently. A loop that passed the last file, or had no list, sends
        // message 1 to hide the view, so a folder of 3 files shows frames 0, 1 and 2 and is then
        // hidden.
        if (!stop) {
            if (paths != null && curPos < paths.length) {
                hasNext = true;
            } else {
                handler.sendEmptyMessage(1);
            }
        }
        return hasNext;
    }
}
