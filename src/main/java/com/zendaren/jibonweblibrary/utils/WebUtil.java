/*
 * Sets app identity cookies in the X5 web view's cookie manager for the site of a given url.
 */
package com.zendaren.jibonweblibrary.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.CookieManager;
import com.zendaren.jibonweblibrary.Interface.ZendaRenWebGetOutData;
import com.zendaren.jibonweblibrary.config.YaoWebConstants;

public class WebUtil {

    /**
     * Gives the url's host the app's cookies: the fixed app values of YaoWebConstants and the
     * package name, plus the version and language from the host's data class when there is one.
     */
    public static void synCookies(Context context, String url, Class<?> exectorClazz) {
        // A null url parses as empty, and a url without a host returns early with no cookies set.
        Uri uri = Uri.parse(url == null ? "" : url);
        if (TextUtils.isEmpty(uri.getHost())) {
            return;
        }
        String host = uri.getScheme() + "://" + uri.getHost();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(host, YaoWebConstants.APP_HEADER_SOURCE_KEY + "=" + YaoWebConstants.APP_HEADER_SOURCE_VALUE);
        cookieManager.setCookie(host, YaoWebConstants.APP_HEADER_JIBONCHANNEL_KEY + "=" + YaoWebConstants.APP_HEADER_JIBONCHANNEL_VALUE);
        cookieManager.setCookie(host, YaoWebConstants.APP_HEADER_OS_KEY + "=" + YaoWebConstants.APP_HEADER_OS_VALUE);
        cookieManager.setCookie(host, YaoWebConstants.APP_HEADER_PACKAGENAME_KEY + "=" + context.getPackageName());
        if (exectorClazz != null) {
            try {
                // The class needs a public no-argument constructor and must implement
                // ZendaRenWebGetOutData; any failure is printed, and then only the version and
                // language cookies are skipped.
                ZendaRenWebGetOutData data = (ZendaRenWebGetOutData) exectorClazz.newInstance();
                cookieManager.setCookie(host, YaoWebConstants.APP_HEADER_VERSION_KEY + "=" + data.getVersion());
                cookieManager.setCookie(host, "language=" + data.getLocalLanguage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Flush writes the cookies to storage, even when the data class failed.
        cookieManager.flush();
    }
}
