/*
 * Event object carrying a system message and a boolean flag on the BaseEvent type; the constructor
 * sets both, and plain getters and setters read or replace them with no checks.
 */
package com.netease.nim.demo.main.event;

import com.zendaren.commonlib.model.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

public class ApplyFriendsEvent extends BaseEvent {
    private SystemMessage agreeMessage;
    /**
     * Set only by the creator of the event; nothing here derives it from the message.
     */
    private boolean pass;

    public ApplyFriendsEvent(SystemMessage agreeMessage, boolean pass) {
        this.agreeMessage = agreeMessage;
        this.pass = pass;
    }

    public SystemMessage getAgreeMessage() {
        return agreeMessage;
    }

    public void setAgreeMessage(SystemMessage agreeMessage) {
        this.agreeMessage = agreeMessage;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
