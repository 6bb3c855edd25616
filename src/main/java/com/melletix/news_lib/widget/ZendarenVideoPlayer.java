/*
 * A video player built on the GSY StandardGSYVideoPlayer, with its own layout, share and favorite
 * buttons, subtitles and a custom start button. init binds the views and sends share and favorite
 * clicks to the hosting VideoDetailActivity. On each progress update, setProgressAndTime passes
 * the current time and the data list to SrtParser.showSRT, which fills the two subtitle views.
 * cloneParams carries the subtitle list and favorite icon over when the library copies one
 * player's state to another.
 */
package com.melletix.news_lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.commonlib.util.LogUtil;
import com.melletix.news_lib.R;
import com.melletix.news_lib.activity.VideoDetailActivity;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public class ZendarenVideoPlayer extends StandardGSYVideoPlayer {


    private Context context;
    private SrtParser mSrtParser;
    private TextView texta;
    private TextView texta2;
    private ImageView collectButton;
    protected ImageView video_all_start;
    /**
     * Subtitle entries checked on each progress update. setData replaces the list reference, so
     * changes the caller later makes to that list show up here.
     */
    private ArrayList<SRT> data = new ArrayList<>();

    public ZendarenVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public ArrayList<SRT> getData() {
        return data;
    }

    public void setData(ArrayList<SRT> data) {
        this.data = data;
    }

    public ZendarenVideoPlayer(Context context) {
        super(context);
    }

    public ZendarenVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(final Context context) {
        // super.init runs first, and the views looked up below come from the layout it inflates
        // using getLayoutId.
        super.init(context);
        this.context = context;
        video_all_start=(ImageView)findViewById(R.id.video_all_start);
        texta = findViewById(R.id.texta);
        texta2 = findViewById(R.id.texta2);
        ImageView share = findViewById(R.id.sharec);
        collectButton = findViewById(R.id.shouc);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa", "=========");
                // The hosting context must be a VideoDetailActivity, or the cast throws
                // ClassCastException. The null check only covers a null context.
                VideoDetailActivity videoActivity = (VideoDetailActivity) context;
                if (videoActivity != null) {
                    videoActivity.shareClick();
                }
            }
        });
        collectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa", "=========");
                VideoDetailActivity videoActivity = (VideoDetailActivity) context;
                if (videoActivity != null) {
                    // Flips the status between "interest" and "normal" and swaps the icon before
                    // calling collectClick, so the activity already sees the new status.
                    if ("interest".equals(videoActivity.getFavorite_status())) {
                        videoActivity.setFavorite_status("normal");
                        collectButton.setImageResource(R.mipmap.information_cllect2);
                    } else {
                        videoActivity.setFavorite_status("interest");
                        collectButton.setImageResource(R.mipmap.information_cllecton_2);
                    }
                    videoActivity.collectClick();
                }
            }
        });
        // initListener runs after video_all_start is looked up, since it does nothing when that
        // view is null. mSrtParser is created here, before any progress update uses it.
        initListener();
        mSrtParser=new SrtParser();
    }

    /**
     * Reads the whole file at fileName in 1 KB chunks and decodes it at the end with the platform
     * default charset, so no character is split between chunks. The context argument is not used.
     */
    public static String readExternal(Context context, String fileName)
            throws IOException {
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        FileInputStream fis = new FileInputStream(fileName);
        byte[] bytes = new byte[1024];
        int n = fis.read(bytes);
        while (n > 0) {
            sb.write(bytes, 0, n);
            n = fis.read(bytes);
        }
        fis.close();
        return sb.toString();
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);

        // Both players must be ZendarenVideoPlayer. The subtitle list is shared by reference, not
        // copied, and the favorite icon is carried over.
        ZendarenVideoPlayer sampleFrom = (ZendarenVideoPlayer) from;
        ZendarenVideoPlayer sampleTo = (ZendarenVideoPlayer) to;

        sampleTo.setData(sampleFrom.getData());
        if (sampleTo.collectButton != null && sampleFrom.collectButton != null) {
            sampleTo.collectButton.setImageDrawable(sampleFrom.collectButton.getDrawable());
        }
    }

    /**
     * true shows the collected icon and false the plain one, the same two icons the favorite click
     * switches between. Requires init to have found the button.
     */
    public void showCollectState(boolean isCollected) {
        if (!isCollected) {
            collectButton.setImageResource(R.mipmap.information_cllect2);
        } else {
            collectButton.setImageResource(R.mipmap.information_cllecton_2);
        }
    }

    public ImageView getCollectButton() {
        return collectButton;
    }

    /**
     * Only the reference changes. The click listener set in init stays on the view that was found
     * there.
     */
    public void setCollectButton(ImageView collectButton) {
        this.collectButton = collectButton;
    }

    @Override
    protected void changeUiToPreparingShow() {
        // Keeps the bottom bar visible while preparing and hides the fullscreen button until
        // changeUiToPlayingShow shows it again.
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, VISIBLE);
        mFullscreenButton.setVisibility(INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        mFullscreenButton.setVisibility(VISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        // Does not call super: every control's visibility during buffering is set here directly,
        // and then the start button image is updated.
        Debuger.printfLog("changeUiToPlayingBufferingClear");
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
            // start the loading animation only if it has not started yet
            if (enDownloadView.getCurrentState() == 0) {
                enDownloadView.start();
            }
        }

        updateStartImage();
    }

    /**
     * 更新开始按钮效果
     */
    @Override
    protected void updateStartImage() {
        // An ENPlayView animates to its play state only while playing and is paused in every other
        // state. An ImageView gets the repeat icon after auto-complete, the pause icon while
        // playing, the error icon on error and the play icon otherwise.
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                imageView.setImageResource(R.drawable.information_repeat);
            } else if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector2);
            }else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            }else {
                imageView.setImageResource(R.drawable.video_click_play_selector2);
            }
        }
    }
    /**
     * Clicking video_all_start updates its background and then starts or pauses through the
     * library's clickStartIcon.
     */
    protected void initListener(){
        if(video_all_start!=null){
            video_all_start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.i("zhang", "mCurrentStatesd :"+mCurrentState);
                    setStartBackground(!mCurrentStates);
                    clickStartIcon();
                }
            });
        }
    }


    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime) {
        // currentTime is compared directly with the entry times, which the parsers store in
        // milliseconds. Nothing changes while the list is empty.
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime);

        if (data.size() > 0) {

            Log.e("aaa", "currentTime::" + currentTime);
            mSrtParser.showSRT(currentTime, texta, texta2, data);

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.zendaren_video_layout;
    }

    /**
     * Starts true and is negated by the start-icon click listener before it is passed to
     * setStartBackground.
     */
    boolean mCurrentStates=true;

    /**
     * true sets the small start background and false sets the pause background.
     */
    public void setStartBackground(boolean showStart){
        // Throws if the layout has no video_all_start view.
        LogUtil.i("zhang", "setStartBackground :"+showStart);
        if(showStart){
            video_all_start.setBackgroundResource(R.mipmap.information_smallstart);
        }else{
            video_all_start.setBackgroundResource(R.mipmap.information_smallpause);
        }
        video_all_start.invalidate();
    }

}
