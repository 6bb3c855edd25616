/*
 * Saves a language and an auth code, then opens WebViewActivity through Robolectric with a URL and
 * a title in its Intent. It checks the title bar text, the exact URL the inner WebView loaded, the
 * cookies set for the page's host, and that the first control in the title bar finishes the
 * activity.
 */
package com.zendaren.commonlib.base;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShPrUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleLoadsPrizePageWithLanguageAndAuthCodeAndBackCloses() {
        // The saved language bn and the user's authcode are the values the loaded URL must carry
        // as l and a.
        SpUtil.getInstance(AppUtils.getContext()).putString("language", "bn");
        UserInfoBean user = new UserInfoBean();
        user.setAuthcode("auth-42");
        ShPrUtil.saveUserInfo(user);

        Intent intent = new Intent(AppUtils.getContext(), WebViewActivity.class)
                .putExtra(WebViewActivity.kURL, "http://pages.local/PrizeDetails?id=3")
                .putExtra(WebViewActivity.kTitle, "Prizes");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        TextView title = (TextView) activity.findViewById(R.id.txt_web_title);
        assertEquals("Prizes", title.getText().toString());
        // The page is the first child of the activity's webView container, so the loaded URL is
        // read from that child's shadow.
        android.webkit.WebView page = (android.webkit.WebView) activity.webView.getChildAt(0);
        // The given URL already has the query ?id=3, so l and a must be appended after an
        // ampersand rather than a second question mark.
        assertEquals("http://pages.local/PrizeDetails?id=3&l=bn&a=auth-42", shadowOf(page).getLastLoadedUrl());
        // Cookies are read for a different path on the same host, which shows they were set for
        // the host and not only for the loaded page.
        String cookies = CookieManager.getInstance().getCookie("http://pages.local/other");
        assertTrue(cookies, cookies.contains("language=bn") && cookies.contains("os=Android"));

        ((ViewGroup) title.getParent()).getChildAt(0).performClick();
        // Clicking the first child of the title's parent, the control beside the title, must
        // finish the activity.
        assertTrue(activity.isFinishing());
    }
}
