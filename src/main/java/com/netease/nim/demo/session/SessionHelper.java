/*
 * Registers the app's chat customizations with the UI kit and opens one-to-one chats. init builds
 * one customization for one-to-one chats and one for group chats, and hands both to the kit
 * together with the contact-card and place providers. It has to run before a chat screen opens for
 * any of this to apply. In one-to-one chats, text becomes a burn-after-reading message while that
 * chat's preference flag is on. Tapping such a message opens WatchBurnTextActivity with a deletion
 * callback.
 */
package com.netease.nim.demo.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.demo.R;
import com.netease.nim.demo.location.NimDemoLocationProvider;
import com.netease.nim.demo.session.action.AckMessageAction;
import com.netease.nim.demo.session.action.BurnReadingAction;
import com.netease.nim.demo.session.action.BusinessCardAction;
import com.netease.nim.demo.session.activity.WatchBurnTextActivity;
import com.netease.nim.demo.session.extension.BurnTextAttachment;
import com.netease.nim.demo.session.fragment.SendDialog;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.ShPrUtil;

/**
 * Opens chats, and sets up what the chat screen offers: the input panel's actions (burn after
 * reading, contact card; in group chats the read receipt), the share button, burn-after-reading
 * texts while that is on, the contact cards' provider and the places' provider.
 */
public class SessionHelper {

    /**
     * Once, at the app's start.
     */
    public static void init(Context context) {
        NimUIKitImpl.setBusinessCardProvider(new NimBusinessCardProvider());
        NimUIKit.setLocationProvider(new NimDemoLocationProvider());
        SessionCustomization customization = new SessionCustomization() {
            @Override
            public IMMessage createTextMessage(Container container, String text) {
                // The flag is stored per chat under account + "_burn_after_reading", e.g.
                // "bob_burn_after_reading" for the chat with bob. It defaults to false, so a chat
                // where it was never set sends ordinary text.
                if ((boolean) ShPrUtil.get(container.activity, container.account + "_burn_after_reading", false)) {
                    // The burn message comes from the IMService that RouteServiceManager provides,
                    // not from the kit's default text builder.
                    return (IMMessage) RouteServiceManager.provide(IMService.class).createBurnTextMsg(container.account, true, text);
                }
                return super.createTextMessage(container, text);
            }

            @Override
            public boolean onMessageClick(Container container, final IMMessage message) {
                // Every other attachment returns false so the kit keeps its own click handling;
                // returning true marks the click as handled here.
                if (!(message.getAttachment() instanceof BurnTextAttachment)) {
                    return false;
                }
                // read once: closing the viewer deletes the message
                WatchBurnTextActivity.handleBurn(new WatchBurnTextActivity.BurnInterface() {
                    @Override
                    public void burnMsg() {
                        // Deletes just this one message from the local chat history.
                        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                    }
                });
                // handleBurn runs before start, so the deletion callback is already set when the
                // viewer opens.
                WatchBurnTextActivity.start(container.activity, message);
                return true;
            }
        };
        // These two actions apply to one-to-one chats only; group chats get the read-receipt
        // action further down.
        customization.actions.add(new BurnReadingAction());
        customization.actions.add(new BusinessCardAction());
        SessionCustomization.OptionsButton share = new SessionCustomization.OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                // Each tap opens a new SendDialog; sessionId is not handed to it.
                new SendDialog(context).show();
            }
        };
        share.title = context.getString(R.string.chat_share);
        customization.buttons.add(share);
        NimUIKit.setCommonP2PSessionCustomization(customization);
        // A separate, bare customization with only the read-receipt action, so group chats get
        // neither the burn-text handling nor the share button.
        SessionCustomization team = new SessionCustomization();
        team.actions.add(new AckMessageAction());
        NimUIKit.setCommonTeamSessionCustomization(team);
    }

    /**
     * The one-to-one chat with account.
     */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }
}
