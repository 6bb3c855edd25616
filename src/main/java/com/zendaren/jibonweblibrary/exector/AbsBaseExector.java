/*
 * Holds the shared state and default flow for web action executors. Callers set the action, the
 * result callback and the executor class, then call execute, which asks the subclass's
 * getSendH5ModelJson for a string built from that class and passes it to the callback. The
 * callback method sends a later reply through the same function. After onDestroy drops the
 * function, neither path replies.
 */
package com.zendaren.jibonweblibrary.exector;

import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zendaren.jibonweblibrary.ZendarenWebView;
import com.zendaren.jibonweblibrary.bean.CommonJsBean;
import com.zendaren.jibonweblibrary.utils.LogUtil;

public abstract class AbsBaseExector implements CommonJsBean.IWebActionExector {
    /**
     * Taken from the runtime class name, so logs name the concrete executor unless a subclass
     * hides this field with its own TAG.
     */
    public String TAG = getClass().getSimpleName();
    protected String sourceData;
    protected int isCallback;
    protected String action;
    protected CallBackFunction function;
    /**
     * Passed by execute to getSendH5ModelJson; the shown subclasses return an empty string while
     * it is null.
     */
    protected Class<?> mExectorClazz;
    protected String uniqueClickTag; //多次点击唯一tag，方便区分
    protected boolean isCancel;

    public String getUniqueClickTag() {
        return uniqueClickTag;
    }

    public void setUniqueClickTag(String uniqueClickTag) {
        this.uniqueClickTag = uniqueClickTag;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public String getSourceData() {
        return sourceData;
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getIsCallback() {
        return isCallback;
    }

    public void setIsCallback(int isCallback) {
        this.isCallback = isCallback;
    }

    public CallBackFunction getFunction() {
        return function;
    }

    public void setFunction(CallBackFunction function) {
        this.function = function;
    }

    public void setExectorClazz(Class<?> clazz) {
        this.mExectorClazz = clazz;
    }

    public Class<?> getExectorClazz() {
        return this.mExectorClazz;
    }


    @Override
    public void callback(String h5InData) {
        if (function != null) {
            function.onCallBack(h5InData);
        }
    }

    @Override
    public void execute(String inData, ZendarenWebView.InnerWebView webView) {
        LogUtil.i(TAG, "action=================" + action);
        String json = getSendH5ModelJson(getExectorClazz());
        // A null result becomes an empty string, so execute never hands null to the callback.
        if (TextUtils.isEmpty(json)) {
            json = "";
        }
        if (null != function) {
            function.onCallBack(json);
        }

    }

    @Override
    public void onDestroy() {
        if (function != null) {
            function = null;
        }
    }

}
