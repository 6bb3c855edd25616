/*
 * Collects free-text feedback. Submit rejects empty trimmed input with a toast; otherwise it shows
 * loading and sends the text through CommonPresenter.addSuggest. The presenter then calls
 * addSuggestSuccess, which hides loading, confirms, clears the field and closes, or showError,
 * which hides loading and shows the message. The other CommonContract callbacks are left empty
 * here.
 */
package com.melletix.personal_lib.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.bean.VersionInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.contract.CommonContract;
import com.melletix.personal_lib.presenter.CommonPresenter;

public class FeedbackActivity extends XFBaseActivity<CommonPresenter> implements CommonContract.View {

    private EditText etContent;

    @Override
    protected CommonPresenter initPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_feedback;
    }

    @Override
    public String getTopBarTitle() {
        return AppUtils.getString(this, R.string.ps_feedback);
    }

    @Override
    protected void initEventAndData() {
        etContent = findViewById(R.id.et_content);
        // The activity itself is the click listener, and the click is handled by id in
        // initViewClick below.
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    protected void initViewClick(int v) {
        super.initViewClick(v);
        if (v == R.id.btn_submit) {
            String content = etContent.getText().toString().trim();
            // Whitespace-only text trims to empty and is rejected here, without a request.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShortToast(this, AppUtils.getString(this, R.string.ps_feedback_input_empty));
            } else {
                if (mPresenter != null) {
                    showLoading();
                    mPresenter.addSuggest(content);
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Hides the loading view before showing the message, so the user can edit and submit
        // again.
        super.showError(msg);
        hideLoading();
        showMessage(msg);
    }

    @Override
    public void getVersionInfoSuccess(VersionInfoBean infoBean) {

    }

    @Override
    public void setUserInfoSuccess(UserInfoBean userInfoBean) {

    }

    @Override
    public void addSuggestSuccess() {
        hideLoading();
        ToastUtils.showShortToast(this, AppUtils.getString(this, R.string.ps_submit_success));
        etContent.setText("");
        finish();
    }
}
