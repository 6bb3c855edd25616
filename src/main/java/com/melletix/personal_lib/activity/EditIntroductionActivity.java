/*
 * Edits the user's self-introduction. The text field is prefilled from a "content" intent extra,
 * or else from the stored user's detail, and Save sends the trimmed text through CommonPresenter.
 * On success, the returned user info replaces the stored copy, and RESULT_OK is set for the caller
 * before the screen closes.
 */
package com.melletix.personal_lib.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.bean.VersionInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.contract.CommonContract;
import com.melletix.personal_lib.presenter.CommonPresenter;

/**
 * ARouter path; callers may pass a "content" extra to prefill the field.
 */
@Route(path = "/personal/EditIntroductionActivity")
public class EditIntroductionActivity extends XFBaseActivity<CommonPresenter> implements CommonContract.View {

    private EditText etContent;

    @Override
    protected CommonPresenter initPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_edit_introduction;
    }

    @Override
    public String getTopBarTitle() {
        return AppUtils.getString(this, R.string.ps_introduction);
    }

    @Override
    protected void initEventAndData() {
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.btn_save).setOnClickListener(this);

        etContent.setText(getIntent().hasExtra("content") ? getIntent().getStringExtra("content")
                : ShPrUtil.getMyUserInfo().getUser_detail());
        // Puts the cursor after the prefilled text.
        etContent.setSelection(etContent.getText().toString().length());
    }

    @Override
    protected void initViewClick(int v) {
        super.initViewClick(v);
        if (v == R.id.btn_save) {
            String content = etContent.getText().toString().trim();
            // Empty text is allowed and is still submitted, as an empty string.
            if (TextUtils.isEmpty(content))
                content = "";
            if (mPresenter != null) {
                showLoading();
                // The value 6 is passed as the first argument together with the new text.
                mPresenter.setUserInfo(6, content);
            }
        }
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
        showMessage(msg);
    }

    @Override
    public void getVersionInfoSuccess(VersionInfoBean infoBean) {

    }

    @Override
    public void setUserInfoSuccess(UserInfoBean userInfoBean) {
        hideLoading();
        // Stores the user object the server returned, not a locally edited copy.
        ShPrUtil.saveMyUserInfo(userInfoBean);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void addSuggestSuccess() {

    }
}
