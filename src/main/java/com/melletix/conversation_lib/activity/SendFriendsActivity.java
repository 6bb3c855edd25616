/*
 * Screen where the user edits a verification message and sends a friend request to a user picked
 * from search. The target arrives as a SearchFriendsItemsBean in the launch Intent, read in
 * initData. initEventAndData binds the views and pre-fills the message from the stored own
 * profile. Tapping send calls addFriend, which hands the target's accid and the message to the NIM
 * FriendService. The isCan flag blocks further sends until a callback clears it, and on success
 * the screen closes through the shared ActivityManager stack.
 */
package com.melletix.conversation_lib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.conversationbean.SearchFriendsItemsBean;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.conversation_lib.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

/**
 * 好友添加验证界面
 */
public class SendFriendsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key under which launchActivity stores the bean and initData reads it back.
     */
    public final static String ITEMDATA = "itemdata";

    private String TAG = "SendFriendsActivity";

    private ImageView comment_back;

    private TextView nave_social_send;

    private EditText friend_search_edit;

    private SearchFriendsItemsBean itemsBean;

    /**
     * True while no request is in flight; onClick sets it false before sending, and each addFriend
     * callback sets it back to true, so repeated taps send one request at a time.
     */
    private boolean isCan = true;

    /**
     * Starts this screen from any Activity with the bean as an extra; any exception from building
     * or starting the Intent is caught and printed, so the caller gets no signal of failure.
     */
    public static void launchActivity(Activity context, SearchFriendsItemsBean itemsBean) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SendFriendsActivity.class);
            intent.putExtra(ITEMDATA, itemsBean);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle extras) {
        // The bean comes from the launching Intent's extras, on recreation too (the Intent is kept).
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            SearchFriendsItemsBean bean = (SearchFriendsItemsBean) bundle.get(ITEMDATA);
            setIntentData(bean);
        }

    }

    /**
     * A null bean leaves itemsBean as it was rather than clearing it.
     */
    private void setIntentData(SearchFriendsItemsBean bean) {
        if (bean != null) {
            itemsBean = bean;
        }
    }

    /**
     * Own profile, loaded from ShPrUtil the first time the views are set up and reused after that.
     */
    private UserInfoBean userInfoBean;

    @Override
    protected int getLayout() {
        return R.layout.add_friends_message_layout;
    }


    @Override
    protected void initEventAndData() {
        comment_back = findViewById(R.id.comment_back);
        nave_social_send = findViewById(R.id.nave_social_send);
        friend_search_edit = findViewById(R.id.friend_search_edit);
        comment_back.setOnClickListener(this);
        nave_social_send.setOnClickListener(this);
        if (userInfoBean == null) {
            userInfoBean = ShPrUtil.getMyUserInfo();
        }
        friend_search_edit.setText("I'm " + userInfoBean.getUser_name());
    }

    private void addFriend() {
        // Returns early if the views have not been bound yet by initEventAndData.
        if (null == friend_search_edit) {
            return;
        }
        String content = friend_search_edit.getText().toString();
        String yunxin_accid = itemsBean.getYunxin_accid();
        // VERIFY_REQUEST asks the other user with this message; they become friends once they accept.
        VerifyType type = VerifyType.VERIFY_REQUEST;
        LogUtil.i(TAG, "content :" + content);
        LogUtil.i(TAG, "yunxin_accid :" + yunxin_accid);
        // The accid identifies the target on the NIM side, and the edited text becomes the
        // request's message.
        AddFriendData data = new AddFriendData(yunxin_accid, type, content);
        NIMClient.getService(FriendService.class).addFriend(data).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

                LogUtil.i(TAG, "onSuccess");
                ToastUtils.showToast(SendFriendsActivity.this, "发送成功");
                isCan = true;
                closeActivity();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.i(TAG, "onFailed :" + code);
                isCan = true;
                // Only codes 408 and 1000 show a toast; any other failure code is only logged. The
                // screen stays open so the user can tap send again.
                if (code == 408) {
                    ToastUtils.showToast(SendFriendsActivity.this,
                            com.netease.nim.demo.R.string.network_is_not_available);
                } else if (code == 1000) {
                    ToastUtils.showToast(SendFriendsActivity.this, "on exception");
                }
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.i(TAG, "onException :" + exception.getMessage());
                isCan = true;
                ToastUtils.showToast(SendFriendsActivity.this, exception.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.comment_back == id) {
            this.finish();
        } else if (R.id.nave_social_send == id) {
            LogUtil.i(TAG, "nave_social_send 00");
            // Ignores the tap while an earlier request is still pending.
            if (isCan) {
                isCan = false;
                addFriend();
            }
        }
    }

    private void closeActivity() {
        try {
            // Pops this activity by its class name, then also pops whatever getTopActivity reports
            // at that point.
            ActivityManager.getScreenManager().popActivity(this.getClass().getName());
            ActivityManager.getScreenManager().popActivity(ActivityManager.getScreenManager().getTopActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void showError(String error) {

    }
}
