/*
 * Welcome screen that logs a user in through Facebook and then into the NetEase IM SDK, and that
 * also offers phone login, sign-up and a language switch. A Facebook profile change, seen by the
 * tracker or by the check in initEventAndData, leads to onFacebookLogin, which sends the token and
 * profile to the presenter. The presenter answers through thirdLoginSuccess or showError.
 * thirdLoginSuccess saves the user and calls loginIM, whose callback routes to profile completion
 * or to the main screen. loadingDialog and loginRequest carry state between these steps: the
 * dialog is created before the request and is dismissed by whichever callback ends it.
 */
package com.zendaren.login_lib.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.LanguageType;
import com.zendaren.commonlib.util.LanguageUtil.LanguageUtil;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.zendaren.login_lib.R;
import com.zendaren.login_lib.contract.ThirdLoginContract;
import com.zendaren.login_lib.presenter.ThirdLoginPresenter;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.mixpush.fcm.FCMTokenService;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Arrays;

/**
 *   欢迎页
 */
@Route(path = "/login/LoginTopActivity")
public class LoginTopActivity extends BaseActivity<ThirdLoginPresenter> implements ThirdLoginContract.View {

    /**
     * Receives the Facebook activity results that onActivityResult forwards.
     */
    private CallbackManager callbackManager;
    /**
     * Created in initEventAndData; onDestroy relies on it being set when it stops tracking.
     */
    public ProfileTracker profileTracker;

    //Loading Progress Dialog
    LoadingDialog loadingDialog;

    /**
     * Index into the dialog's language list: 0 for English, 1 for Bengali. It is loaded from the
     * saved language each time the dialog opens and is replaced only when OK is pressed.
     */
    int languageChoice = 0;
    /**
     * Holds the row tapped in the open dialog until OK copies it to languageChoice; closing the
     * dialog any other way discards it.
     */
    int tempLanguageChoice = 0;

    /**
     * Pending IM login started by loginIM; each of its callbacks sets it back to null, so a
     * non-null value means the login is still running.
     */
    private AbortableFuture<LoginInfo> loginRequest;


    /**
     * Stops profile tracking and aborts any IM login still pending when the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        profileTracker.stopTracking();
        if (loginRequest != null) {
            loginRequest.abort();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login_top;
    }

    @Override
    protected void initEventAndData() {

        //先退出facebook
        LoginManager.getInstance().logOut();

        callbackManager = CallbackManager.Factory.create();

        // A ProfileTracker starts tracking when it is constructed, so from here on every change of
        // the current Facebook profile is reported, including the one that follows a login started
        // by facebookLoginClick.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                // PhoneLoginActivity, when open above, handles the same login
                if (ActivityManager.getScreenManager().getTopActivity() == LoginTopActivity.this)
                    onFacebookLogin();
            }
        };
        // Checks once for a profile and token that are already present; later changes arrive
        // through the tracker.
        onFacebookLogin();

        // The answer comes back in getH5UrlPubSuccess or showError.
        requestPublicUrl();

        showKickoutAlert();

    }

    /**
     * The public URL request is sent without creating a dialog, so loadingDialog can still be null
     * when this runs.
     */
    @Override
    public void showError(String msg) {
        //隐藏Loading
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(this, msg);
    }

    private void showKickoutAlert() {
        //查询被踢消息
        boolean isKick = (boolean) ShPrUtil.get(this, "isKick", false);
        if (isKick) {
            ShPrUtil.put(mContext, "isKick", false);
            //已经被踢，提示
            EasyAlertDialogHelper.showOneButtonDiolag(this, "Logoff notification", "Your account has been kicked out. Please make sure your account information is safe.", "OK", true, null);
        }
    }

    /**
     * Presenter callback after the Facebook login is accepted; thirdLoginRequest created
     * loadingDialog before the request went out.
     */
    @Override
    public void thirdLoginSuccess(UserInfoBean data) {
        //隐藏Loading
        loadingDialog.dismiss();
        //保存用户信息
        ShPrUtil.saveUserInfo(data);
        //登录网易云信SDK
        loginIM(data);

    }

    @Override
    public void getH5UrlPubSuccess(PublicUrlBean data) {
        // A null answer saves nothing.
        if (data != null)
            ShPrUtil.savePublicUrl(data);
    }

    public void loginClick(View view) {
        startActivity(new Intent(this, PhoneLoginActivity.class));
    }

    public void signUpClick(View view) {
        startActivity(new Intent(this, SignUpPhoneNumActivity.class));
    }

