/*
 * Changes the account's phone number. The user requests an SMS code for a new number, then submits
 * the number with that code through ChangePhonePresenter. Each request checks the trimmed input,
 * shows a loading dialog and calls the presenter, which answers through sendSMSCodeSuccess,
 * changePhoneSuccess or showError; each of these dismisses the dialog. On a successful change, the
 * new number is written into both stored user records, the one from getMyUserInfo and the one from
 * readUserInfo, before the screen closes. The header shows the number currently held by
 * readUserInfo.
 */
package com.melletix.personal_lib.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.CountDownTimerButton;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.contract.ChangePhoneContract;
import com.melletix.personal_lib.presenter.ChangePhonePresenter;

public class ChangePhoneActivity extends BaseActivity<ChangePhonePresenter> implements
        ChangePhoneContract.View{

    private CountDownTimerButton countdownBtn;
    private EditText et_phone;
    private EditText et_verifycode;
    private TextView txt_current_phone;
    LoadingDialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initEventAndData() {
        // 验证码倒计时
        countdownBtn = findViewById(R.id.change_phone_sms_send_button);
        countdownBtn.autoStart = false;
        countdownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendSMSRequest();
            }
        });

        et_phone = findViewById(R.id.edt_account);
        et_verifycode = findViewById(R.id.edt_verify_code);
        txt_current_phone = findViewById(R.id.current_phone_txt);

        // The current number comes from readUserInfo, which is one of the two stored records
        // updated after a change.
        String currentPhone = ShPrUtil.readUserInfo().getPhone();

        if(TextUtils.isEmpty(currentPhone)){
            // This fixed text goes into the ps_current_phone format string when no number is
            // stored.
            currentPhone = "unbound";
        }

        String sCurrentPhone = String.format(getResources().getString(R.string.ps_current_phone), currentPhone);
        txt_current_phone.setText(sCurrentPhone);
    }

    @Override
    public void showError(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this,errorMsg);
    }

    @Override
    public void sendSMSCodeSuccess(TestResult results) {
        loadingDialog.dismiss();
        // Success here is decided by a code of 200, while changePhoneSuccess uses isSuccess(). On
        // 200 the countdown starts; otherwise the server message is shown.
        if(results.getCode() == 200){
            ToastUtils.showToast(this, getString(R.string.success));
            countdownBtn.startTimer();
        }else{
            ToastUtils.showToast(this,results.getMsg());
        }
    }

    @Override
    public void changePhoneSuccess(TestResult results) {
        loadingDialog.dismiss();
        if(results.isSuccess()){
            ToastUtils.showToast(this,getString(R.string.common_success));
            // The phone is kept in two stored records, getMyUserInfo/saveMyUserInfo and
            // readUserInfo/saveUserInfo, and both are updated so each reader sees the new number.
            UserInfoBean userInfoBean = ShPrUtil.getMyUserInfo();
            userInfoBean.setPhone(getAccount());
            ShPrUtil.saveMyUserInfo(userInfoBean);
            UserInfoBean userInfo = ShPrUtil.readUserInfo();
            userInfo.setPhone(getAccount());
            ShPrUtil.saveUserInfo(userInfo);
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
            ToastUtils.showShortToast(this,getString(R.string.login_enter_phone));
            return;
        }

        // isMobileNO rejects a malformed number before any request is made.
        if(!StringUtils.isMobileNO(getAccount())){
            ToastUtils.showShortToast(this,getString(R.string.login_enter_valid_phone));
            return;
        }

        if(StringUtils.isEmpty(getVerifyCode())){
            ToastUtils.showShortToast(this,getString(R.string.login_enter_sms_code));
            return;
        }
        // The code must be exactly six characters, the same rule as the mail binding screen;
        // "12345" is rejected here.
        if(getVerifyCode().length() != 6){
            ToastUtils.showShortToast(this,getString(R.string.login_enter_valid_sms));
            return;
        }

        loadingDialog = new LoadingDialog(this,getString(R.string.common_loading),R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            mPresenter.changePhoneRequest(getAccount(),getVerifyCode());
        }
    }

    /**
     * Bound to the countdown button; only the phone field is checked, because no code is needed
     * yet.
     */
    public void sendSMSRequest() {
        if(StringUtils.isEmpty(getAccount())){
            ToastUtils.showShortToast(this,getString(R.string.login_enter_phone));
            return;
        }

        if(!StringUtils.isMobileNO(getAccount())){
            ToastUtils.showShortToast(this,getString(R.string.login_enter_valid_phone));
            return;
        }

        loadingDialog = new LoadingDialog(this,getString(R.string.common_loading),R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            mPresenter.sendSMSCodeRequest(getAccount());
        }
    }

    /**
     * The phone input is trimmed on every read, and the same value is saved after success.
     */
    public String getAccount(){
        return et_phone.getText().toString().trim();
    }

    public String getVerifyCode(){
        return et_verifycode.getText().toString().trim();
    }
}
