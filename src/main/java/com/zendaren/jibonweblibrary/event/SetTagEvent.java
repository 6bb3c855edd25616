/*
 * Bundles an int tag, a callback name, an action name, an h5 tag and a unique click tag into one
 * mutable object, each readable and replaceable through its own getter and setter.
 */
package com.zendaren.jibonweblibrary.event;

public class SetTagEvent {
    private String callbackfunc;
    private int back_tag;
    private String action;
    private String uniqueClickTag;
    private String h5tag;

    /**
     * Arguments map in order to back_tag, callbackfunc, action, h5tag and uniqueClickTag.
     */
    public SetTagEvent(int tag,String callback,String actionName,String h5Tag,String clickTag)
    {
        back_tag = tag;
        callbackfunc = callback;
        action=  actionName;
        h5tag = h5Tag;
        uniqueClickTag = clickTag;
    }

    public String getCallback()
    {
        return callbackfunc;
    }

    public void setCallback(String callback)
    {
        callbackfunc = callback;
    }

    /**
     * Returns the int tag from the constructor, not the string that getH5Tag reads.
     */
    public int getTag()
    {
        return back_tag;
    }

    public void setTag(int tag)
    {
        back_tag = tag;
    }

    public String getAction()
    {
        return action;
    }

    public void setAction(String actionName)
    {
        action = actionName;
    }

    public String getUniqueClickTag() {
        return uniqueClickTag;
    }

    public void setUniqueClickTag(String uniqueClickTag) {
        this.uniqueClickTag = uniqueClickTag;
    }

    public String getH5Tag() {
        return h5tag;
    }

    public void setH5Tag(String tag) {
        this.h5tag = tag;
    }
}
