/*
 * Shows the account settings screen, fills its rows from the cached user info, and starts the
 * action behind each tapped row. Each onResume reloads the cached user and removes the tap action
 * and arrow from rows that are already bound. Tapping the Facebook row starts an SDK login; when
 * the profile changes, the tracker calls onFacebookLogin, which posts bindFbRequest. On success
 * the cached user is updated and setData runs again. The version check, language picker and logout
 * go through confirmation dialogs, and choosing a language stores it, relaunches the main screen
 * and closes this one.
 */
package com.melletix.personal_lib.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.bean.VersionInfoBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.service.MainService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LanguageUtil.LanguageType;
import com.zendaren.commonlib.util.LanguageUtil.LanguageUtil;
import com.zendaren.commonlib.util.LanguageUtil.SpUtil;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.contract.CommonContract;
import com.melletix.personal_lib.presenter.CommonPresenter;
import com.melletix.personal_lib.utils.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.demo.contact.activity.BlackListActivity;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/personal/SettingActivity")
public class SettingActivity extends XFBaseActivity<CommonPresenter> implements CommonContract.View {

    /**
     * Value labels for the bound email, phone, Facebook name and invite code, refreshed by setData
     * on every resume.
     */
    private TextView tvBindemail, tvBindphone, tvBindFb, tvBindInviteCode;
    private SwitchButton sbBindfacebook;
    /**
     * Cached user loaded by setData; bindFbRequest updates and saves this same object after a
     * successful bind.
     */
    private UserInfoBean userInfoBean;
    /**
     * Receives the Facebook login activity results forwarded by onActivityResult, so the SDK can
     * finish a login started by facebookBindClick.
     */
    private CallbackManager callbackManager;
    /**
     * Created in initEventAndData and stopped in onDestroy; a Facebook profile change is what
     * triggers the bind attempt.
     */
    public ProfileTracker profileTracker;

    @Override
    protected CommonPresenter initPresenter() {
        return new CommonPresenter();
    }

    @Override
    public String getTopBarTitle() {
        return AppUtils.getString(this, R.string.ps_setting);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops profile callbacks so the tracker no longer calls onFacebookLogin after the
        // activity is gone.
        profileTracker.stopTracking();
    }

