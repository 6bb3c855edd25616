package com.zendaren.commonlib.model.bean;

import java.io.Serializable;

/**
 * Envelope for a JS message: action name, int callback id and a typed data payload.
 */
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
     * Callers and implementers must use the method names as spelled, including onDestry.
     */
    public interface IWebActionExector {
        void execute(String jsInfo);
        void callback(String callback);
        void onDestry();
    }

    /**
     * Reports progress as current of total, then completion.
     */
    public interface DownloadProgress {
        void downloadProgress(int current, int total);
        void downloadcompleted();
        void downloadComplitedIsUseing(int current, int total);
    }
}
