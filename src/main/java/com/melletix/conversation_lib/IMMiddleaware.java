package com.melletix.conversation_lib;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.service.IMService;
import com.melletix.conversation_lib.activity.MemberListActivity;
import com.melletix.conversation_lib.util.IMUtil;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.login.LogoutHelper;
import com.netease.nim.demo.session.extension.BurnTextAttachment;
import com.netease.nim.uikit.api.model.businesscard.BusinessCardProvider;
import com.netease.nim.uikit.common.media.picker.PickImageHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;

/**
 * im service
 */
@Route(path = "/im/service")
public class IMMiddleaware implements IMService {

    /**
     * Empty: this service needs no setup here.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void logoutIM() {
        // The saved token is cleared before the SDK logout, so no stored token remains once the
        // session ends.
        Preferences.saveUserToken("");
        NIMClient.getService(AuthService.class).logout();
        LogoutHelper.logout();
    }

    /**
     * 消息转发，转给好友
     * @param msg
     */
    @Override
    public void forwardMsgPerson(String msg) {
        // Uses the current top activity as context; the message and a "from" value of 1 go as
        // extras.
        Intent intent=new Intent(ActivityManager.getScreenManager().getTopActivity(), MemberListActivity.class);
        intent.putExtra("msgContent", msg);
        intent.putExtra("from", 1);
        ActivityManager.getScreenManager().getTopActivity().startActivity(intent);
    }

    @Override
    public void contactsOnActivityResult(int requestCode, int resultCode, Intent data) {
        IMUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showImagePicker(Context context, int requestCode) {
        // Single image only, cropped to a 720 by 720 square.
        PickImageHelper.PickImageOption option = new PickImageHelper.PickImageOption();
        option.crop = true;
        option.multiSelect = false;
        option.cropOutputImageWidth = 720;
        option.cropOutputImageHeight = 720;
        PickImageHelper.pickImage(context, requestCode, option);
    }

    @Override
    public void hidePermit(Fragment fragment) {
        // The fragment passed in must be a ConversationFragment, or the cast throws
        // ClassCastException.
        ConversationFragment conversationFragment = (ConversationFragment) fragment;
        conversationFragment.hidePermit();
    }

    @Override
    public void start(Context context, final IMCallback callback) {
        // Adapts the business card callback to the IMCallback given by the caller.
        MemberListActivity.start(context, new BusinessCardProvider.Callback() {
            @Override
            public void onSuccess(String account, String nickname, String title) {
                callback.onSuccess(account, nickname, title);
            }
        });
    }

    @Override
    public Object createBurnTextMsg(String imAccount, boolean isP2P, String msg) {
        // When isP2P is false the message goes to a team session.
        SessionTypeEnum sessionType = isP2P ? SessionTypeEnum.P2P : SessionTypeEnum.Team;
        // 自定义阅后即焚消息的构造方式，以自定义消息的方式发送。
        BurnTextAttachment burnTextAttachment = new BurnTextAttachment();
        burnTextAttachment.setContent(msg);
        // 创建一条自定义消息
        CustomMessageConfig config = new CustomMessageConfig();
        // History, roaming and self-sync are all off, so the message is not kept in cloud history,
        // not roamed, and not synced to the sender's other devices.
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        // The fixed text is the message content; the real text travels in the attachment.
        return MessageBuilder.createCustomMessage(imAccount, sessionType, "Burn after reading", burnTextAttachment,config);
    }
}