    @Override
    protected void initEventAndData() {
        callbackManager = CallbackManager.Factory.create();
        // Creating the tracker starts tracking, so any later profile change, such as the one after
        // a login, runs onFacebookLogin.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                onFacebookLogin();
            }
        };
        // The views must be found before onResume runs setData, because setData writes into these
        // fields.
        initView();
        String versionName = AppUtils.getVersionName();
        TextView tvVersionupdate = findViewById(R.id.tv_versionupdate);
        // The installed version name is set once into the formatted version label and is not
        // refreshed on resume.
        tvVersionupdate.setText(String.format(AppUtils.getString(this, R.string.ps_versionupdate_message), versionName));
    }

    /**
     * Finds the value labels and uses the activity as the click listener for every row; the ids
     * handled are those in initViewClick.
     */
    private void initView() {
        tvBindemail = findViewById(R.id.tv_bindemail);
        tvBindphone = findViewById(R.id.tv_bindphone);
        tvBindFb = findViewById(R.id.tv_bindfb);
        sbBindfacebook = findViewById(R.id.sb_bindfacebook);
        tvBindInviteCode = findViewById(R.id.tv_bind_invite_code);

        findViewById(R.id.ll_userinfo).setOnClickListener(this);
        findViewById(R.id.ll_bind_invite_code).setOnClickListener(this);
        findViewById(R.id.ll_bindemail).setOnClickListener(this);
        findViewById(R.id.ll_bindphone).setOnClickListener(this);
        findViewById(R.id.ll_bindfb).setOnClickListener(this);
        findViewById(R.id.ll_updatepwd).setOnClickListener(this);
        findViewById(R.id.ll_paymanager).setOnClickListener(this);
        findViewById(R.id.ll_blacklist).setOnClickListener(this);
        findViewById(R.id.ll_notifysetting).setOnClickListener(this);
        findViewById(R.id.ll_languagesetting).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_versionupdatge).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.ll_privacy2).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Runs on every resume, so changes made in the bind screens show up when the user returns
     * here; if no cached user exists, the labels keep their old text.
     */
    private void setData() {
        userInfoBean = ShPrUtil.getMyUserInfo();
        if (userInfoBean == null) {
            return;
        }

        tvBindemail.setText(userInfoBean.getUser_email());
        tvBindphone.setText(userInfoBean.getPhone());
        tvBindFb.setText(userInfoBean.getFace_name());
        tvBindInviteCode.setText(userInfoBean.getInvite_user_code());
        //***************************************   骚气的分割线 *****************************************
        if (hasBindFacebook()) {
            findViewById(R.id.ll_bindfb).setOnClickListener(null);
            findViewById(R.id.imgv_fb_arrow).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfoBean.getUser_email())) {
            findViewById(R.id.ll_bindemail).setOnClickListener(null);
            findViewById(R.id.imgv_mail_arrow).setVisibility(View.GONE);
        }


        // A positive inviter id means an invite code is already bound, so that row stops
        // responding to taps.
        if (userInfoBean.getInvite_user_id() > 0) {
            findViewById(R.id.ll_bind_invite_code).setOnClickListener(null);
            findViewById(R.id.imgv_invite_code_arrow).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the cached user if setData has not run yet. It counts as bound when the is_face flag
     * is 1 or a Facebook name is stored, so either one alone is enough.
     */
    private boolean hasBindFacebook() {
        if (userInfoBean == null) {
            userInfoBean = ShPrUtil.getMyUserInfo();
        }
        if (userInfoBean == null) {
            return false;
        }
        return userInfoBean.getIs_face() == 1 || !TextUtils.isEmpty(userInfoBean.getFace_name());
    }

    @Override
    protected void initViewClick(int id) {
        super.initViewClick(id);
        if (id == R.id.ll_userinfo) {
            startActivity(new Intent(SettingActivity.this, UserInfoActivity.class));
        } else if (id == R.id.ll_bind_invite_code) {
            startActivity(new Intent(SettingActivity.this, BindInviteActivity.class));
        } else if (id == R.id.ll_bindemail) {
            startActivity(new Intent(SettingActivity.this, BindMailActivity.class));
        } else if (id == R.id.ll_bindfb) {
            facebookBindClick();
        } else if (id == R.id.ll_bindphone) {
            startActivity(new Intent(SettingActivity.this, ChangePhoneActivity.class));
        } else if (id == R.id.ll_updatepwd) {
            startActivity(new Intent(SettingActivity.this, ChangePwdActivity.class));
        } else if (id == R.id.ll_paymanager) {

        } else if (id == R.id.ll_blacklist) {
            BlackListActivity.start(SettingActivity.this);
        } else if (id == R.id.ll_notifysetting) {
            startActivity(new Intent(SettingActivity.this.mContext, SettingNotificationActivity.class));
        } else if (id == R.id.ll_languagesetting) {
            showSingleChoiceDialog();
        } else if (id == R.id.ll_privacy) {
            showPrivacy();
        } else if (id == R.id.ll_privacy2) {
            showAgreement();
        } else if (id == R.id.ll_about) {
            showAboutUs();
        } else if (id == R.id.ll_versionupdatge) {
            // A loading indicator is shown before the request; getVersionInfoSuccess or showError
            // hides it again.
            if (mPresenter != null) {
                showLoading();
                mPresenter.getVersionInfo();
            }
        } else if (id == R.id.btn_logout) {
            logout();
        }
    }

    /**
     * Asks for confirmation first, and only the positive button calls Utils.logout.
     */
    private void logout() {
        AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this)
                .setMessage(AppUtils.getString(this, R.string.ps_logout_message))
                .setNegativeButton(AppUtils.getString(SettingActivity.this, R.string.common_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(AppUtils.getString(SettingActivity.this, R.string.common_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.logout(SettingActivity.this);
                    }
                }).show();
        // getButton returns the dialog's buttons only after show(), which is why the styling is
        // applied after the builder chain.
        Button buttonNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button buttonPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        buttonPositive.setTextAppearance(this, R.style.MyCustomTabTextAppearance);
        buttonNegative.setTextAppearance(this, R.style.MyCustomTabTextAppearance);
    }

    @Override
    public void addSuggestSuccess() {
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
    }

    @Override
    public void getVersionInfoSuccess(final VersionInfoBean versionInfoBean) {
        hideLoading();
        String versionName = AppUtils.getVersionName();
        if (versionInfoBean == null || TextUtils.isEmpty(versionInfoBean.getDownload_url())
                || TextUtils.isEmpty(versionInfoBean.getVersion())) {
            return;
        }
        String version = versionInfoBean.getVersion().toLowerCase().replace("v", "");
        int compare = AppUtils.compareVersion(versionName, version);
        // A compare result of 0 or more is treated as no newer version and only shows a message.
        if (compare >= 0) {//无新版本
            showMessage(AppUtils.getString(this, R.string.ps_version_message2));
            return;
        }

        // A force_update of 1 means the dialog gets no cancel button; with setCancelable(false),
        // the update button is then the only way to close it.
        boolean force = false;
        if (versionInfoBean.getForce_update() == 1) {//强制更新
            force = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this)
                .setMessage(String.format(AppUtils.getString(this, R.string.ps_version_message), version))
                .setCancelable(false)
                .setPositiveButton(AppUtils.getString(this, R.string.ps_version_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the download URL in whatever app handles ACTION_VIEW for it,
                        // usually a browser.
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(versionInfoBean.getDownload_url()));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent); //启动浏览器
                    }
                });
        if (!force) {
            builder.setNegativeButton(AppUtils.getString(this, R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }

    @Override
    public void setUserInfoSuccess(UserInfoBean userInfoBean) {

    }

    /**
     * Uses the built-in default unless the cached public URLs give a non-empty privacy address,
     * then opens it in WebViewActivity under the "url" extra.
     */
    public void showPrivacy() {
        String defaultUrl = "https://apiv1.app.example/privacyChatB.html";
        PublicUrlBean publicUrl = ShPrUtil.getPublicUrl();
        if (publicUrl != null) {
            String privacyChatB = publicUrl.getPrivacy_chat_b();
            if (!TextUtils.isEmpty(privacyChatB)) {
                defaultUrl = privacyChatB;
            }
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", defaultUrl);
        startActivity(intent);
    }

    /**
     * Same fallback rule as showPrivacy, using the agreement address from the cached public URLs.
     */
    public void showAgreement() {
        String defaultUrl = "https://apiv1.app.example/agreementChatB.html";
        PublicUrlBean publicUrl = ShPrUtil.getPublicUrl();
        if (publicUrl != null) {
            String agreementChatB = publicUrl.getAgreement_chat_b();
            if (!TextUtils.isEmpty(agreementChatB)) {
                defaultUrl = agreementChatB;
            }
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", defaultUrl);
        startActivity(intent);
    }


    /**
     * Same fallback rule as showPrivacy, using the about-us address.
     */
    public void showAboutUs() {
        String url = "https://apiv1.app.example/aboutUs.html";
        PublicUrlBean publicUrl = ShPrUtil.getPublicUrl();
        if (publicUrl != null) {
            String aboutUs = publicUrl.getAbout_us();
            if (!TextUtils.isEmpty(aboutUs)) {
                url = aboutUs;
            }
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    // 在activity，弹出单选类型的dialog
    int languageChoice = 0;
    /**
     * languageChoice is the committed index into the dialog items; tempLanguageChoice holds the
     * pending pick until OK, so dismissing the dialog leaves languageChoice unchanged.
     */
    int tempLanguageChoice = 0;

    /**
     * Item indexes must match languageSelected and getLanguageDefaultChoice: 0 is English and 1 is
     * Bengali.
     */
    private void showSingleChoiceDialog() {
        final String[] items = {"English", "বাংলা"};

        // Preselects the stored language so the dialog opens on the current choice.
        languageChoice = getLanguageDefaultChoice();

        tempLanguageChoice = languageChoice;

        // 创建构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置参数
        builder.setTitle(R.string.login_language_select_title)
                .setSingleChoiceItems(items, languageChoice, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        tempLanguageChoice = which;
                    }
                })
                .setPositiveButton(R.string.login_language_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Commits the pending pick; index 1 shows a fixed message, and any other
                        // index names the item, for example "You've chosen English" for 0.
                        languageChoice = tempLanguageChoice;
                        if (languageChoice != -1) {
                            String msg;
                            if (languageChoice == 1) {
                                msg = "আপনি বাংলা বাছাই করেছেন";
                            } else {
                                msg = "You've chosen " + items[languageChoice];
                            }
                            ToastUtils.showToast(SettingActivity.this, msg);
                            languageSelected();
                        }
                    }
                });
        // 创建dialog
        builder.show();
    }

    /**
     * Maps the committed index to a language code; an index other than 0 or 1 leaves the code
     * null, which is then passed on unchanged.
     */
    public void languageSelected() {
        String language = null;
        switch (languageChoice) {
            case 0:
                language = LanguageType.ENGLISH.getLanguage();
                break;
            case 1:
                language = LanguageType.BENGALI.getLanguage();
                break;
            default:
                break;
        }
        changeLanguage(language);
    }

    private void changeLanguage(String language) {
        // Below Android N the app locale is switched right away; on newer versions only the stored
        // value is written before the relaunch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            LanguageUtil.changeAppLanguage(AppUtils.getContext(), language);
        }
        SpUtil.getInstance(this).putString("language", language);

        /*Restart main activity*/
        RouteServiceManager.provide(MainService.class).relaunchMain();
        finish();
    }

    /**
     * Returns 1 only when the stored code equals the Bengali code; a missing or other value gives
     * 0, which is English.
     */
    public int getLanguageDefaultChoice() {
        String curLanguage = SpUtil.getInstance(AppUtils.getContext()).getString("language");
        int choice = 0;
        if (LanguageType.BENGALI.getLanguage().equals(curLanguage)) {
            choice = 1;
        }
        return choice;
    }

    //***************************************  facebook登录 *****************************************
    public void facebookBindClick() {
        // Logging out first clears any previous Facebook session, so a fresh profile change
        // follows the login and fires the tracker.
        LoginManager.getInstance().logOut();//防止存在上次登录信息
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_ONLY);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
    }

    /**
     * Does nothing if already bound, if the SDK has no current profile or token, or if the app
     * user is not logged in, so a profile change at any of those moments is ignored.
     */
    public void onFacebookLogin() {
        if (hasBindFacebook()) {
            return;
        }
        final Profile profile = Profile.getCurrentProfile();//facebook用户当前存在的对象
        AccessToken accessToken = AccessToken.getCurrentAccessToken();//facebook中的token
        if (profile == null || accessToken == null) {
            return;
        }
        if (!ShPrUtil.isLogin()) {
            return;
        }
        final String token = accessToken.getToken();
        final String fbId = profile.getId();
        final String fbName = profile.getName();
        // Asks for a 100 by 100 profile picture URI, which is sent as the head image.
        final String fbHead = profile.getProfilePictureUri(100, 100).toString();
        LogUtil.i("LoginTopActivity", "facebook用户信息：" +
                "\nfbId:" + fbId +
                "\nfbName:" + fbName +
                "\nfbHead:" + fbHead);

        // Posting with zero delay runs the request on a later pass of this thread's message loop
        // instead of inside the tracker callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindFbRequest(token, fbId, fbName, fbHead);
            }
        }, 0);

    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Skips everything when there is no presenter. Any earlier loading dialog is dismissed before
     * a new one is shown on the top activity, so only one stays open.
     */
    public void bindFbRequest(final String token, final String fbId, final String fbName, final String fbHead) {
        if (mPresenter != null) {
            dismissDialog();
            Activity activity = ActivityManager.getScreenManager().getTopActivity();
            String msg = getString(R.string.common_loading);
            loadingDialog = new LoadingDialog(activity, msg, R.drawable.ic_dialog_loading);
            loadingDialog.show();
            RetrofitHelper.getApi().bindFaceBook(token, fbId, fbName, fbHead).enqueue(new Callback<TestResult>() {
                @Override
                public void onResponse(Call<TestResult> call, Response<TestResult> response) {
                    // A null body only closes the dialog, with no message.
                    dismissDialog();
                    TestResult result = response.body();
                    if (result != null) {
                        if (result.isSuccess()) {
                            Log.i(TAG, "Bind facebook success");
                            // Marks the cached user as bound with the Facebook name, saves it, and
                            // reruns setData so the Facebook row locks.
                            if (userInfoBean != null) {
                                userInfoBean.setIs_face(1);
                                userInfoBean.setFace_name(fbName);
                                ShPrUtil.saveMyUserInfo(userInfoBean);
                                setData();
                            }
                        } else {
                            ToastUtils.showToast(SettingActivity.this, result.getMsg());
                        }
                    }
                }

                @Override
                public void onFailure(Call<TestResult> call, Throwable t) {
                    dismissDialog();
                    ToastUtils.showToast(SettingActivity.this, getString(R.string.common_fail));
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Facebook callback manager, which is needed for the login
        // started by facebookBindClick to complete.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
