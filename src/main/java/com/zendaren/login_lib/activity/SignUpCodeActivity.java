/*
 * Middle step of both sign-up and password reset: shows the phone number passed in by the Intent
 * and collects the SMS code for it. The forgot-password flag read at start decides the SMS purpose
 * code ("2" for reset, "1" for sign-up) used on resend. The countdown starts as soon as the screen
 * opens, and it restarts only when a resend returns code 200. The code is checked only for length
 * here; the next tap passes phone, code and flag on to SignUpPwdActivity without calling the
 * server.
 */
package com.zendaren.login_lib.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.CountDownTimerButton;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.zendaren.login_lib.R;
import com.zendaren.login_lib.contract.SignUpContract;
import com.zendaren.login_lib.presenter.SignUpPresenter;

/**
 * 注册 ，忘记密码，输入验证码
 */
public class SignUpCodeActivity  extends BaseActivity<SignUpPresenter> implements SignUpContract.View {

    LoadingDialog loadingDialog;

    private CountDownTimerButton countdownBtn;
    String currentPhone;
    /**
     * Read from the Intent under SignUpPhoneNumActivity.KEY_IS_FORGOT_PWD and passed on unchanged
     * to the next screen.
     */
    boolean isForgotPwd = false;

    TextView et_verifycode;

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up_code;
    }

    @Override
    protected void initEventAndData() {
        isForgotPwd = getIntent().getBooleanExtra(SignUpPhoneNumActivity.KEY_IS_FORGOT_PWD,false);

        countdownBtn = findViewById(R.id.sign_up_code_re_send_sms_btn);
        // Taps do not start the timer; it starts here on entry and again in sendSMSSuccess after a
        // send that returns code 200.
        countdownBtn.autoStart = false;
        countdownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSRequest();
            }
        });
        countdownBtn.startTimer();

        et_verifycode = findViewById(R.id.edt_verify_code);

        // Kept as given in the Intent; getAccount trims it on each use.
        currentPhone = getIntent().getStringExtra("phone");
        TextView tv = findViewById(R.id.sign_up_phone_code_title);
        // The resource string is a format pattern into which the phone number is inserted.
        tv.setText(String.format(getResources().getString(R.string.sign_up_code_enter_prefix), currentPhone));
    }

    @Override
    public void showError(String errMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, errMsg);
    }

    @Override
    public void signUpSuccess(UserInfoBean bean) {

    }

    @Override
    public void sendSMSSuccess(TestResult testResult) {
        // Dismisses the dialog made in sendSMSRequest, the only request this screen sends.
        loadingDialog.dismiss();
        if(testResult.getCode() == 200){
            ToastUtils.showToast(this, getString(R.string.success));
            countdownBtn.startTimer();
        }else{
            ToastUtils.showToast(this, testResult.getMsg());
        }
    }

    @Override
    public void resetPwdSuccess(TestResult testResult) {

    }

    public void backClick(View view){
        finish();
    }

    public void nextClick(View view){
        if(StringUtils.isEmpty(getVerifyCode())){
            ToastUtils.showShortToast(this, getString(R.string.login_enter_sms_code));
            return;
        }

        // Exactly 6 characters after trim, matching the check used in PhoneSignUpActivity.
        if(getVerifyCode().length() != 6){
            ToastUtils.showShortToast(this, getString(R.string.login_enter_valid_sms));
            return;
        }

        Intent intent = new Intent(this, SignUpPwdActivity.class);
        // The phone comes from the Intent, not from a field on this screen.
        intent.putExtra("phone", getAccount());
        intent.putExtra("code", getVerifyCode());
        // The flag is sent forward so the password screen knows whether it is serving sign-up or
        // reset.
        intent.putExtra(SignUpPhoneNumActivity.KEY_IS_FORGOT_PWD,isForgotPwd);
        startActivity(intent);
    }

    /*
        *
        * 发送验证码
        */
    public void sendSMSRequest(){

        // The phone number is fixed by the previous screen, so these checks only fail if that
        // screen let through a bad number.
        if(StringUtils.isEmpty(getAccount())){
            ToastUtils.showShortToast(this, "The phone number you entered is empty!");
            return;
        }

        if(!StringUtils.isMobileNO(getAccount())){
            ToastUtils.showShortToast(this, "Please enter a valid phone number!");
            return;
        }

        loadingDialog = new LoadingDialog(this, getString(R.string.common_loading), R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            // Reset sends purpose "2" and sign-up sends "1".
            mPresenter.sendSMSRequest(getAccount(), isForgotPwd ? "2" : "1");
        }
    }

    public String getAccount(){
        return currentPhone.trim();
    }

    public String getVerifyCode(){
        return et_verifycode.getText().toString().trim();
    }

}
