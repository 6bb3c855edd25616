/*
 * Holds one message from the page: an action name, an integer callback and optional typed data.
 * Handlers implement the nested IWebActionExector to run the action's data against the inner web
 * view, build JSON for the page from a class, send a callback string, and release resources in
 * onDestroy.
 */
package com.zendaren.jibonweblibrary.bean;

import com.zendaren.jibonweblibrary.ZendarenWebView;

public class CommonJsBean<T> extends BaseBean{

    //action执行的命令  eg: getUserInfo
    protected String action;

    //给H5的回调函数的地址
    protected int callback;

    //action里携带的数据，有些可能没有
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

    public static interface IWebActionExector{

        void execute(String data, ZendarenWebView.InnerWebView webView);

        String getSendH5ModelJson(Class<?> clazz);

        void callback(String data);

        void onDestroy();

    }

}
