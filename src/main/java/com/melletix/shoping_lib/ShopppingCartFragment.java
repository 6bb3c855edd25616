/*
 * Hosts the mall web page inside a ZendarenWebView for logged-in users and pushes the stored user
 * info into the page through the JS bridge handler "updateUserInfo". initEventAndData binds the
 * web view, installs the chrome client and loads the URL. onResume pushes the user info again.
 * clickThisTab unwinds the web history before pushing it, and a back press steps back through the
 * web history before it falls through to the base fragment.
 */
package com.melletix.shoping_lib;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.zendaren.commonlib.base.BaseFragment;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ShopWebViewGetOutDataImp;
import com.zendaren.jibonweblibrary.ZendarenWebView;
import com.melletix.shoping_lib.contract.ShopppingCartFragmentContract;
import com.melletix.shoping_lib.presenter.ShopppingCartFragmentPresenter;
import com.tencent.smtt.sdk.WebView;

@Route(path = "/shop/ShopppingCartFragment")
public class ShopppingCartFragment extends BaseFragment<ShopppingCartFragmentPresenter>
        implements ShopppingCartFragmentContract.View {

    /**
     * Assigned in initEventAndData. updateUserInfo, clickThisTab and onBackPressed all dereference
     * it, so they rely on that method having run first.
     */
    ZendarenWebView webView;


    @Override
    protected int getLayoutId() {
        return R.layout.shopcart_fragment_layout;
    }

    @Override
    protected void initEventAndData() {
        webView = mView.findViewById(R.id.shop_webview);
        webView.setYaoWebViewUseActivity(getActivity(), ShopWebViewGetOutDataImp.class);
        webView.setZendarenWebChromeClient(new ZendarenWebView.WebChromeClientCallBack() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // User info is pushed when the page reports a progress of exactly 1, in addition
                // to the pushes from onResume and clickThisTab.
                if (newProgress == 1) {
                    updateUserInfo();
                }
            }

            @Override
            public void onReceivedTitle(String title) {

            }
        });
        loadUrl();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
    }

    private void loadUrl() {
        //判断是否登录，没有登录，不加载
        if (!ShPrUtil.isLogin()) {
            return;
        }
        String shopBaseUrl = "https://api.mall.example/";
        PublicUrlBean publicUrl = ShPrUtil.getPublicUrl();
        // The stored mall URL replaces the default base only when it is present and non-empty.
        if (publicUrl != null && !TextUtils.isEmpty(publicUrl.getMall_url())) {
            shopBaseUrl = publicUrl.getMall_url();
        }

        String authCode = ShPrUtil.getAuthCode();
        if (!TextUtils.isEmpty(authCode)) {
            // Example: auth code "abc" yields base + "?auth_code=abc", and a language key "en"
            // then appends "&language=en".
            shopBaseUrl += "?auth_code=" + authCode;
        }
        String locaLanguageWebKey = SpUtil.getLocalLanguage();
        if (!TextUtils.isEmpty(locaLanguageWebKey)) {
            shopBaseUrl += "&language=" + locaLanguageWebKey;
        }
        webView.loadUrl(shopBaseUrl);

    }

    /**
     * 每次进入页面时刷新
     */
    public void updateUserInfo() {
        UserInfoBean myUserInfo = ShPrUtil.getMyUserInfo();
        // With no stored user, the bridge call is skipped.
        if (myUserInfo == null) {
            return;
        }
        // The payload is the UserInfoBean's toString output, and the reply callback ignores
        // whatever the page sends back.
        webView.callHandler("updateUserInfo", myUserInfo.toString(),
                new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });
    }

    public void clickThisTab() {
        // Steps back until no history is left, which returns the page to its first entry before
        // the user info is refreshed.
        while (webView.canGoBack()) {
            webGoBack();
        }
        updateUserInfo();

    }

    private void webGoBack() {
        webView.goBack();
    }


    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as consumed by the web view.
        if (webView.canGoBack()) {
            webGoBack();
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void showTest(String s) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
