/*
 * Shows a bottom-anchored send dialog with three tapped options, each of which ends by dismissing
 * the dialog. The first opens a screen through an ARouter path, and the second hands off to the
 * hosting chat activity's Facebook share. The last only closes the dialog. The stored context does
 * two jobs: it inflates the layout and decides whether sharing can reach a P2PMessageActivity.
 */
package com.netease.nim.demo.session.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class SendDialog extends Dialog {

    /**
     * Kept rather than read back from the dialog, because shareToFacebook needs to check its
     * runtime type.
     */
    public Context context;

    public SendDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SendDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public SendDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = View.inflate(context, R.layout.dialog_send_f, null);
        setContentView(contentView);
        // Outside touches are ignored, so one of the option views must close the dialog.
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();

        // Pins the window to the bottom edge at ScreenUtil's screen width; this runs after
        // setContentView, once the window has its content.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ScreenUtil.screenWidth;
        window.setAttributes(params);

        contentView.findViewById(R.id.d_send_4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.d_send_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/chart/MobileListActivity").navigation();
                dismiss();
            }
        });
        contentView.findViewById(R.id.d_send_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToFacebook();
                dismiss();
            }
        });
    }

    /**
     * Does nothing unless the dialog was built with a P2PMessageActivity as its context; the
     * caller still dismisses either way.
     */
    private void shareToFacebook() {
        if (context instanceof P2PMessageActivity) {
            ((P2PMessageActivity) context).shareFaceBook();
        }
    }

}
