/*
 * Collects the text of a message that asks for read receipts and returns it to the caller.
 * startActivity opens the screen for a result under the given requestCode. Send returns RESULT_OK
 * with the text in "extra_content" and closes. Back closes without setting a result, so the caller
 * gets the default cancelled result.
 */
package com.netease.nim.demo.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.activity.UI;

/**
 * Writes a message that asks for read receipts; Send answers RESULT_OK with the text in
 * "extra_content".
 */
public class SendAckMsgActivity extends UI {

    /**
     * context must be an Activity, because the result comes back to it through
     * startActivityForResult. sessionId is not put into the intent.
     */
    public static void startActivity(Context context, String sessionId, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, SendAckMsgActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_ack_msg_layout);
        final EditText content = findView(R.id.ack_msg_content);
        findView(R.id.comment_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findView(R.id.ack_msg_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = content.getText().toString();
                // Only a zero-length field is refused, and then Send does nothing. Text made of
                // spaces alone still passes.
                if (!TextUtils.isEmpty(text)) {
                    setResult(RESULT_OK, new Intent().putExtra("extra_content", text));
                    finish();
                }
            }
        });
    }
}
