/*
 * Models a message with an action name, an int callback and a payload of type T, plus two nested
 * callback interfaces. Because T is unbounded, Java serialization of an instance works only when
 * data holds a serializable value or null. DownloadProgress reports current and total counts,
 * along with completion events.
 */
package com.zendaren.commonlib.model.bean;

import java.io.Serializable;

public class CommonJsBean<T> implements Serializable {

    protected String action;
    protected int callback;
    protected T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getCallback() {
        return callback;
    }

    public void setCallback(int callback) {
        this.callback = callback;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A handler of a page's action: runs it, answers the page, and is let go when the page closes.
     */
    public interface IWebActionExector {
        void execute(String jsInfo);
        void callback(String callback);
        void onDestroy();
    }

    public interface DownloadProgress {
        void downloadProgress(int current, int total);
        void downloadcompleted();
        void downloadComplitedIsUseing(int current, int total);
    }
}
