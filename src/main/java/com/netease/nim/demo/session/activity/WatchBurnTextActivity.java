package com.netease.nim.demo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendaren.commonlib.util.CircleProgressBar.CountdownCircleProgressBar;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BurnTextAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen view of a burn-after-reading text message. It closes after OPEN_SCREEN_TIME, on a
 * tap of the countdown ring, or on back.
 */
public class WatchBurnTextActivity extends UI {

    // constant
    private static final String INTENT_EXTRA_CONTENT = "INTENT_EXTRA_CONTENT";

    //view
    private TextView contentTxtV;

    private CountdownCircleProgressBar mCircleProgressBar;

    public static final int OPEN_SCREEN_TIME = 5 * 1000;

    private Timer mTimer = new Timer();

    private IMMessage message;

    /**
     * Static so that the timer, the click handler and back can all close the same screen through
     * destroyScreen().
     */
    private static WatchBurnTextActivity instance;

    private static BurnInterface burnInterface;

    public interface BurnInterface {
        void burnMsg();
    }

    /**
     * onDestroy clears this callback, so it has to be set again before each start().
     */
    public static void handleBurn(BurnInterface handleBurn) {
        burnInterface = handleBurn;
    }

    public static void start(Context context, IMMessage imMessage) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_CONTENT, imMessage);
        intent.setClass(context, WatchBurnTextActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs burnMsg, then finishes. Clearing instance turns any later call into a no-op, so only
     * the first close fires the callback. (Not named destroy: Context has a destroy() on API 35.)
     */
    public static void destroyScreen() {
        if (instance != null) {
            if (burnInterface != null) {
                burnInterface.burnMsg();
            }
            instance.finish();
            instance = null;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_watch_burn_text_activity);
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        onParseIntent();
        findViews();
        // Set after findViews, so a destroyScreen() call that arrives before this line does nothing.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ring's running flag so it does not keep counting after close.
        mCircleProgressBar.isRunning = false;

        mTimer.cancel();
        // If the system destroys the activity without going through destroyScreen(), burnMsg never runs.
        burnInterface = null;
        instance = null;
    }

    /**
     * ************************************* init ***********************************
     */

    private void onParseIntent() {
        message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_CONTENT);
    }

    /**
     * ************************************ view *********************************
     */

    private void findViews() {

        contentTxtV = findViewById(R.id.watch_text_view);
        // The message must carry a BurnTextAttachment, or this cast throws. Emoji codes in the
        // text are drawn as images aligned to the bottom.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), contentTxtV, ((BurnTextAttachment) message.getAttachment()).getContent(), ImageSpan.ALIGN_BOTTOM);

        mCircleProgressBar = findViewById(R.id.skipBtn);
        // 5 * 1000 = 5000 ms, the same delay as the timer, so the ring and the auto-close finish
        // together.
        mCircleProgressBar.setTimeMillis(OPEN_SCREEN_TIME);
        mCircleProgressBar.play();

        mCircleProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                destroyScreen();
            }
        });

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the main thread.
                destroyScreen();
            }
        };
        mTimer.schedule(task, OPEN_SCREEN_TIME);
    }

    public void backClick(View view) {
        destroyScreen();
    }

    @Override
    public void onBackPressed() {
        destroyScreen();
    }
}
