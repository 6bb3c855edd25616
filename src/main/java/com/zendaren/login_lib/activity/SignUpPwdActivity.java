/*
 * Takes the password for the last step of either sign-up or password reset, using the phone
 * number, SMS code and mode flag passed in its intent. Once the trimmed password is non-empty and
 * at least six characters long, it shows a loading dialog and sends an MD5 hash of it to the
 * presenter. It calls resetPwdRequest in forgot-password mode and signUpRequest otherwise. A
 * sign-up result saves the user info and opens SignUpPerfectInfoActivity, while a reset result
 * with code 200 pops three activities through the shared ActivityManager.
 */
package com.zendaren.login_lib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.zendaren.login_lib.R;
import com.zendaren.login_lib.contract.SignUpContract;
import com.zendaren.login_lib.presenter.SignUpPresenter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.mixpush.fcm.FCMTokenService;

/**
 * 输入密码界面
 */
public class SignUpPwdActivity extends BaseActivity<SignUpPresenter> implements
        SignUpContract.View {
    /**
     * Filled from the "phone" and "code" intent extras; getAccount and getVerifyCode trim them
     * before use.
     */
    String currentPhone;
    String code;

    private EditText         et_password;
    LoadingDialog loadingDialog;
    boolean isForgotPwd = false;
    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up_pwd;
    }

    @Override
    protected void initEventAndData() {
        // Uses the key defined by SignUpPhoneNumActivity, so both screens agree on the mode flag.
        isForgotPwd = getIntent().getBooleanExtra(SignUpPhoneNumActivity.KEY_IS_FORGOT_PWD, false);
        et_password = findViewById(R.id.edt_pwd);
        currentPhone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void showError(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, errorMsg);
    }

    @Override
    public void signUpSuccess(UserInfoBean bean) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, getString(R.string.common_success));
        // The returned user is saved through ShPrUtil before the profile screen is opened.
        ShPrUtil.saveUserInfo(bean);

        Intent intent = new Intent(this, SignUpPerfectInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void sendSMSSuccess(TestResult bean) {

    }

    @Override
    public void resetPwdSuccess(TestResult bean) {
        loadingDialog.dismiss();
        if (bean.getCode() == 200) {
            ToastUtils.showToast(this, getString(R.string.common_success));
            // Each call pops whatever activity is on top at that moment, so the three calls remove
            // three successive activities.
            ActivityManager.getScreenManager().popActivity(ActivityManager.getScreenManager().getTopActivity());
            ActivityManager.getScreenManager().popActivity(ActivityManager.getScreenManager().getTopActivity());
            ActivityManager.getScreenManager().popActivity(ActivityManager.getScreenManager().getTopActivity());
        } else {
            ToastUtils.showToast(this, bean.getMsg());
        }
    }

    public void backClick(View view) {
        finish();
    }


    public void nextClick(View view) {
        signUpRequest();
    }

    public void signUpRequest() {
        if (StringUtils.isEmpty(getPassword())) {
            ToastUtils.showShortToast(this, this.getString(R.string.login_enter_pwd));
            return;
        }
        // The length is checked after trimming; e.g. "12345 " becomes five characters and is
        // rejected.
        if (getPassword().length() < 6) {
            ToastUtils.showShortToast(this, this.getString(R.string.login_enter_pwd_six_digits));
            return;
        }
        String loadingStr = getString(R.string.common_loading);
        loadingDialog = new LoadingDialog(this, loadingStr, R.drawable.ic_dialog_loading);
        loadingDialog.show();
        if (mPresenter != null) {
            if (isForgotPwd) {
                // Only the MD5 hash of the password is passed on. Reset sends no FCM token, while
                // sign-up adds the token that FCMTokenService returns.
                mPresenter.resetPwdRequest(getAccount(), StringUtil.makeMd5(getPassword()), getVerifyCode());
            } else {
                mPresenter.signUpRequest(getAccount(), StringUtil.makeMd5(getPassword()), getVerifyCode(), getFCMToken());
            }
        }
    }

    public String getAccount() {
        return currentPhone.trim();
    }

    public String getPassword() {
        return et_password.getText().toString().trim();
    }

    public String getVerifyCode() {
        return code.trim();
    }

    public String getFCMToken() {
        return FCMTokenService.getExistToken();
    }
}
