/*
 * Holds an action name, an h5 tag and a unique click tag in one mutable object, with a getter and
 * setter for each.
 */
package com.zendaren.jibonweblibrary.event;

public class CloseH5Event {
    private String action;
    private String uniqueClickTag;
    private String h5tag;
    /**
     * The third argument fills uniqueClickTag, not h5tag, so callers must pass the h5 tag second.
     */
    public CloseH5Event(String action,String h5tag,String tag)
    {
        this.action = action;
        this.h5tag = h5tag;
        this.uniqueClickTag = tag;
    }

    public String getAction()
    {
        return this.action;
    }

    public void setAction(String action)
    {
        this.action = action;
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
