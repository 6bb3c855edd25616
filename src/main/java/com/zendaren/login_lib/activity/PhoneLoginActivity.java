/*
 * Phone-number and password login screen that also accepts a Facebook login. loginClick checks the
 * input, shows the loading dialog and sends the account with an MD5 hash of the password to the
 * presenter, whose answer arrives in loginSuccess, thirdLoginSuccess or showError. A Facebook
 * login takes the same route as on the welcome screen: a profile change reaches onFacebookLogin,
 * then thirdLoginRequest. Both paths end in loginIM, whose callbacks dismiss the shared dialog,
 * save the IM account and token, and route to profile completion or to the main screen.
 */
package com.zendaren.login_lib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.zendaren.login_lib.R;
import com.zendaren.login_lib.contract.LoginContract;
import com.zendaren.login_lib.presenter.LoginPresenter;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.mixpush.fcm.FCMTokenService;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Arrays;

/**
 * 手机登录
 *
 */
public class PhoneLoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {

    /**
     * Log tag used by the IM login callbacks.
     */
    private String TAG = "PhoneLoginActivity";

    private CallbackManager callbackManager;
    /**
     * Created in initEventAndData; onDestroy relies on it being set.
     */
    public ProfileTracker profileTracker;

    //Loading Progress Dialog
    LoadingDialog loadingDialog;

    private Button loginBtn;
    private EditText et_name, et_password;

