/*
 * Shows a preview of a video file named by the "path" intent extra and lets the user confirm or
 * discard it. Playback follows the lifecycle: it starts in onResume, pauses in onPause and is
 * stopped in onStop. Send finishes with result code 1, while cancel finishes without setting a
 * result.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.VideoView;

import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.LanguageUtil;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.netease.nim.uikit.R;

public class VideoPlayActivity extends AppCompatActivity {


    private VideoView videoVideo;
    private String path;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Applies the language saved under the "language" key to the base context before the
        // activity uses it.
        super.attachBaseContext(LanguageUtil.attachBaseContext(newBase, SpUtil.getInstance(AppUtils.getContext()).getString("language")));
    }
    public void cancel(View v){
        finish();
    }
    public void send(View v){
        setResult(1);
        finish();
    }
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoVideo=findViewById(R.id.videoVideo);
        path=getIntent().getStringExtra("path");
        // With no extra the view gets no source, and the start call in onResume has nothing to
        // play.
        if(path!=null){
            videoVideo.setVideoPath(path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoVideo.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoVideo.pause();
    }
    @Override
    protected void onStop() {
        super.onStop();
        videoVideo.stopPlayback();
    }




}
