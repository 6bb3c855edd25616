/*
 * Carries an activity's request code, result code and returned intent, all fixed at construction,
 * so a receiver elsewhere can react to the result.
 */
package com.zendaren.commonlib.model.newsbean;

import android.content.Intent;

/**
 * An activity result handed on through EventBus.
 */
public class MessageBean {

    private final int requestCode;
    private final int resultCode;
    /**
     * May be null when the finished activity set no result intent.
     */
    private final Intent data;

    public MessageBean(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
