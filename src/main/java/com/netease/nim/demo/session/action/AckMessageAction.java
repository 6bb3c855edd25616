/*
 * Input-panel action that sends a team text message requiring read receipts: a click checks the
 * team size and opens SendAckMsgActivity with a request code made from 8, and the result handler
 * builds and sends the message from the returned text.
 */
package com.netease.nim.demo.session.action;

import android.content.Intent;
import android.widget.GridView;

import com.netease.nim.demo.R;
import com.netease.nim.demo.session.activity.SendAckMsgActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 已读回执功能
 */
public class AckMessageAction extends BaseAction {

    public AckMessageAction() {
        super(R.drawable.message_plus_ack_selector, R.string.input_panel_ack_msg);
    }

    @Override
    public void onClick(GridView view) {
        // If the team is not in the cache the lookup yields null, the size check is skipped and
        // the activity opens anyway.
        Team team = TeamDataCache.getInstance().getTeamById(getContainer().account);
        // The test is strictly greater, so a team of exactly 100 members passes and one of 101
        // gets the toast.
        if (team != null && team.getMemberCount() > 100) {
            ToastHelper.showToast(getContainer().activity, "已读回执适用于小于100人的群");
            return;
        }
        SendAckMsgActivity.startActivity(getContainer().activity, getContainer().account, makeRequestCode(8));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8) {
            String content = data.getStringExtra("extra_content");
            // The session type is fixed to Team, using the container's account as the team id.
            IMMessage imMessage = MessageBuilder.createTextMessage(getContainer().account, SessionTypeEnum.Team, content);
            // Marks the message as needing read receipts before it is sent.
            imMessage.setMsgAck();
            sendMessage(imMessage);
        }
    }
}
