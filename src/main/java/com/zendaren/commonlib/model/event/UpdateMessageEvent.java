/*
 * Event value carrying a type code, a message count and a count of added messages; it only holds
 * data and does nothing on its own.
 */
package com.zendaren.commonlib.model.event;

public class UpdateMessageEvent extends BaseEvent{
    private int type;
    private int messagesize;
    private int addmessagesize;

    /**
     * There is no no-argument constructor, so all three values must be given when the event is
     * created; the setters can still change them later.
     */
    public UpdateMessageEvent(int type, int messagesize, int addmessagesize) {
        this.type = type;
        this.messagesize = messagesize;
        this.addmessagesize = addmessagesize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMessagesize() {
        return messagesize;
    }

    public void setMessagesize(int messagesize) {
        this.messagesize = messagesize;
    }

    public int getAddmessagesize() {
        return addmessagesize;
    }

    public void setAddmessagesize(int addmessagesize) {
        this.addmessagesize = addmessagesize;
    }


}
