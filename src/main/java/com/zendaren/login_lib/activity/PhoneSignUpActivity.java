/*
 * Registers a new account by phone number, password and SMS code, checking every field on the
 * device before handing the request to SignUpPresenter. The presenter answers through the
 * SignUpContract.View callbacks below. Each request builds a fresh loadingDialog, which those
 * callbacks then dismiss, so a callback always follows a request that showed it. The countdown
 * button starts only after the SMS request returns code 200. A successful sign-up stores the
 * returned user locally and moves on to the profile screen. An agreement line with a tappable
 * title opens the user agreement in a web view.
 */
package com.zendaren.login_lib.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.base.WebViewActivity;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.CountDownTimerButton;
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
 * 注册界面
 * 手机号注册
 */
public class PhoneSignUpActivity extends BaseActivity<SignUpPresenter> implements SignUpContract.View {

    /**
     * Filled in configSubviews, so the getters that read these fields work only after
     * initEventAndData has run.
     */
    private EditText et_name;
    private EditText et_password;
    private EditText et_verifycode;
    /**
     * Replaced by a new dialog on every request, so callbacks always dismiss the dialog of the
     * latest request.
     */
    LoadingDialog loadingDialog;
    private CountDownTimerButton countdownBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_sign_up;
    }

    @Override
    protected void initEventAndData() {
        configSubviews();
    }

    @Override
    public void showError(String errMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, errMsg);
    }

    /**
     * The user is saved before SignUpPerfectInfoActivity starts because that screen reads the
     * saved user to fill its fields.
     */
    @Override
    public void signUpSuccess(UserInfoBean bean) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, "注册成功");
        //保存本地用户数据
        ShPrUtil.saveUserInfo(bean);

        Intent intent = new Intent(this, SignUpPerfectInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void resetPwdSuccess(TestResult testResult) {

    }

    @Override
    public void sendSMSSuccess(TestResult testResult) {
        loadingDialog.dismiss();
        // Only code 200 starts the countdown, so after a refused send the user can tap again right
        // away; any other code shows the server message.
        if(testResult.getCode() == 200){
            ToastUtils.showToast(this, "发送成功");
            countdownBtn.startTimer();
        }else{
            ToastUtils.showToast(this, testResult.getMsg());
        }

    }
    private void configSubviews(){
        TextView agreementView = findViewById(R.id.sign_up_agreement);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String hs1 = getResources().getString(R.string.agreement_prefix);
        String hs2 = getResources().getString(R.string.agreement_title);
        // The +1 skips the space joined between prefix and title. For a 5-char prefix and a 4-char
        // title, start1 is 6 and end1 is 10, so the span covers exactly the title in the 10-char
        // text.
        int start1 = hs1.length() +1;
        int end1 = start1 + hs2.length() ;
        ssb.append(hs1 + " " +hs2);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showAgreement();
            }
        };

        // The clickable span alone does nothing on tap until the LinkMovementMethod below is set
        // on the view.
        ssb.setSpan(clickableSpan,start1,end1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementView.setText(ssb);

        ForegroundColorSpan foregroundcolorspan = new ForegroundColorSpan(getResources().getColor(R.color.colorLoginBtn));
        ssb.setSpan(foregroundcolorspan,start1,end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without this movement method the TextView does not send touches to ClickableSpan, so the
        // agreement link would not respond.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again so the view shows the colour span added after the first setText.
        agreementView.setText(ssb);

        countdownBtn = findViewById(R.id.sign_up_sms_send_button);
        // With autoStart off, a tap does not start the timer by itself; sendSMSSuccess starts it
        // once the server accepts the send.
        countdownBtn.autoStart = false;
        countdownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSRequest();
            }
        });

        et_name = findViewById(R.id.edt_account);
        et_password = findViewById(R.id.edt_pwd);
        et_verifycode = findViewById(R.id.edt_verify_code);
    }

    public void showAgreement() {

        // The agreement address saved in preferences wins when it is present and non-empty;
        // otherwise the built-in default is used.
        PublicUrlBean urlBean = ShPrUtil.getPublicUrl();
        String url = "https://api.example/agreementChatB.html";
        if(urlBean != null && !TextUtils.isEmpty(urlBean.getAgreement_chat_b())){
            url = urlBean.getAgreement_chat_b();
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void backClick(View view){
        finish();
    }

    public void showLoginClick(View view){
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        startActivity(intent);
    }

    public void signUpClickToPerfectInfo(View view){
        signUpRequest();
    }

    /*
        *
        * 发送验证码
        */
    public void sendSMSRequest(){

        // Shows a toast and returns before any dialog is made, so no loading dialog is left open
        // when the input is bad.
        if(StringUtils.isEmpty(getAccount())){
            ToastUtils.showShortToast(this, "你输入的账号为空！");
            return;
        }

        if(!StringUtils.isMobileNO(getAccount())){
            ToastUtils.showShortToast(this, "请输入有效手机号！");
            return;
        }

        loadingDialog = new LoadingDialog(this, "发送中...", R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            // Purpose "1" is the value SignUpCodeActivity also sends for sign-up; that screen
            // sends "2" for a password reset.
            mPresenter.sendSMSRequest(getAccount(), "1");
        }
    }

    /*
     *
     * 注册
     */
    public void signUpRequest() {

        if(StringUtils.isEmpty(getAccount())){
            ToastUtils.showShortToast(this, "你输入的账号为空！");
            return;
        }

        if(!StringUtils.isMobileNO(getAccount())){
            ToastUtils.showShortToast(this, "请输入有效手机号！");
            return;
        }

        if(StringUtils.isEmpty(getPassword())){
            ToastUtils.showShortToast(this, "你输入的密码为空！");
            return;
        }

        // The length is counted after trim, so "  12345 " has 5 characters and is rejected.
        if(getPassword().length() < 6){
            ToastUtils.showShortToast(this, "密码不能少于6位！");
            return;
        }

        if(StringUtils.isEmpty(getVerifyCode())){
            ToastUtils.showShortToast(this, "你输入的验证码为空！");
            return;
        }

        // The code must be exactly 6 characters after trim; the digits are not checked here.
        if(getVerifyCode().length() != 6){
            ToastUtils.showShortToast(this, "请输入有效验证码！");
            return;
        }

        loadingDialog = new LoadingDialog(this, "正在注册...", R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            // The password goes out as the MD5 of its trimmed text, never as plain text, along
            // with the current FCM push token.
            mPresenter.signUpRequest(getAccount(), StringUtil.makeMd5(getPassword()), getVerifyCode(), getFCMToken());
        }
    }

    public String getAccount(){
        return et_name.getText().toString().trim();
    }

    public String getPassword(){
        return et_password.getText().toString().trim();
    }

    public String getVerifyCode(){
        return et_verifycode.getText().toString().trim();
    }

    public String getFCMToken(){
        // Returns whatever token the push service already holds and does not ask for a new one.
        return FCMTokenService.getExistToken();
    }
}
