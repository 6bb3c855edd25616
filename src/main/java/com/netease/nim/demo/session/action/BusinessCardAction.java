/*
 * Sends a contact card from the input panel: a click asks the UI kit's registered business-card
 * provider to pick a contact, and the provider's callback hands account, nickname and title to
 * sendMessage, which wraps them in a BusinessCardAttachment and sends it as a custom message to
 * the current session.
 */
package com.netease.nim.demo.session.action;

import android.widget.GridView;

import com.netease.nim.demo.session.extension.BusinessCardAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.businesscard.BusinessCardProvider;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class BusinessCardAction extends BaseAction {

    public BusinessCardAction() {
        super(R.drawable.nim_message_plus_businesscard_selector, R.string.input_panel_businesscard);
    }

    @Override
    public void onClick(GridView view) {
        // With no registered provider the click does nothing.
        if (NimUIKitImpl.getBusinessCardProvider() != null) {
            // Type 0 marks a P2P session and 1 any other session type, such as Team.
            int type = getSessionType() == SessionTypeEnum.P2P ? 0 : 1;
            NimUIKitImpl.getBusinessCardProvider().navigateTo(type, getAccount(), getActivity(), new BusinessCardProvider.Callback() {
                @Override
                public void onSuccess(String account, String nickname, String title) {
                    sendMessage(account, nickname, title);
                }
            });
        }
    }

    /**
     * Overloads the inherited sendMessage(IMMessage): this one builds the message, the inherited
     * one sends it.
     */
    public void sendMessage(String account, String nickname, String title){
        BusinessCardAttachment businessCardAttachment = new BusinessCardAttachment();
        businessCardAttachment.setAccount(account);
        businessCardAttachment.setNickname(nickname);
        businessCardAttachment.setTitle(title);
        // The message goes to the current session's account and type, with the fixed description
        // "Contact Card".
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "Contact Card", businessCardAttachment));
    }
}
