package com.zendaren.commonlib.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.ShareUtil.SystemShareUtil;
import com.zendaren.jibonweblibrary.Interface.ZendaRenWebGetOutData;

/**
 * What the app's web pages may ask of the app (see the web library's executors); a new instance
 * answers each request.
 */
public class ShopWebViewGetOutDataImp implements ZendaRenWebGetOutData {

    public static final String RESULT_OK = "success";

    /**
     * The user's profile as JSON, or "" when nobody is logged in.
     */
    @Override
    public String getUserInfo() {
        UserInfoBean userInfo = ShPrUtil.getMyUserInfo();
        return userInfo == null ? "" : userInfo.toString();
    }

    @Override
    public String getVersion() {
        return AppUtils.getVersionName();
    }

    /**
     * The page passes the invitation text, its picture and its link; the app shares text and link.
     */
    @Override
    public String inviteJoinTeam(String content, String coverUrl, String linkUrl) {
        return shareInviteLink(content, coverUrl, linkUrl);
    }

    @Override
    public String shareInviteLink(String content, String coverUrl, String linkUrl) {
        SystemShareUtil.share(TextUtils.isEmpty(linkUrl) ? content : content + "\n" + linkUrl);
        return RESULT_OK;
    }

    /**
     * The language chosen in the app, English when none is.
     */
    @Override
    public String getLocalLanguage() {
        String language = SpUtil.getLocalLanguage();
        return TextUtils.isEmpty(language) ? "en" : language;
    }

    @Override
    public void openUrl(String url) {
        Activity activity = ActivityManager.getScreenManager().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra(WebViewActivity.kURL, url));
        }
    }

    /**
     * Opens the user's personal information page.
     */
    @Override
    public String showPersonalInfo(String userId) {
        ARouter.getInstance().build("/personal/UserInfoActivity").navigation();
        return RESULT_OK;
    }
}
