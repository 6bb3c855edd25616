/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its alert dialog
 * helper (spelling "Diolag" as the app calls it).
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.view.View;

public class EasyAlertDialogHelper {

    public static EasyAlertDialog showOneButtonDiolag(Context context, CharSequence title, CharSequence message,
                                                      CharSequence buttonText, boolean cancelable,
                                                      View.OnClickListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context, title, message);
        dialog.addButton(buttonText, listener);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    /** Cancel and OK buttons; the caller shows it. */
    public static EasyAlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                       boolean cancelable, final OnDialogActionListener listener) {
        EasyAlertDialog dialog = new EasyAlertDialog(context, title, message);
        dialog.addButton("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doCancelAction();
            }
        });
        dialog.addButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.doOkAction();
            }
        });
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
