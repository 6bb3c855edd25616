/*
 * Stand-in for the page-to-app bridge library (not served by any registry; the app uses a variant
 * built on the X5 WebView, itself a stand-in here). Handlers are registered by name; messages are
 * JSON texts:
 *  - the page calls a handler by calling NativeBridge.dispatch(message) from its script with
 *    {"handlerName": name, "data": text or JSON, "callbackId": id}; the handler's answer goes back
 *    to the page as onNativeMessage({"responseId": id, "responseData": answer});
 *  - callHandler calls a page handler with onNativeMessage({"handlerName", "data", "callbackId"});
 *    the page answers through dispatch({"responseId": id, "responseData": answer}).
 * A call naming no registered handler goes to the default handler.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long callbackCount;

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addJavascriptInterface(this, "NativeBridge");
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void clearHandlers() {
        handlers.clear();
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        if (callBack != null) {
            String callbackId = "native_" + (++callbackCount);
            callbacks.put(callbackId, callBack);
            message.addProperty("callbackId", callbackId);
        }
        send(message);
    }

    /**
     * A message from the page; pages call it from their script thread, so it is handled on the
     * main thread.
     */
    @JavascriptInterface
    public void dispatch(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleMessage(new JsonParser().parse(message).getAsJsonObject());
            }
        });
    }

    private void handleMessage(JsonObject message) {
        if (message.has("responseId")) {
            CallBackFunction callBack = callbacks.remove(message.get("responseId").getAsString());
            if (callBack != null) {
                callBack.onCallBack(text(message.get("responseData")));
            }
            return;
        }
        final String callbackId = text(message.get("callbackId"));
        CallBackFunction answer = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId != null) {
                    JsonObject response = new JsonObject();
                    response.addProperty("responseId", callbackId);
                    response.addProperty("responseData", data);
                    send(response);
                }
            }
        };
        BridgeHandler handler = handlers.get(text(message.get("handlerName")));
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        JsonElement data = message.get("data");
        if (data != null && (data.isJsonObject() || data.isJsonArray())) {
            handler.handler(data, answer);
        } else {
            handler.handler(text(data), answer);
        }
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private void send(JsonObject message) {
        evaluateJavascript("onNativeMessage(" + message + ");", null);
    }
}
