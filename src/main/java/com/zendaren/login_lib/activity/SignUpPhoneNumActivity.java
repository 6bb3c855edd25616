/*
 * Runs the phone-number step shared by sign-up and forgot-password, chosen by a boolean intent
 * extra read in initEventAndData. In sign-up mode it builds a tappable agreement line whose two
 * links open the terms or the privacy page in WebViewActivity. In forgot-password mode that line
 * is hidden. Tapping next checks the trimmed number, shows a loading dialog and asks the presenter
 * to send an SMS. The presenter answers through sendSMSSuccess or showError, which both dismiss
 * that dialog, and code 200 moves on to SignUpCodeActivity with the number and the same mode flag.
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
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.zendaren.login_lib.R;
import com.zendaren.login_lib.contract.SignUpContract;
import com.zendaren.login_lib.presenter.SignUpPresenter;

/**
 * 输入手机号界面
 */
public class SignUpPhoneNumActivity extends BaseActivity<SignUpPresenter> implements
        SignUpContract.View {
    private EditText         et_name;
    /**
     * Created anew by sendSMSRequest on each valid attempt; the presenter callbacks dismiss it, so
     * they expect a request to have been started first.
     */
    LoadingDialog loadingDialog;

    /**
     * Intent extra key that SignUpPwdActivity also reads and that is forwarded to
     * SignUpCodeActivity, so the chosen mode follows the user through each step.
     */
    static String KEY_IS_FORGOT_PWD = "isForgotPwd";
    boolean       isForgotPwd       = false;
    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up_phone_num;
    }

    @Override
    protected void initEventAndData() {
        et_name = findViewById(R.id.login_edt_account);
        // Defaults to false, so starting this screen without the extra gives sign-up mode.
        isForgotPwd = getIntent().getBooleanExtra(KEY_IS_FORGOT_PWD, false);
        TextView sign_up_phone_agreement = findViewById(R.id.sign_up_phone_agreement);
        if (isForgotPwd) {
            sign_up_phone_agreement.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String agreement_prefix = getResources().getString(R.string.phone_agreement_prefix);
            String terms         = getResources().getString(R.string.agreement_terms);
            String policy         = getResources().getString(R.string.agreement_policy);
            // The text is laid out as prefix, space, terms, space, policy, and each +1 skips a
            // space; e.g. prefix length 10 and terms length 5 give termsStart 11 and policyStart
            // 5+11+1 = 17.
            int termsStart = agreement_prefix.length() + 1;
            int policyStart = terms.length()+termsStart+1;
            int policyEnd = policy.length()+policyStart;
            ssb.append(agreement_prefix+" "+terms +" "+policy );
            ClickableSpan terms_span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showAgreement();
                }
            };
            ClickableSpan policy_span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    showPrivacy();
                }
            };
            ssb.setSpan(terms_span, termsStart, policyStart-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(policy_span,policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLoginBtn)), termsStart, policyStart-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorLoginBtn)), policyStart, policyEnd-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
            // onClick handlers.
            sign_up_phone_agreement.setMovementMethod(LinkMovementMethod.getInstance());
            sign_up_phone_agreement.setText(ssb);
        }
    }

    public void showAgreement() {
        // The stored URL bean may be null or have an empty field, and in either case the built-in
        // default page is kept.
        PublicUrlBean urlBean = ShPrUtil.getPublicUrl();
        String url = "https://apiv1.app.example/agreementChatB.html";
        if(urlBean != null) {
            String tmpUrl = urlBean.getAgreement_chat_b();
            if (!TextUtils.isEmpty(tmpUrl)) {
                url = tmpUrl;
            }
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    public void showPrivacy() {
        // Same fallback as showAgreement, but it reads the privacy field of the stored bean
        // instead.
        PublicUrlBean urlBean = ShPrUtil.getPublicUrl();
        String url = "https://apiv1.app.example/privacyChatB.html";
        if(urlBean != null) {
            String tmpUrl = urlBean.getPrivacy_chat_b();
            if (!TextUtils.isEmpty(tmpUrl)) {
                url = tmpUrl;
            }
        }

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    public void showError(String errorMsg) {
        // Ends the loading state started in sendSMSRequest before showing the error text.
        loadingDialog.dismiss();
        ToastUtils.showToast(this, errorMsg);
    }

    @Override
    public void sendSMSSuccess(TestResult bean) {
        loadingDialog.dismiss();
        // Only code 200 counts as sent; any other code shows the server message and keeps the user
        // on this screen.
        if (bean.getCode() == 200) {
            ToastUtils.showToast(this, this.getString(R.string.success));
            Intent intent = new Intent(this, SignUpCodeActivity.class);
            intent.putExtra("phone", getAccount());
            intent.putExtra(KEY_IS_FORGOT_PWD, isForgotPwd);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, bean.getMsg());
        }
    }

    /**
     * Part of SignUpContract.View; this screen only sends SMS codes, so it has no use for it.
     */
    @Override
    public void signUpSuccess(UserInfoBean bean) {

    }

    /**
     * Likewise part of SignUpContract.View and not needed by this screen.
     */
    @Override
    public void resetPwdSuccess(TestResult testResult) {

    }


    public void backClick(View view) {
        finish();
    }

    public void showLoginClick(View view) {
        Intent intent = new Intent(this, PhoneLoginActivity.class);
        startActivity(intent);
    }

    public void nextClick(View view) {
        sendSMSRequest();
    }

    public void sendSMSRequest() {
        // Both checks use getAccount, which trims, so input made only of spaces counts as empty.
        if (StringUtils.isEmpty(getAccount())) {
            ToastUtils.showShortToast(this, this.getString(R.string.login_enter_phone));
            return;
        }
        if (!StringUtils.isMobileNO(getAccount())) {
            ToastUtils.showShortToast(this, this.getString(R.string.login_enter_valid_phone));
            return;
        }
        loadingDialog = new LoadingDialog(this, "Sending...", R.drawable.ic_dialog_loading);
        loadingDialog.show();
        if (mPresenter != null) {
            // "1" is sent in sign-up mode and "2" in forgot-password mode; the same type choice
            // decides which flow the code is requested for.
            String type = "1";
            if (isForgotPwd) {
                type = "2";
            }
            mPresenter.sendSMSRequest(getAccount(), type);
        }
    }

    public String getAccount() {
        return et_name.getText().toString().trim();
    }
}
