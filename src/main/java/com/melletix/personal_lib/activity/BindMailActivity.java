/*
 * Binds an email address to the account in two steps through BindMailPresenter: sendSMSRequest
 * asks for a code to be mailed, and doneClick submits the address with that code. Both steps check
 * the trimmed inputs, show a new loading dialog and call the presenter. The presenter reports back
 * through sendMailCodeSuccess, bindMailSuccess or showError, and each of these dismisses the
 * dialog. The countdown starts only after the server accepts the send request, and a successful
 * bind writes the address into the stored user info before the screen closes.
 */
package com.melletix.personal_lib.activity;

import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.CountDownTimerButton;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.contract.BindMailContract;
import com.melletix.personal_lib.presenter.BindMailPresenter;

/**
 * Registered with ARouter under this path so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/personal/BindMailActivity")
public class BindMailActivity extends BaseActivity<BindMailPresenter>implements BindMailContract.View{

    private CountDownTimerButton countdownBtn;
    private EditText et_mail;
    private EditText et_verifycode;

    LoadingDialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_mail;
    }

    @Override
    protected void initEventAndData() {
        // 验证码倒计时
        countdownBtn = findViewById(R.id.bind_mail_sms_send_button);
        // The countdown is started explicitly in sendMailCodeSuccess once the server accepts the
        // request, rather than on the tap itself.
        countdownBtn.autoStart = false;
        countdownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSRequest();
            }
        });

        et_mail = findViewById(R.id.edt_account);
        et_verifycode = findViewById(R.id.edt_verify_code);
    }

    @Override
    public void showError(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this,errorMsg);
    }

    @Override
    public void sendMailCodeSuccess(TestResult results) {
        loadingDialog.dismiss();
        // When the server rejects the request, its message is shown and the countdown does not
        // start, so the user can tap send again.
        if(results.isSuccess()){
            ToastUtils.showToast(this, R.string.ps_submit_success);
            countdownBtn.startTimer();
        }else{
            ToastUtils.showToast(this,results.getMsg());
        }
    }

    @Override
    public void bindMailSuccess(TestResult results) {
        loadingDialog.dismiss();
        if(results.isSuccess()){
            ToastUtils.showToast(this,getString(R.string.ps_bind_success));
            UserInfoBean userInfoBean = ShPrUtil.getMyUserInfo();
            if(userInfoBean != null){
                // Saves the address that is in the field when the callback runs, not a value taken
                // from the response.
                userInfoBean.setUser_email(getAccount());
                ShPrUtil.saveMyUserInfo(userInfoBean);
            }

            finish();
        }else{
            ToastUtils.showToast(this, results.getMsg());
        }
    }

    public void backClick(View view){
        finish();
    }

    public void doneClick(View view){
        if(StringUtils.isEmpty(getAccount())){
            ToastUtils.showShortToast(this,getString(R.string.ps_mail_empty));
            return;
        }

        if(!StringUtils.isEmail(getAccount())){
            ToastUtils.showShortToast(this,getString(R.string.ps_mail_valid));
            return;
        }

        if(StringUtils.isEmpty(getVerifyCode())){
            ToastUtils.showShortToast(this,getString(R.string.login_enter_sms_code));
            return;
        }
        // The code must be exactly six characters after trimming, so "12345" and "1234567" are
        // both rejected before any request.
        if(getVerifyCode().length() != 6){
            ToastUtils.showShortToast(this,getString(R.string.login_enter_valid_sms));
            return;
        }

        // Replaces the previous dialog reference; the callbacks dismiss whichever dialog was made
        // last.
        loadingDialog = new LoadingDialog(this,getString(R.string.xrefreshview_header_hint_loading),R.drawable.ic_dialog_loading);
        loadingDialog.show();

        // mPresenter is inherited from BaseActivity, which this class parameterises with
        // BindMailPresenter.
        if(mPresenter != null){
            mPresenter.bindMailRequest(getAccount(),getVerifyCode());
        }
    }

    /**
     * Runs from the countdown button's click listener and repeats doneClick's address checks,
     * without needing a code yet.
     */
    public void sendSMSRequest() {
        if(StringUtils.isEmpty(getAccount())){
            ToastUtils.showShortToast(this,getString(R.string.ps_mail_empty));
            return;
        }

        if(!StringUtils.isEmail(getAccount())){
            ToastUtils.showShortToast(this,getString(R.string.ps_mail_valid));
            return;
        }

        loadingDialog = new LoadingDialog(this,getString(R.string.xrefreshview_header_hint_loading),R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            mPresenter.sendMailCodeRequest(getAccount());
        }
    }

    /**
     * Trimmed on each read, so the validated, sent and saved value is the same as long as the
     * field is not edited in between.
     */
    public String getAccount(){
        return et_mail.getText().toString().trim();
    }

    public String getVerifyCode(){
        return et_verifycode.getText().toString().trim();
    }
}
