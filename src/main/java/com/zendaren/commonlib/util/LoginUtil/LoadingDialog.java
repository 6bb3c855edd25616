/*
 * A progress dialog with an optional message and picture, which stays open on taps outside it. The
 * one-argument constructor passes no message and 0, so only the layout's own picture and no text
 * are shown.
 */
package com.zendaren.commonlib.util.LoginUtil;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.commonlib.R;

/**
 * A small centred dialog shown while a request runs: an optional picture and message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, null, 0);
    }

    public LoadingDialog(Context context, String msg, int drawableRes) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.common_loading_dialog);
        setCanceledOnTouchOutside(false);
        TextView text = findViewById(R.id.loading_text);
        // A null or empty message hides the text view entirely, so no blank text row takes space
        // under the picture.
        if (TextUtils.isEmpty(msg)) {
            text.setVisibility(View.GONE);
        } else {
            text.setText(msg);
        }
        // 0 means no resource, so the picture set in the layout is kept.
        if (drawableRes != 0) {
            ((ImageView) findViewById(R.id.loading_image)).setImageResource(drawableRes);
        }
    }
}