    /**
     * logOut first drops any current session so the new login produces a fresh profile change.
     * WEB_ONLY makes the SDK use its web dialog, and only public_profile is requested, which
     * covers the id, name and picture read in onFacebookLogin.
     */
    public void facebookLoginClick(View view) {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    public void languageClick(View view) {
        showSingleChoiceDialog();
    }

    /**
     * Facebook's login screen returns here; forwarding the result to callbackManager lets the SDK
     * handle it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取公共url
     */
    public void requestPublicUrl() {
        // With no presenter the request is skipped silently.
        if (mPresenter != null) {
            mPresenter.getH5UrlPub();
        }
    }

    /**
     * 登录网易云信SDK
     *
     * @param userData
     */
    public void loginIM(UserInfoBean userData) {
        // The IM account is lower-cased, for example "AbC12" becomes "abc12", and that same form
        // is cached and saved on success.
        final String account = userData.getYunxin_accid().toLowerCase();
        final String token = userData.getYunxin_token();

        // 云信sdk登录
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                loginRequest = null;
                loadingDialog.dismiss();
                ToastUtils.showToast(LoginTopActivity.this, getString(R.string.logins));
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // Show_edit of 1 sends the user to complete their profile and leaves the activity
                // stack as it is; any other value clears the stack and routes to the main screen.
                if (userData.getShow_edit() == 1) {
                    Intent intent = new Intent(LoginTopActivity.this, SignUpPerfectInfoActivity.class);
                    startActivity(intent);
                } else {
                    //清空Activity栈，跳转到首页
                    ActivityManager.getScreenManager().popAllActivity();
                    //进入主页
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                }
            }

            @Override
            public void onFailed(int code) {
                loginRequest = null;
                loadingDialog.dismiss();
                // Codes 302 and 404 get the wrong-credentials message; any other code is shown in
                // the toast text.
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(LoginTopActivity.this, "Wrong IM account or password!");
                } else {
                    ToastHelper.showToast(LoginTopActivity.this, "IM login failed: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(LoginTopActivity.this, "Invalid input");
                loginRequest = null;
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Stores the lower-cased account and the token in the IM preferences.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Proceeds only when both the current profile and the access token exist; if either is missing
     * it does nothing.
     */
    public void onFacebookLogin() {
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (profile != null && accessToken != null) {
            final String facebookToken = accessToken.getToken();
            final String facebookId = profile.getId();
            final String facebookName = profile.getName();
            // The picture URI is requested at 100 by 100.
            final String facebookHead = profile.getProfilePictureUri(100, 100).toString();

            LogUtil.i("LoginTopActivity", "facebook用户信息：\nfbId:" + facebookId +
                    "\nfbName:" + facebookName + "\nfbHead:" + facebookHead);

            // Posting with zero delay runs the request on a later pass of this thread's message
            // loop, after the tracker callback or initEventAndData has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    thirdLoginRequest(facebookToken, facebookId, facebookName, facebookHead);
                }
            }, 0);
        }
    }

    /**
     * facebook登录后的注册，登录请求。
     *
     * @param fbToken
     * @param fbId
     * @param fbName
     * @param fbHead
     */
    public void thirdLoginRequest(String fbToken, String fbId, String fbName, String fbHead) {
        // Without a presenter, neither the dialog nor the request happens.
        if (mPresenter != null) {
            // The dialog is attached to whichever activity is on top of the stack, not necessarily
            // this one.
            loadingDialog = new LoadingDialog(ActivityManager.getScreenManager().getTopActivity(),
                    getString(R.string.common_loading), R.drawable.ic_dialog_loading);
            loadingDialog.show();
            // Two arguments are passed as null and the FCM token is sent along; the reply arrives
            // in thirdLoginSuccess or showError.
            mPresenter.thirdLoginRequest(fbToken, fbId, fbName, fbHead, null, null, getFCMToken());
        }
    }

    /**
     * 单选对话框
     */
    private void showSingleChoiceDialog() {
        // Row order fixes the indices that languageSelected and getLanguageDefaultChoice use: 0 is
        // English, 1 is Bengali.
        final String[] items = {"English", "বাংলা"};
        languageChoice = getLanguageDefaultChoice();
        tempLanguageChoice = languageChoice;
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle(R.string.login_language_select_title);
        // 第二个参数是默认选项
        singleChoiceDialog.setSingleChoiceItems(items, languageChoice,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tempLanguageChoice = which;
                    }
                });
        singleChoiceDialog.setPositiveButton(R.string.login_language_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        languageChoice = tempLanguageChoice;
                        // Guards against a choice of -1, which would index outside items.
                        if (languageChoice != -1) {
                            String toastStr = "You've chosen " + items[languageChoice];

                            // Bengali gets its own fixed message in place of the English template.
                            if (languageChoice == 1) {
                                toastStr = "আপনি বাংলা বাছাই করেছেন";
                            }
                            ToastUtils.showToast(LoginTopActivity.this, toastStr);
                            languageSelected();
                        }
                    }
                });
        singleChoiceDialog.show();
    }


    /**
     * Maps the chosen index to a language code; for example, index 1 gives BENGALI's language
     * string, which changeLanguage then saves.
     */
    public void languageSelected() {
        //切换语言
        String languageStr = null;
        switch (languageChoice) {
            case 0:
                languageStr = LanguageType.ENGLISH.getLanguage();
                break;
            case 1:
                languageStr = LanguageType.BENGALI.getLanguage();
                break;
        }
        changeLanguage(languageStr);
    }


    /**
     * 切换语言
     *
     * @param language
     */
    private void changeLanguage(String language) {

        // Below API 24 the app context's language is changed here directly; from API 24 on, this
        // method only saves the choice and restarts the screen.
        if (Build.VERSION.SDK_INT < 24)
            LanguageUtil.changeAppLanguage(AppUtils.getContext(), language);

        //将选择的语言保存到sp中
        SpUtil spUtil = SpUtil.getInstance(this);
        spUtil.putString("language", language);
        //跳转到欢迎页
        Intent intent = new Intent(this, LoginTopActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task and starts a fresh welcome
        // screen, so the new language shows from a clean start; finish closes this instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * 获取语言默认选择的索引
     */
    public int getLanguageDefaultChoice() {
        // Any saved value other than Bengali's, including no value at all, gives 0, which is
        // English.
        int localLanguage = 0;
        SpUtil spUtil = SpUtil.getInstance(AppUtils.getContext());
        String language = spUtil.getString("language");
        if (LanguageType.BENGALI.getLanguage().equals(language)) {
            localLanguage = 1;
        }
        return localLanguage;
    }

    /**
     * The FCM token already held by the IM push service; it is sent along with the login request.
     */
    public String getFCMToken() {
        return FCMTokenService.getExistToken();
    }
}
