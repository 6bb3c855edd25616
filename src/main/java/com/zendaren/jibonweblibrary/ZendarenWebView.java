/*
 * Wraps a JsBridge WebView so an H5 page can ask native code to run actions, and passes page,
 * file-chooser and download events to the host screen. Construction sets up the settings, installs
 * the page client and registers the "callNativeToDo" handler. The host must then call
 * setYaoWebViewUseActivity: bridge actions, file-chooser results, closeH5 and finish all do
 * nothing while no live activity is held. Each bridge message becomes an executor, looked up by
 * its action, run with an InnerWebView and stored in h5ActionMap under "action,uniqueClickTag".
 * allExectorResult later finds it by that same key and hands it result data. A pending upload
 * callback waits in a field until the host forwards onActivityResult to onActivityResultAll.
 */
package com.zendaren.jibonweblibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.zendaren.jibonweblibrary.bean.CommonJsBean;
import com.zendaren.jibonweblibrary.config.YaoWebConstants;
import com.zendaren.jibonweblibrary.event.CloseH5Event;
import com.zendaren.jibonweblibrary.exector.AbsBaseExector;
import com.zendaren.jibonweblibrary.provider.YaoWebFileProvider;
import com.zendaren.jibonweblibrary.utils.FileUtils;
import com.zendaren.jibonweblibrary.utils.GsonUtils;
import com.zendaren.jibonweblibrary.utils.LogUtil;
import com.zendaren.jibonweblibrary.utils.WebUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ZendarenWebView extends BridgeWebView {
    public String TAG = "ZendarenWebView";
    public static int TYPE_NORMAL = 200;
    public static int WELFARE_AD = 300;
    public static int TYPE_MALL = 400;

    public static int DEFAULT;

    /**
     * Random per instance, set in init; allExectorResult and closeH5 compare incoming tags with
     * it, so results or close events meant for another instance of this view are ignored.
     */
    private String h5UniqueTag;
    /**
     * Name of the JS handler judgeBackConfirm calls when backTag is 1; null or empty turns back
     * confirmation off.
     */
    private String callbackfunc;
    /**
     * Name of the JS handler judgeCloseConfirm calls when closeTag is 1; null or empty turns close
     * confirmation off.
     */
    private String callclosefunc;

    private static final String FROM_BACK = "back";
    private static final String FROM_CLOSE = "close";

    /**
     * Request code for every chooser this view starts; onActivityResultH5sign handles a successful
     * result only when it carries this code.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending callback from onShowFileChooser; onActivityResultH5sign answers it before
     * mUploadMessage when both are set, then clears it.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Pending callback from the openFileChooser overloads, answered with a single Uri or null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Camera output path chosen when createCameraIntent runs; used as the result when the picker
     * returns no data.
     */
    private String mCameraFilePath;
    private static String newsUrl = "";

    /**
     * Handed to each executor and to WebUtil.synCookies on every load and navigation; stays null
     * until setYaoWebViewUseActivity gets a non-null class.
     */
    private Class<?> mExectorClazz; // 执行 类

    /**
     * Soft reference, so this view does not keep the activity from being collected; null until
     * setYaoWebViewUseActivity.
     */
    SoftReference<FragmentActivity> mActivityReference; // Activity 软引用
    /**
     * Passed to every executor instead of this view; it holds the view only softly.
     */
    private InnerWebView innerWebView; // webview
    private WebChromeClientCallBack webChromeClientCallBack; // WebChromeClientCallBack 对象
    private WebViewClientCallBack webViewClientCallBack; // WebViewClientCallBack 对象

    /**
     * 1 makes finish(true, "back") ask the page through callbackfunc instead of closing.
     */
    private int backTag = 0;
    /**
     * 1 makes finish(true, "close") ask the page through callclosefunc instead of closing.
     */
    private int closeTag = 0;

    /**
     * Entries are never removed one at a time; they stay until destroy calls onDestroy on each and
     * clears the map.
     */
    public Map<String, AbsBaseExector> h5ActionMap = new HashMap<>(); // 保存已执行的 H5 动作，键为 action,uniqueClickTag


    public ZendarenWebView(Context context) {
        this(context, null, 0);
    }

    public ZendarenWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs after super, because it reads getSettings and registers bridge handlers on the
     * built view.
     */
    public ZendarenWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Steps run in this order: tag and InnerWebView first, then settings and the page client, and
     * only then the bridge handlers that use them.
     */
    private void init() {
        h5UniqueTag = UUID.randomUUID().toString();
        innerWebView = new InnerWebView(this);
        // 设置webView
        settingWebView();
        setYaoWebViewClient();
        setDefaultHandler(new DefaultHandler());

        // 响应H5 事件 并且 与之 数据交互
        exchangeData();

    }


    /**
     * 清理WebView 缓存数据
     */
    @Override
    public void destroy() {
        // Listeners and bridge handlers are detached first. Each stored executor then gets
        // onDestroy and the map is emptied, and only after that does the base view stop loading
        // and destroy itself.
        LogUtil.i(TAG, "destroy 9999");

        setDefaultHandler(null);
        setDownloadListener(null);
        setChromeClientCallBack(null);
        setWebChromeClient(null);
        clearHandlers();

        if (h5ActionMap != null) {
            for (Map.Entry<String, AbsBaseExector> entry : h5ActionMap.entrySet()) {
                entry.getValue().onDestroy();
            }
            h5ActionMap.clear();
        }


        stopLoading();
        removeAllViews();
        super.destroy();
        LogUtil.d("YaoWebView", "YaoWebViewDestroy");

    }


    //设置WebView
    public void settingWebView() {


        // The suffix is added to the platform agent, so "…Mobile Safari/537.36" becomes "…Mobile
        // Safari/537.36/app_Android"; pages see it in the User-Agent header and
        // navigator.userAgent.
        String webUserAgent = getSettings().getUserAgentString();
        getSettings().setUserAgentString(webUserAgent + "/app_Android");
        LogUtil.d(TAG, "###agent:" + getSettings().getUserAgentString());

        //WebView 存储空间 打开
        getSettings().setDomStorageEnabled(true);
        //WebView  缓存空间大小
        getSettings().setAppCacheMaxSize(50 * 1024 * 1024L);

        String appCacheDir = getContext().getCacheDir().getAbsolutePath();
        getSettings().setAppCachePath(appCacheDir);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 1: 不允许混合内容
            getSettings().setMixedContentMode(1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowUniversalAccessFromFileURLs(false);
            getSettings().setAllowFileAccessFromFileURLs(false);
        }

        getSettings().setAllowFileAccess(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDatabaseEnabled(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setGeolocationEnabled(true);
        // Images stay blocked until onProgressChanged sees 100 and unblocks them; that happens
        // only after setZendarenWebChromeClient has installed its client.
        getSettings().setBlockNetworkImage(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            /**
             * 自动播放音频或视频，无需用户点击
             */
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
    }


    @Override
    public void setDefaultHandler(BridgeHandler handler) {
        super.setDefaultHandler(handler);
    }

    /**
     * 设置 Activity 相当于一个检测 容器
     *
     * @param activity
     */
    public void setYaoWebViewUseActivity(FragmentActivity activity, Class<?> mExectorClazz) {
        // A null or finishing activity is ignored and the earlier reference kept; a null class
        // keeps the earlier executor class. The download listener is rebuilt for the new activity.
        LogUtil.i(TAG, "setYaoWebViewUseActivity");
        if (activity == null || activity.isFinishing()) {
            return;
        }
        mActivityReference = new SoftReference<FragmentActivity>(activity);
        if (mExectorClazz != null) {
            this.mExectorClazz = mExectorClazz;
        }
        setDownloadListener(new ZendarenWebViewDownLoadListener(activity));
    }


    /**
     * 响应H5 数据交互，处理 callNativeToDo
     */
    private void exchangeData() {

        // Each message is parsed twice: first as CommonJsBean to read the action, then into the
        // class webActionMap gives for it, whose data is the executor. With no live activity, an
        // unknown action or null data, function is never called. Any exception is caught and
        // logged, so a bad message never leaves this handler.
        registerHandler("callNativeToDo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.i(TAG, "请求参数：" + data);
                LogUtil.i(TAG, "thread name：" + Thread.currentThread().getName());
                try {
                    if (mActivityReference == null || mActivityReference.get() == null || mActivityReference.get().isFinishing()) {
                        LogUtil.i(TAG, "activirty == null");
                    } else {
                        LogUtil.i(TAG, "activirty !!! = null");

                        CommonJsBean commonJsBean = GsonUtils.fromJson(data, CommonJsBean.class);
                        Class<?> cls = YaoWebConstants.webActionMap.get(commonJsBean.getAction());
                        if (cls != null) {
                            // A fresh tag per call, so two calls of the same action get separate
                            // entries, e.g. "A,<uuid1>" and "A,<uuid2>".
                            String uniqueClickTag = UUID.randomUUID().toString();

                            CommonJsBean actionBean = GsonUtils.fromJsonWeb(data, cls);
                            LogUtil.i(TAG, "webAction :" + actionBean);
                            if (actionBean != null) {
                                if (actionBean.getData() == null) {
                                    return;
                                }
                                AbsBaseExector absBaseExector = (AbsBaseExector) actionBean.getData();
                                // Executor class, action, JS reply function, raw JSON, callback
                                // flag and tag are all set before execute runs.
                                absBaseExector.setExectorClazz(mExectorClazz);
                                absBaseExector.setAction(actionBean.getAction());
                                absBaseExector.setFunction(function);
                                absBaseExector.setSourceData(data);
                                absBaseExector.setIsCallback(actionBean.getCallback());
                                absBaseExector.setUniqueClickTag(uniqueClickTag);
                                absBaseExector.execute(h5UniqueTag, innerWebView);
                                LogUtil.i(TAG, "webAction 000");

                                // Stored only after execute returns; if execute throws, the catch
                                // below skips storing it.
                                h5ActionMap.put(actionBean.getAction() + "," + uniqueClickTag, absBaseExector);
                            } else {
                                LogUtil.i(TAG, "=== null");
                            }
                        } else {
                            LogUtil.i(TAG, "cls === null ");
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.i(TAG, "yaoweb :" + e.toString());
                }


            }

            @Override
            public void handler(Object data, CallBackFunction function) {
                LogUtil.d(TAG, "handler-object:" + data.toString());
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Cookies for the URL are synced before each load, so the first request already carries
        // them; both loadUrl overloads do this.
        WebUtil.synCookies(getContext().getApplicationContext(), url, mExectorClazz);
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        WebUtil.synCookies(getContext().getApplicationContext(), url, mExectorClazz);
        super.loadUrl(url, additionalHttpHeaders);
    }

    public void setYaoWebViewClient() {
        setWebViewClient(new BridgeWebViewClient(this) {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                Log.i(TAG, "onPageStarted :");
                if (webViewClientCallBack != null) {
                    webViewClientCallBack.onPageStarted(webView, s);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtil.i(TAG, "onPageFinished :");
                if (webViewClientCallBack != null) {
                    webViewClientCallBack.onPageFinished(webView, s);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                try {
                    if (webViewClientCallBack != null) {
                        webViewClientCallBack.onReceivedError();
                    }
                    LogUtil.i(TAG, "onReceivedError :" + s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every SSL error cancels the load; the page is never allowed to go on.
                sslErrorHandler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
                // The callback is only notified; the response returned is always the base
                // client's.
                if (webViewClientCallBack != null) {
                    webViewClientCallBack.shouldInterceptRequest(webView, s);
                }
                return super.shouldInterceptRequest(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtil.d(TAG, " shouldOverrideUrlLoading-encode 888== " + s);
                // Cookies are synced for each navigation as well, not only for loadUrl.
                WebUtil.synCookies(getContext().getApplicationContext(), s, mExectorClazz);

                // The callback hears about navigation only while an activity is held; the base
                // client's return value decides whether loading goes on.
                if (mActivityReference != null && mActivityReference.get() != null && webViewClientCallBack != null) {
                    webViewClientCallBack.shouldOverrideUrlLoading(webView, s);
                }
                return super.shouldOverrideUrlLoading(webView, s);

            }
        });
    }


    /**
     * The anonymous client calls the callback passed here, not the field set by
     * setChromeClientCallBack, so changing that field later does not reach this client.
     */
    public void setZendarenWebChromeClient(WebChromeClientCallBack webChromeClientCallBack) {
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                LogUtil.d("HtmlActivity", "HtmlProgress progress=" + progress);
                // Undoes the image block set in settingWebView once the page is fully loaded.
                if (progress == 100) {
                    //恢复网络图片
                    getSettings().setBlockNetworkImage(false);
                }
                if (webChromeClientCallBack != null) {
                    webChromeClientCallBack.onProgressChanged(webView, progress);
                }

            }


            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                LogUtil.d(TAG, "onReceivedTitle:" + s);
                if (webChromeClientCallBack != null) {
                    webChromeClientCallBack.onReceivedTitle(s);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtil.d(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                // Returning true means the app will answer filePathCallback; it is answered in
                // onActivityResultAboveL or with null on a failed result. getContext() must be an
                // Activity for the cast.
                mUploadCallbackAboveL = filePathCallback;
                ((Activity) getContext()).startActivityForResult(createDefaultOpenableIntent(), FILECHOOSER_RESULTCODE);
                return true;
            }

            // The openFileChooser overloads store into mUploadMessage and open a plain content
            // picker without the camera, so mCameraFilePath is not refreshed.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                LogUtil.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg)");
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                LogUtil.d(TAG, "openFileChoose( ValueCallback uploadMsg, String acceptType )");
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                LogUtil.d(TAG, "openFileChoose(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }
        };
        setWebChromeClient(webChromeClient);
    }


    /**
     * 在Activity中   调用
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResultAll(int requestCode, int resultCode, Intent intent) {
        // Forwards every activity result; the host calls this from its onActivityResult.
        onActivityResultH5sign(requestCode, resultCode, intent);
    }

    /**
     * H5上传文件回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    public void onActivityResultH5sign(int requestCode, int resultCode, Intent intent) {
        try {
            // With no activity held the result is dropped and any pending callback stays
            // unanswered.
            if (mActivityReference == null || mActivityReference.get() == null)
                return;

            // Any result that is not OK answers the pending callback with null and clears it,
            // whatever the request code; when both are set, only mUploadCallbackAboveL is
            // answered.
            if (resultCode != Activity.RESULT_OK) {
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                    mUploadCallbackAboveL = null;
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                return;
            }

            if (requestCode == FILECHOOSER_RESULTCODE) {
                if (null == mUploadMessage && null == mUploadCallbackAboveL)
                    return;
                // resultCode is already OK here, so only a null intent gives a null result.
                Uri result = intent != null && resultCode == Activity.RESULT_OK ? intent.getData() : null;
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, intent);
                } else if (mUploadMessage != null) {
                    // No data URI means a camera capture: the file at mCameraFilePath is used if
                    // it exists, and a media-scan broadcast adds it to the gallery.
                    if (result == null) {
                        File cameraFile = new File(mCameraFilePath);
                        if (cameraFile.exists()) {
                            result = Uri.fromFile(cameraFile);
                            // 更新相册
                            getContext().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                        }
                    }
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(TAG, "e:" + e.toString());
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Also reached directly, so the request code and callback are checked again.
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // A camera capture returns a null intent or one with neither a data string nor clip
            // data, so the camera file stands in.
            if (intent == null || intent.getDataString() == null && intent.getClipData() == null) {
                File cameraFile = new File(mCameraFilePath);
                if (cameraFile.exists()) {
                    results = new Uri[]{Uri.fromFile(cameraFile)};
                    if (results.length > 0) {
                        // 更新相册
                        getContext().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, results[0]));
                    }
                }
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Clip data holds a multi-selection, e.g. three picked files give three URIs; a
                // non-null data string then replaces them with that one URI.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                LogUtil.d("onActivityResult", "onActivityResultAboveL" + dataString);
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        LogUtil.d("onActivityResult", "onActivityResultAboveL" + (results == null));
        // results stays null on a missing camera file or no data; clearing the callback lets the
        // next chooser register a new one.
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }

    /**
     * Builds a chooser offering a content picker and video capture as initial intents, and image
     * capture as the main intent. As a side effect it sets mCameraFilePath through
     * createCameraIntent.
     */
    public Intent createDefaultOpenableIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");

        Intent videoI = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        videoI.addCategory(Intent.CATEGORY_DEFAULT);

        Intent chooser = createChooserIntent(i, videoI);
        chooser.putExtra(Intent.EXTRA_INTENT, createCameraIntent());
        return chooser;
    }

    /**
     * The varargs array goes in as EXTRA_INITIAL_INTENTS, the extra options shown next to the
     * chooser's main intent.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    /**
     * If building the path or URI throws, the error is logged and the intent is returned without
     * an output target.
     */
    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            mCameraFilePath = FileUtils.getUpLoadImagePath(getContext());
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUri(getContext(), new File(mCameraFilePath)));
        } catch (Exception e) {
            LogUtil.i(TAG, "createCameraIntent e :" + e.toString());
        }
        return cameraIntent;
    }

    private static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        } else {
            String authority = YaoWebFileProvider.getFileProviderName(context);
            return YaoWebFileProvider.getUriForFile(context, authority, file);
        }
    }


    public void setChromeClientCallBack(WebChromeClientCallBack webChromeClientCallBack) {
        this.webChromeClientCallBack = webChromeClientCallBack;
    }

    public void setWebViewClientCallBack(WebViewClientCallBack webViewClientCallBack) {
        this.webViewClientCallBack = webViewClientCallBack;
    }


    public String getH5UniqueTag() {
        return h5UniqueTag;
    }


    /**
     * Acts only when the event's tag matches this instance, and then closes with no page
     * confirmation.
     */
    public void closeH5(CloseH5Event event) {
        try {
            LogUtil.i(TAG, "closeH5(CloseH5Event");
            if (mActivityReference == null || mActivityReference.get() == null) return;
            if (getH5UniqueTag().equals(event.getH5Tag())) {
                finish(false, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With isH5Confirm false the activity finishes at once. With true, "back" or "close" may hand
     * the choice to the page: finish(true, "back") with backTag 1 and callbackfunc set calls that
     * JS handler and leaves the activity open. Any other from value finishes.
     */
    public void finish(boolean isH5Confirm, String from) {
        boolean confirm = false;
        try {
            if (mActivityReference != null && mActivityReference.get() != null) {
                if (isH5Confirm) {
                    if (FROM_BACK.equals(from)) {
                        confirm = judgeBackConfirm();
                    } else if (FROM_CLOSE.equals(from)) {
                        confirm = judgeCloseConfirm();
                    }

                    if (!confirm) {
                        mActivityReference.get().finish();
                    }
                } else {
                    mActivityReference.get().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ignores results for other instances, then posts to the view's thread, since the bridge reply
     * must reach the WebView there. The lookup key has the same "action,uniqueClickTag" form
     * exchangeData stores, and the entry is kept, so later results reach the same executor.
     */
    public void allExectorResult(String tag, String action, String uniqueClickTag, String data) {
        if (h5UniqueTag.equals(tag)) {
            LogUtil.d(TAG, "MainApiImpl onEvent");
            LogUtil.d(TAG, "MainApiImpl thread name : " + Thread.currentThread().getName());
            ZendarenWebView.this.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(action) || TextUtils.isEmpty(uniqueClickTag)) {
                        return;
                    }
                    CommonJsBean.IWebActionExector iWebActionExector = h5ActionMap.get(action + "," + uniqueClickTag);
                    LogUtil.d(TAG, "callBackData :" + data);
                    if (iWebActionExector != null) {
                        iWebActionExector.callback(data);
                    }
                }
            });
        }
    }


    /**
     * Returns true only when the JS handler was called; its reply is not used. false lets finish
     * close the activity.
     */
    public boolean judgeCloseConfirm() {
        try {
            if (closeTag == 1 && !TextUtils.isEmpty(callclosefunc)) {
                callHandler(callclosefunc, "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.d(TAG, "");
                    }
                });
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same rule as judgeCloseConfirm, for the back path: true only when backTag is 1 and
     * callbackfunc names a handler that was called.
     */
    public boolean judgeBackConfirm() {
        try {
            if (backTag == 1 && !TextUtils.isEmpty(callbackfunc)) {
                callHandler(callbackfunc, "", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.d(TAG, "");
                    }
                });
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public SoftReference<FragmentActivity> getSoftActivity() {
        return mActivityReference;
    }


    /**
     * Gives executors softly held access to the view: getActivity returns null once the view is
     * collected, else the view's own activity reference, which may itself be null.
     */
    public static class InnerWebView {
        public InnerWebView(ZendarenWebView yaoWebView) {
            mSoftWeb = new SoftReference<ZendarenWebView>(yaoWebView);
        }

        public SoftReference<ZendarenWebView> mSoftWeb;


        public SoftReference<FragmentActivity> getActivity() {
            if (mSoftWeb == null || mSoftWeb.get() == null) return null;
            return mSoftWeb.get().getSoftActivity();
        }
    }


    /**
     * Gets load progress (0–100) and page titles; it is used only by the client set up in
     * setZendarenWebChromeClient.
     */
    public interface WebChromeClientCallBack {

        void onProgressChanged(WebView webView, int progress);

        void onReceivedTitle(String s);
    }

    /**
     * Every method returns void, so implementations are only told of events and cannot change
     * request interception or navigation.
     */
    public interface WebViewClientCallBack {

        void onPageStarted(WebView webView, String s);

        void onPageFinished(WebView webView, String s);

        void shouldInterceptRequest(WebView webView, String s);

        void onReceivedError();

        void shouldOverrideUrlLoading(WebView webView, String s);
    }

}
