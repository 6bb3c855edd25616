/*
 * Settings screen for one contact, identified by the "account" and "name" extras: share their
 * contact card, report, toggle the blacklist, or delete the friend. initData reads the extras.
 * initEventAndData binds the views, sets the blacklist toggle from the NIM FriendService, and then
 * registers listeners, so account must already be set. Card sharing builds a
 * BusinessCardAttachment and sends it as a custom message. onActivityResult does the same for
 * contacts picked in the selector. Blacklist and delete calls go to FriendService asynchronously,
 * and their callbacks restore the toggle, dismiss the progress dialog or close the screen.
 */
package com.netease.nim.demo.main.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ReportUtil.ReportUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.extension.BusinessCardAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.businesscard.BusinessCardProvider;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class ZendarenSettingActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ZendarenSettingActivity";
    /**
     * Set only from a non-empty extra, otherwise null. Used as the subject of every blacklist,
     * delete and card action.
     */
    private String account;
    /**
     * Used as the card nickname when sharing through the provider.
     */
    private String name;
    private TextView comment_title, delete_friends;
    private RelativeLayout share_card, report_rl;
    private SwitchButton user_black_toggle;

    /**
     * 转发 请求码
     */
    public static final int REQUEST_CODE_FORWARD_PERSON = 3;
    /**
     * For a team forward, onActivityResult sends only to the first selected id.
     */
    public static final int REQUEST_CODE_FORWARD_TEAM = 4;

    public static void launchActivity(Activity activity, String account, String name) {
        try {
            Intent intent = new Intent();
            intent.setClass(activity, ZendarenSettingActivity.class);
            intent.putExtra("account",account);
            intent.putExtra("name",name);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On recreation too: the launching Intent is kept.
        Intent intent = getIntent();
        if (intent != null) {
            // This local shadows the field, and the field is assigned only through setIntentData's
            // non-empty check. name, by contrast, is stored as read, even if null.
            String account = (String) intent.getExtras().get("account");
            name = (String) intent.getExtras().get("name");
            setIntentData(account);
        }
    }

    private void setIntentData(String account) {
        LogUtil.i(TAG,"setIntentData ："+account);
        if (!TextUtils.isEmpty(account)) {
            this.account = account;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.zendaren_setting_layout;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.comment_back).setOnClickListener(this);
        comment_title = findViewById(R.id.comment_title);
        share_card = findViewById(R.id.share_card);
        report_rl = findViewById(R.id.report_rl);
        delete_friends = findViewById(R.id.delete_friends);
        user_black_toggle = findViewById(R.id.user_black_toggle);
        comment_title.setText(R.string.settings);
        // The toggle shows the current blacklist state before initListener registers the change
        // listener, so no listener exists yet when this initial value is applied.
        user_black_toggle.setCheck(NIMClient.getService(FriendService.class).isInBlackList(account));

        initListener();
    }

    private void initListener() {
        share_card.setOnClickListener(this);
        report_rl.setOnClickListener(this);
        delete_friends.setOnClickListener(this);
        user_black_toggle.setOnChangedListener(new SwitchButton.OnChangedListener() {
            @Override
            public void OnChanged(View v, boolean checkState) {
                LogUtil.i(TAG,"checkState :"+checkState);
                // Every change by the user sends an add or remove request right away.
                setBlackState(checkState);
            }
        });
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.share_card) {
            // 启动分享
            if (NimUIKitImpl.getBusinessCardProvider() != null) {
                // Inside the callback, the parameter `account` is the chosen recipient. The card's
                // own account and nickname come from this activity's fields through
                // ZendarenSettingActivity.this.
                NimUIKitImpl.getBusinessCardProvider().navigateTo(0, account, this,
                        new BusinessCardProvider.Callback() {
                            @Override
                            public void onSuccess(String account, String nick, String title) {
                                Log.e("aaa", "======" + account);
                                BusinessCardAttachment attachment = new BusinessCardAttachment();
                                attachment.setAccount(ZendarenSettingActivity.this.account);
                                attachment.setNickname(ZendarenSettingActivity.this.name);
                                attachment.setTitle(title);
                                // The card goes to the recipient as a P2P custom message, with
                                // "Contact Card" as its content text.
                                IMMessage imMessage = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, "Contact Card", attachment);
                                NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
                                ToastUtils.showToast(ZendarenSettingActivity.this, getString(R.string.common_success));
                                // After sending, the app routes to the main screen through
                                // ARouter.
                                ARouter.getInstance().build("/main/MainActivity").navigation();
                            }
                        });
            }
        } else if (id == R.id.report_rl) {
            ReportUtil.showReportDialog();
        } else if (id == R.id.delete_friends) {
            onRemoveFriend();
        } else if (id == R.id.comment_back) {
            finish();
        }
    }

    private void showContacts() {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = getString(R.string.contact_title_name);
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.multi = true;
        // The selector is started from ActivityManager's top activity with
        // REQUEST_CODE_FORWARD_PERSON, so that activity receives the result.
        NimUIKit.startContactSelector(ActivityManager.getScreenManager().getTopActivity(), option, REQUEST_CODE_FORWARD_PERSON);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed selections stop here, before the result Intent is read.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Selected ids come from the "RESULT_DATA" extra. A null or empty list ends here.
        ArrayList<String> accounts = data.getStringArrayListExtra("RESULT_DATA");
        if (CommonUtil.isEmpty(accounts)) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_FORWARD_PERSON:
                if (accounts != null && accounts.size() > 0) {
                    for (int i = 0; i < accounts.size(); i++) {
                        // Each selected buddy gets a separate P2P card message.
                        doForwardMessage(accounts.get(i), SessionTypeEnum.P2P, "分享他的名片");
                    }
                }
                break;
            case REQUEST_CODE_FORWARD_TEAM:
                doForwardMessage(accounts.get(0), SessionTypeEnum.Team, "分享他的名片");
                break;
            default:
                break;
        }
    }

    private void doForwardMessage(String account, SessionTypeEnum type, String text) {
        BusinessCardAttachment attachment = new BusinessCardAttachment();
        attachment.setAccount(this.account);
        // Unlike the share_card path, the nickname and title here are fixed strings, and only the
        // account comes from this screen.
        attachment.setNickname("aa");
        attachment.setTitle("card");
        IMMessage imMessage = MessageBuilder.createCustomMessage(account, type, "Contact Card", attachment);
        // In the NIM MsgService, false sends this as a new message rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false);
    }

    private void setBlackState(final boolean checkState) {
        // Checked adds the contact to the blacklist, and unchecked removes it.
        if (checkState) {
            NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    ToastHelper.showToast(ZendarenSettingActivity.this, "success");
                }

                @Override
                public void onFailed(int code) {
                    // Only code 408 shows a network-unavailable toast. Other failure codes show
                    // nothing.
                    if (code == 408) {
                        ToastHelper.showToast(ZendarenSettingActivity.this, R.string.network_is_not_available);
                    }
                    // Switches the toggle back to its state before the failed request.
                    user_black_toggle.setCheck(!checkState);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        } else {
            NIMClient.getService(FriendService.class).removeFromBlackList(account).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                }

                @Override
                public void onFailed(int code) {
                    if (code == 408) {
                        ToastHelper.showToast(ZendarenSettingActivity.this, R.string.network_is_not_available);
                    }
                    user_black_toggle.setCheck(!checkState);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });
        }
    }

    private void onRemoveFriend() {
        Log.i(TAG,"onRemoveFriend");
        // Without a network, no confirmation dialog or delete request is made.
        if (!NetworkUtil.isNetAvailable(this)) {
            ToastHelper.showToast(this, R.string.network_is_not_available);
            return;
        }

        EasyAlertDialog dialog = EasyAlertDialogHelper.createOkCancelDiolag(this, getString(R.string.remove_friend),
                getString(R.string.remove_friend_tip), true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        // Each of the three callbacks below dismisses this progress dialog.
                        DialogMaker.showProgressDialog(ZendarenSettingActivity.this, "", true);
                        NIMClient.getService(FriendService.class).deleteFriend(account).setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void param) {
                                DialogMaker.dismissProgressDialog();
                                ToastHelper.showToast(ZendarenSettingActivity.this, R.string.remove_friend_success);
                                // The screen closes only after the friend has been deleted.
                                finish();
                            }

                            @Override
                            public void onFailed(int code) {
                                DialogMaker.dismissProgressDialog();
                                if (code == 408) {
                                    ToastHelper.showToast(ZendarenSettingActivity.this, R.string.network_is_not_available);
                                }
                            }

                            @Override
                            public void onException(Throwable exception) {
                                DialogMaker.dismissProgressDialog();
                            }
                        });
                    }
                });
        // The dialog is shown only while the activity is still alive.
        if (!isFinishing() && !isDestroyedCompatible()) {
            dialog.show();
        }
    }

    public boolean isDestroyedCompatible() {
        // isDestroyed exists from API 17, and older versions fall back to isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyedCompatible17();
        } else {
            return super.isFinishing();
        }
    }

    /**
     * Called only behind the API 17 check in isDestroyedCompatible.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }
}
