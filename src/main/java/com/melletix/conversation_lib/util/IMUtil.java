/*
 * Forwards a text message to one contact picked from the NIM contact selector. forwardMsgPerson
 * stores the text and opens the selector from the top activity. The host activity must pass its
 * result to onActivityResult, which sends the stored text to the first chosen account. The request
 * code decides whether it goes as a P2P or a Team message, and the text is cleared after sending.
 */
package com.melletix.conversation_lib.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zendaren.commonlib.manager.ActivityManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

public class IMUtil {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile IMUtil singleton = null;
    public static final int REQUEST_CODE_FORWARD_PERSON = 3;
    public static final int REQUEST_CODE_FORWARD_TEAM = 4;

    private IMUtil() {}

    public static IMUtil getInstance() {
        if (singleton == null) {
            synchronized (IMUtil.class) {
                if (singleton == null) {
                    singleton = new IMUtil();
                }
            }
        }
        return singleton;
    }

    /**
     * Holds the pending text between forwardMsgPerson and the selector result. A second call
     * before the result arrives overwrites it.
     */
    private String msgContent;

    /**
     * ******************************** 转发 ********************
     */

    /**
     * 转发文本消息给个人
     */
    public void forwardMsgPerson(String msg) {
        // Null or empty text returns without opening the selector.
        if(TextUtils.isEmpty(msg)) {
            return;
        }
        msgContent = msg;
        showContacts();
    }

    private void showContacts() {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择转发的人";
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.multi = false;
        option.maxSelectNum = 1;
        // The top activity receives the selector result with code 3, so it must forward that
        // result here.
        NimUIKit.startContactSelector(ActivityManager.getScreenManager().getTopActivity(), option, REQUEST_CODE_FORWARD_PERSON);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selection returns early and leaves msgContent in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 获取account，可以用来启动会话界面或者执行其他操作
        final ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");

        // A null or empty selection list sends nothing.
        if (CommonUtil.isEmpty(selected)) {
            return;
        }

        // The request code picks the session type. Only the first account is used, which matches
        // maxSelectNum of 1.
        switch (requestCode) {
            case REQUEST_CODE_FORWARD_PERSON:
                doForwardMessage(selected.get(0), SessionTypeEnum.P2P);
                break;
            case REQUEST_CODE_FORWARD_TEAM:
                doForwardMessage(selected.get(0), SessionTypeEnum.Team);
                break;
            default:
                break;
        }
    }

    private void doForwardMessage(String sessionId, SessionTypeEnum sessionType) {
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, msgContent);
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        // Cleared after sending, so the same text goes out only once.
        msgContent = null;
    }
}