    /**
     * Pending IM login; the callbacks reset it to null, and onDestroy aborts it if it is still
     * set.
     */
    private AbortableFuture<LoginInfo> loginRequest;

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
        return R.layout.activity_phone_login;
    }

    @Override
    protected void initEventAndData() {
        et_name = findViewById(R.id.login_edt_account);
        et_password = findViewById(R.id.login_edt_pwd);
        loginBtn = findViewById(R.id.phone_login_button);

        callbackManager = CallbackManager.Factory.create();

        // Unlike the welcome screen's tracker, this one reacts to every profile change without
        // checking which activity is on top.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                onFacebookLogin();
            }
        };

        // Picks up a Facebook session that already exists when the screen opens.
        onFacebookLogin();
    }

    /**
     * Input is trimmed, so spaces around the number or password are ignored both in the checks and
     * in the request.
     */
    public String getAccount() {
        return et_name.getText().toString().trim();
    }

    public String getPassword() {
        return et_password.getText().toString().trim();
    }

    public String getFCMToken() {
        return FCMTokenService.getExistToken();
    }

    /**
     * Both places that send a presenter request, loginClick and thirdLoginRequest, create
     * loadingDialog first.
     */
    @Override
    public void showError(String msg) {
        //隐藏Loading
        loadingDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    /**
     * The dialog from loginClick stays up here; loginIM's callbacks dismiss it.
     */
    @Override
    public void loginSuccess(UserInfoBean data) {
        //保存用户信息
        ShPrUtil.saveUserInfo(data);
        //登录网易云信SDK
        loginIM(data);
    }

    /**
     * On this Facebook path a success toast is shown now, and loginIM shows another one when the
     * IM login succeeds.
     */
    @Override
    public void thirdLoginSuccess(UserInfoBean data) {
        //隐藏Loading
        loadingDialog.dismiss();
        ToastUtils.showToast(this, getString(R.string.logins));
        //保存用户信息
        ShPrUtil.saveUserInfo(data);
        //登录网易云信SDK
        loginIM(data);
    }

    /**
     * 登录网易云信SDK
     *
     * @param userData
     */
    public void loginIM(UserInfoBean userData) {
        // Lower-cased as on the welcome screen; the same form is cached and saved.
        final String account = userData.getYunxin_accid().toLowerCase();
        final String token = userData.getYunxin_token();

        // 云信sdk登录
        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                loginRequest = null;
                loadingDialog.dismiss();
                ToastUtils.showToast(PhoneLoginActivity.this, getString(R.string.logins));
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // Show_edit of 1 opens profile completion on top of this screen; any other value
                // clears the stack and opens the main screen.
                if (userData.getShow_edit() == 1) {
                    Intent intent = new Intent(PhoneLoginActivity.this, SignUpPerfectInfoActivity.class);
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
                    ToastHelper.showToast(PhoneLoginActivity.this, "Wrong IM account or password!");
                } else {
                    ToastHelper.showToast(PhoneLoginActivity.this, "IM login failed: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(PhoneLoginActivity.this, "Invalid input");
                loginRequest = null;
                loadingDialog.dismiss();
            }
        });
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    public void backClick(View view) {
        finish();
    }

    /**
     * The checks run in order and stop at the first failure: empty account, not a valid mobile
     * number, empty password, then a password under six characters. For example, "12345" passes
     * the empty check and fails the last one.
     */
    public void loginClick(View view) {
        if (StringUtils.isEmpty(getAccount())) {
            ToastUtils.showShortToast(this, getString(R.string.login_enter_phone));
            return;
        } else if (!StringUtils.isMobileNO(getAccount())) {
            ToastUtils.showShortToast(this, getString(R.string.login_enter_valid_phone));
            return;
        } else if (StringUtils.isEmpty(getPassword())) {
            ToastUtils.showShortToast(this, getString(R.string.login_enter_pwd));
            return;
        } else if (getPassword().length() < 6) {
            ToastUtils.showShortToast(this, getString(R.string.login_enter_pwd_six_digits));
            return;
        }
        //显示Loading
        loadingDialog = new LoadingDialog(this, getString(R.string.common_loading), R.drawable.ic_dialog_loading);
        loadingDialog.show();

        // The password goes out as an MD5 hash of its trimmed text, together with the FCM token.
        if (mPresenter != null)
            mPresenter.loginRequest(getAccount(), StringUtil.makeMd5(getPassword()), null, getFCMToken());
    }

    public void showSignUpClick(View view) {
        startActivity(new Intent(this, SignUpPhoneNumActivity.class));
    }

    /**
     * Opens the same sign-up phone screen, with KEY_IS_FORGOT_PWD set to true.
     */
    public void showForgotPwdClick(View view) {
        Intent intent = new Intent(this, SignUpPhoneNumActivity.class);
        intent.putExtra(SignUpPhoneNumActivity.KEY_IS_FORGOT_PWD, true);
        startActivity(intent);
    }

    /**
     * Same sequence as on the welcome screen: log out, force the web dialog, then ask only for
     * public_profile.
     */
    public void facebookLoginClick(View view) {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * Unlike the welcome screen, the request is sent at once instead of being posted to the
     * message loop.
     */
    public void onFacebookLogin() {
        Profile profile = Profile.getCurrentProfile();
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (profile != null && accessToken != null) {
            final String facebookToken = accessToken.getToken();
            final String facebookId = profile.getId();
            final String facebookName = profile.getName();
            final String facebookHead = profile.getProfilePictureUri(100, 100).toString();

            com.zendaren.commonlib.util.LogUtil.i("LoginTopActivity", "facebook用户信息：\nfbId:" + facebookId +
                    "\nfbName:" + facebookName + "\nfbHead:" + facebookHead);

            thirdLoginRequest(facebookToken, facebookId, facebookName, facebookHead);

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
        // Without a presenter, no dialog is shown and nothing is sent.
        if (mPresenter != null) {
            // a second profile change while the first login is pending: its dialog gives way
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(this, getString(R.string.common_loading), R.drawable.ic_dialog_loading);
            loadingDialog.show();
            mPresenter.thirdLoginRequest(fbToken, fbId, fbName, fbHead, null, null, getFCMToken());
        }
    }

    /**
     * Facebook's login screen returns here; forwarding the result to callbackManager lets the SDK
     * handle it, and the profile change that follows reaches the tracker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
