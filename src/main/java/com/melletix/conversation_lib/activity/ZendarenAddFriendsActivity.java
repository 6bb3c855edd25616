/*
 * Add-friends screen with two routes, phone contacts and search, plus the user's own identifier
 * and a QR code of their yunxin_accid. initEventAndData binds the views and sends three clicks to
 * onClick. It reads the stored user info twice: once for the identifier label and once for the id
 * encoded in the QR code.
 */
package com.melletix.conversation_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.zxing.CodeCreator;

public class ZendarenAddFriendsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout search_mobile_contact;
    private LinearLayout search_edit_layout;
    private ImageView comment_back;
    private TextView friend_search_edit;

    /**
     * Any exception from starting the activity is printed and swallowed, so the caller gets no
     * sign of failure.
     */
    public static final void launchActivity(Activity aty) {
        try {
            Intent intent = new Intent();
            intent.setClass(aty, ZendarenAddFriendsActivity.class);
            aty.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.chart_add_friends_layout;
    }

    @Override
    protected void initEventAndData() {
        search_edit_layout = findViewById(R.id.search_edit_layout);
        search_mobile_contact = findViewById(R.id.search_mobile_contact);
        comment_back = findViewById(R.id.comment_back);
        TextView title = findViewById(R.id.comment_title);
        friend_search_edit = findViewById(R.id.friend_search_edit);
        search_mobile_contact = findViewById(R.id.search_mobile_contact);
        search_edit_layout.setOnClickListener(this);
        search_mobile_contact.setOnClickListener(this);
        comment_back.setOnClickListener(this);
        title.setText(getString(R.string.Add_names));

        String id = ShPrUtil.readUserInfo().getYunxin_accid();
        ((TextView)findViewById(R.id.qrcode_chat1)).setText(getString(R.string.ids)+ShPrUtil.readUserInfo().getUser_identifier());
        ImageView qrcode = findViewById(R.id.qrcode_chat);
        try {
            // Concatenating with "" turns a null id into the text "null" instead of throwing. If
            // encoding fails, the error is only logged and the image is left unchanged.
            qrcode.setImageBitmap(CodeCreator.createQRCode(""+id));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onClick(View v) {

        if (R.id.search_mobile_contact == v.getId()) {

            startActivity(new Intent(this, MobileListActivity.class));

        } else if (R.id.search_edit_layout == v.getId()) {

            SearchFriendsActivity.launchActivity(this);

        } else if (R.id.comment_back == v.getId()) {
            finish();
        }
    }
}
