/*
 * Screen that loads a page into a ZendarenWebView, taking the title and address from the kTitle
 * and kURL intent extras. Addresses containing "PrizeDetails" get a language parameter l and an
 * auth-code parameter a appended before loading. Activity results are forwarded to the web view.
 */
package com.zendaren.commonlib.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ShopWebViewGetOutDataImp;
import com.zendaren.jibonweblibrary.ZendarenWebView;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys for the page address and the header title.
     */
    public static final String kURL = "url";
    public static final String kTitle = "title";

    public ZendarenWebView webView;
    public TextView titleTxtV;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initEventAndData() {
        webView = findViewById(R.id.content_webview);
        titleTxtV = findViewById(R.id.txt_web_title);

        String title = getIntent().getStringExtra(kTitle);
        // An empty or missing title leaves the text view with its layout text.
        if (!TextUtils.isEmpty(title)) {
            titleTxtV.setText(title);
        }

        String url = getIntent().getStringExtra(kURL);
        // Nothing is loaded when the address is empty or missing.
        if (!TextUtils.isEmpty(url)) {
            url = checkNeedAppendExtraParam(url);
            webView.setYaoWebViewUseActivity(this, ShopWebViewGetOutDataImp.class);
            // Both callbacks are empty, so page titles and load progress are ignored.
            webView.setZendarenWebChromeClient(new ZendarenWebView.WebChromeClientCallBack() {
                @Override
                public void onReceivedTitle(String title) {
                }

                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                }
            });

            webView.loadUrl(url);
        }
    }

    /**
     * 链接包含PrizeDetails时，在后面拼接语言参数l和授权码参数a
     */
    private String checkNeedAppendExtraParam(String url) {
        // For "/PrizeDetails?id=5" with language en this returns "/PrizeDetails?id=5&l=en&a=" plus
        // the auth code; without a "?" the l parameter starts the query instead.
        if (TextUtils.isEmpty(url) || !url.contains("PrizeDetails")) {
            return url;
        } else {
            if (url.contains("?")) {
                url = url + "&l=" + getLocalLanguage();
            } else {
                url = url + "?l=" + getLocalLanguage();
            }
            // Always joined with "&" because l has already opened the query.
            url = url + "&a=" + ShPrUtil.getAuthCode();
            return url;
        }
    }

    private String getLocalLanguage() {
        String language = SpUtil.getInstance(ActivityManager.getScreenManager().getTopActivity())
                .getString("language");
        // Falls back to "en" when no language is saved.
        return TextUtils.isEmpty(language) ? "en" : language;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the page's file chooser its result.
        webView.onActivityResultAll(requestCode, resultCode, data);
    }

    public void backClick(View view) {
        // Closes the screen directly rather than through onBackPressed.
        finish();
    }

    @Override
    public void showError(String msg) {

    }
}
