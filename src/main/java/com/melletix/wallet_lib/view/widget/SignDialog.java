/*
 * A popup in CommonDialogStyle with the dialog_sign_reward layout; the constructor puts the given
 * text into tv_sign_reward.
 */
package com.melletix.wallet_lib.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * The sign-in reward popup: the coins won, such as "+10".
 */
public class SignDialog extends Dialog {

    public SignDialog(Context context, String text) {
        super(context, R.style.CommonDialogStyle);
        // This must come before the findViewById below, because before it the dialog has no views
        // to find.
        setContentView(R.layout.dialog_sign_reward);
        ((TextView) findViewById(R.id.tv_sign_reward)).setText(text);
    }
}
