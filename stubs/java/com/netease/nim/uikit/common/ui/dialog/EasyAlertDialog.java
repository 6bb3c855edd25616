/*
 * Stand-in for the IM UI kit (an outside library that no registry serves): its plain alert
 * dialog: a title, a message and buttons in a column, built in code.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyAlertDialog extends Dialog {

    private final LinearLayout content;

    public EasyAlertDialog(Context context, CharSequence title, CharSequence message) {
        super(context);
        setTitle(title);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        setContentView(content);
    }

    /** A button that closes the dialog, then runs the listener (if any). */
    public Button addButton(CharSequence label, final View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        content.addView(button);
        return button;
    }
}
