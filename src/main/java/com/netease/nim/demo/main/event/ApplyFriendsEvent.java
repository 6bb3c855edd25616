package com.netease.nim.demo.main.event;

import com.zendaren.commonlib.model.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

/**
 * Carries a system message together with the pass flag; both are set in the constructor and can be
 * replaced later through the setters.
 */
public class ApplyFriendsEvent extends BaseEvent {
    private SystemMessage angreeMessage;
    private boolean pass;

    public ApplyFriendsEvent(SystemMessage angreeMessage, boolean pass) {
        this.angreeMessage = angreeMessage;
        this.pass = pass;
    }

    public SystemMessage getAngreeMessage() {
        return angreeMessage;
    }

    public void setAngreeMessage(SystemMessage angreeMessage) {
        this.angreeMessage = angreeMessage;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }
}
