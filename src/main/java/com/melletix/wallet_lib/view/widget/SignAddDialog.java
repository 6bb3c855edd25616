package com.melletix.wallet_lib.view.widget;

import android.content.Context;

import com.melletix.wallet_lib.view.dialog.MyAlertDialog;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * The make-up sign-in dialog: a MyAlertDialog of dialog_sign_repair.
 */
public class SignAddDialog extends MyAlertDialog {

    public SignAddDialog(Context context) {
        super(context, R.layout.dialog_sign_repair);
    }
}
