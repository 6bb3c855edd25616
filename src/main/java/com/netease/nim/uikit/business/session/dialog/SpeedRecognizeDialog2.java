/*
 * Bottom popup with the same layout and buttons as SpeedRecognizeDialog, sending the recording
 * plus its recognized text as an audio message through the container's proxy. show builds and
 * wires the recognizer, so it must run before startRecognize, stopRecognize or send, which all use
 * that field. The mode set by setType changes only the layout here; text updates and sending
 * ignore it. Length comes from the clock difference between startRecognize and stopRecognize.
 */
package com.netease.nim.uikit.business.session.dialog;

import android.app.Activity;
import android.content.Context;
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
import java.util.concurrent.Callable;

import razerdp.basepopup.BasePopupWindow;

/**
 * Variant of SpeedRecognizeDialog that creates a fresh recognizer on each show, always attaches
 * the recognized text, and measures the duration from start to stop instead of with a timer.
 */
public class SpeedRecognizeDialog2 extends BasePopupWindow {

    private Context mContext;
    /**
     * Null until the first show, which replaces it with a new instance each time the popup opens.
     */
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
     * 弹窗模式，0时隐藏类型标题并使用较矮的文字区域
     */
    private int type = 0;
    /** The recording's length in ms (its start time while recording). */
    private long duration;

    public int getType() {
        return type;
    }

    /**
     * 设置弹窗模式
     * @param type
     */
    public void setType(int type) {
        // Mode 0 hides the type title and uses a 150 dp text area; other modes show it with 300
        // dp.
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

    public SpeedRecognizeDialog2(Context context, Container container) {
        super(context);
        this.mContext=context;
        this.container=container;
        setPopupGravity(Gravity.BOTTOM);
        initView();
        initListener();
    }

    @Override
    public View onCreateContentView() {
        // Both dialogs inflate this layout, so the IDs in initView match in each.
        return createPopupById(R.layout.speedrecognize_dialog2);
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
                // Releases the recognizer built by the latest show.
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

                // Clear leaves duration untouched, so it keeps the last measured length until the
                // next start.
                updateHint(View.VISIBLE);
                updateSpeakText(View.GONE,"");
                updateButton(View.GONE);

                if (type==0){
                    tv_type.setVisibility(View.GONE);
                }

            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String textContent=tv_speedtext.getText().toString();

                // Empty text means recognition produced nothing; the popup stays open and a toast
                // explains.
                if (!TextUtils.isEmpty(textContent)){
                    dismiss();
                    File audioFile = new File(microSpeedRecognize.getFilePath());
                    IMMessage msg = MessageBuilder.createAudioMessage(container.account, container.sessionType, audioFile,  duration);
                    // Unlike the timer-based dialog, recognized text is attached in every mode.
                    msg.setContent(textContent);
                    container.proxy.sendMessage(msg);
                }else {
                    ToastHelper.showToast(mContext,mContext.getString(R.string.dwedfccvv));
                }

            }
        });

    }

    public void startRecognize(Callable callable){
        // Holds the start timestamp until stopRecognize turns it into a length.
        duration = System.currentTimeMillis();
        microSpeedRecognize.start(callable);
    }


    public void stopRecognize(Callable callable){
        // For example, a start at 1,000,000 and a stop at 1,003,500 give 3500 ms. Without an
        // earlier start, duration is still 0 and this yields the whole current epoch time in ms.
        duration = System.currentTimeMillis() - duration;
        microSpeedRecognize.stop(callable);
    }

    public void updateHint(int visibility){
        tv_type.setVisibility(visibility);
        iv_close.setVisibility(visibility);
        tv_hint.setVisibility(visibility);
    }

    public void updateSpeakText(int visibility,String text){
        tv_speedtext.setVisibility(visibility);
        tv_speedtext.setText(text);
    }

    public void updateButton(int visibility){
        tv_clear.setVisibility(visibility);
        tv_send.setVisibility(visibility);
    }



    public void show() {
        if (isShowing()){
            return;
        }
        // A fresh instance is needed because the dismiss listener released the previous one.
        microSpeedRecognize=new MicroSpeedRecognize();
        microSpeedRecognize.init((Activity)mContext);
        // If init fails no listener is set, so recognition adds no text and send only shows the
        // empty-text toast.
        if (microSpeedRecognize.isInit()) {
            microSpeedRecognize.setOnContentChangeListener(new MicroSpeedRecognize.OnContentChangeListener() {
                @Override
                public void onContentChange(final String content) {
                    Log.i("onContentChange", "onContentChange..: "+content);
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateSpeakText(View.VISIBLE,content);
                        }
                    });
                }
            });
        }

        // The guard above keeps an open popup from getting a second recognizer.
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
