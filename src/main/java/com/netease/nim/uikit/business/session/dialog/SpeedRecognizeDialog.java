/*
 * Bottom popup that records voice through MicroSpeedRecognize and sends the recording as an audio
 * message through the container's proxy. The caller drives it: show, then startRecognize and
 * stopRecognize with its callables, while the clear and send buttons reset or submit. In mode 0 a
 * timer counts whole seconds, stopRecognize shows that length as text, and the message goes out
 * without content. In other modes the recognizer's live text is shown and attached as the message
 * content. One recognizer, made in the constructor, serves the whole dialog and the dismiss
 * listener releases it.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendaren.commonlib.util.ScreenUtil;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.tools.MicroSpeedRecognize;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import razerdp.basepopup.BasePopupWindow;

public class SpeedRecognizeDialog extends BasePopupWindow {

    private Context mContext;
    private MicroSpeedRecognize microSpeedRecognize;
    private Container container;          // logic container
    private ImageView iv_close;
    private TextView tv_type;
    private TextView tv_hint;
    private RelativeLayout textMessageLayout;
    private TextView tv_speedtext;
    private TextView tv_clear;
    private TextView tv_send;
    /**
     * Recording length in ms, raised by 1000 on each timer tick and sent as the audio message's
     * duration; clear and a refused send reset it to 0.
     */
    private long duration;
    /**
     * Tick source created by startRecognize and cancelled by stopRecognize.
     */
    private Timer mTimer;
    private View mView;
    /**
     * 0:只发送语音并显示时长   其它:发送附带识别文字的语音
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    /**
     * 设置弹窗模式
     * @param type
     */
    public void setType(int type) {
        // Must run after construction, since it resizes views that initView looks up in the
        // constructor; mode 0 hides the type title and gives the text area 150 dp, other modes
        // show it with 300 dp.
        this.type = type;
        if (type==0){
            tv_type.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = textMessageLayout.getLayoutParams();
            params.height = ScreenUtil.dip2px(mContext,150);
            textMessageLayout.setGravity(Gravity.BOTTOM);
            textMessageLayout.setLayoutParams(params);
        }else{
            tv_type.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = textMessageLayout.getLayoutParams();
            params.height = ScreenUtil.dip2px(mContext,300);
            textMessageLayout.setGravity(Gravity.BOTTOM);
            textMessageLayout.setLayoutParams(params);
        }
    }

    public SpeedRecognizeDialog(Context context, Container container) {
        super(context);
        this.mContext=context;
        this.container=container;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initListener();
        microSpeedRecognize=new MicroSpeedRecognize();
        // The cast requires the dialog to be built with an Activity context; anything else throws
        // ClassCastException here.
        microSpeedRecognize.init((Activity)mContext);
        // If init fails no listener is set, so recognition adds no text, and in modes other than 0
        // send then only shows the empty-text toast.
        if (microSpeedRecognize.isInit()) {
            microSpeedRecognize.setOnContentChangeListener(new MicroSpeedRecognize.OnContentChangeListener() {
                @Override
                public void onContentChange(final String content) {
                    Log.i("onContentChange", "onContentChange..: "+content);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type!=0)
                            updateSpeakText(View.VISIBLE,content);
                        }
                    });
                }
            });
        }
    }

    @Override
    public View onCreateContentView() {
        mView = createPopupById(R.layout.speedrecognize_dialog2);
        return mView;
    }

    private void initView() {
        tv_type=findViewById(R.id.speedrecognize_tv_type);
        iv_close=findViewById(R.id.speedrecognize_iv_close);
        tv_hint=findViewById(R.id.speedrecognize_tv_hint);
        textMessageLayout=findViewById(R.id.textMessageLayout);
        tv_speedtext=findViewById(R.id.speedrecognize_tv_speedtext);
        tv_clear=findViewById(R.id.speedrecognize_tv_clear);
        tv_send=findViewById(R.id.speedrecognize_tv_send);
    }

    private void initListener() {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Frees the single recognizer made in the constructor; show does not create
                // another one.
                microSpeedRecognize.release();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns the dialog to its pre-recording look: hint and close shown, text and
                // buttons hidden.
                duration=0;
                updateHint(View.VISIBLE);
                updateSpeakText(View.GONE,"");
                updateButton(View.GONE);

                // updateHint just showed the type title as well, so mode 0 hides it again.
                if (type==0){
                    tv_type.setVisibility(View.GONE);
                }

            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String textContent=tv_speedtext.getText().toString();

                // Empty text means nothing was recognized, or in mode 0 that stopRecognize has not
                // set its label yet, so the send is refused and the count restarts.
                if (!TextUtils.isEmpty(textContent)){
                    dismiss();
                    // The measured milliseconds, for example 4000.

                    File audioFile = new File(microSpeedRecognize.getFilePath());
                    Log.e("aaa","filePath:audioFile:"+audioFile.getAbsolutePath());
                    IMMessage msg = MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile,  duration);
                    // Mode 0 sends the audio alone, so the "Ns" label in the text view is not sent
                    // as content; other modes attach the recognized text.
                    if (type==0) {
                        Log.e("aaa","filePath:setContent:"+"1"+"null");
                        msg.setContent(null);
                    }else {
                        Log.e("aaa","filePath:setContent:"+textContent);
                        msg.setContent(textContent);
                    }
                    container.proxy.sendMessage(msg);

                }else {
                    duration=0;
                    ToastHelper.showToast(mContext,mContext.getString(R.string.dwedfccvv));
                }

            }
        });

    }

    /**
     * The timer fires at once and then every 1000 ms, so duration already reads 1000 at start.
     * Stopping after 3.5 s gives ticks at 0, 1, 2 and 3 s, which is 4000.
     */
    public void startRecognize(Callable callable){
        // Restarts from 0 so a second recording does not add to the first.
        duration=0;
        microSpeedRecognize.start(callable);

        // 开机计时器
         mTimer=new Timer("开机计时器");
        //每隔1秒累加一次计时
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, not the UI thread.
                duration=duration+1000;
                Message message = new Message();
                message.obj = duration;
            }
        },0,1000);

    }


    public void stopRecognize(Callable callable){

        // The timer exists only if startRecognize ran.
        if (mTimer != null) {
            mTimer.cancel();
        }

        // The callable is handed straight to the recognizer, as in startRecognize.
        microSpeedRecognize.stop(callable);

        if (type==0){
            // Integer division: 4000 ms gives "4s"; the count only moves in 1000 ms steps, so no
            // fraction is dropped.
            updateSpeakText(View.VISIBLE,mContext.getString(R.string.qwdqwed)+(int)(duration/1000)+"s");
        }

    }

    /**
     * Title, close icon and hint are toggled together; clear uses this to bring back the idle
     * state.
     */
    public void updateHint(int visibility){
        tv_type.setVisibility(visibility);
        iv_close.setVisibility(visibility);
        tv_hint.setVisibility(visibility);
    }

    public void updateSpeakText(int visibility,String text){
        tv_speedtext.setVisibility(visibility);
        tv_speedtext.setText(text);
    }

    /**
     * Clear and send are always shown or hidden together.
     */
    public void updateButton(int visibility){
        tv_clear.setVisibility(visibility);
        tv_send.setVisibility(visibility);
    }



    public void show() {
        // Keeps a second call from showing a popup that is already on screen.
        if (isShowing()){
            return;
        }
        showPopupWindow();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up into place from one full height below over 300 ms; the dismiss animation runs
        // the reverse.
        return getTranslateVerticalAnimation(1f, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1f, 300);
    }

}
