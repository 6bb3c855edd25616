/*
 * Changes the login password. doneClick checks the old, new and confirmation fields in a fixed
 * order, stopping at the first failure with its own toast. It then sends MD5 digests of the old
 * and new passwords through ChangePwdPresenter while a loading dialog is shown. The presenter
 * replies through changePwdSuccess or showError. Both dismiss the dialog; then the screen either
 * closes or shows the message.
 */
package com.melletix.personal_lib.activity;

import android.view.View;
import android.widget.EditText;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.contract.ChangePwdContract;
import com.melletix.personal_lib.presenter.ChangePwdPresenter;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class ChangePwdActivity extends BaseActivity<ChangePwdPresenter> implements ChangePwdContract.View{

    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_sure_new_pwd;

    LoadingDialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initEventAndData() {
        et_old_pwd = findViewById(R.id.edt_change_pwd_old);
        et_new_pwd = findViewById(R.id.edt_change_pwd_new);
        et_sure_new_pwd = findViewById(R.id.edt_change_pwd_sure);
    }

    @Override
    public void showError(String errorMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this,errorMsg);
    }

    @Override
    public void changePwdSuccess(TestResult results) {
        loadingDialog.dismiss();
        if(results.isSuccess()){
            ToastUtils.showToast(this,R.string.change_pwd_success);
            finish();
        }else{
            ToastUtils.showToast(this,results.getMsg());
        }
    }

    public void backClick(View view){
        finish();
    }

    public void doneClick(View view){

        if(StringUtils.isEmpty(getOldPwd())){
            ToastUtils.showShortToast(this,getString(R.string.ps_input_old_pwd));
            return;
        }

        if(StringUtils.isEmpty(getNewPwd())){
            ToastUtils.showShortToast(this,getString(R.string.ps_input_new_pwd));
            return;
        }

        // Length is counted after trimming, so "  abc12  " counts as 5 characters and is rejected.
        if(getNewPwd().length() < 6){
            ToastUtils.showShortToast(this,getString(R.string.ps_new_pwd_more_than_six));
            return;
        }

        if(StringUtils.isEmpty(getSureNewPwd())){
            ToastUtils.showShortToast(this,getString(R.string.ps_sure_new_pwd));
            return;
        }

        // Both fields are trimmed before comparing, so trailing spaces in only one of them still
        // match.
        if(!getNewPwd().equals(getSureNewPwd())){
            ToastUtils.showShortToast(this,getString(R.string.ps_two_pwd_not_equal));
            return;
        }

        loadingDialog = new LoadingDialog(this,getString(R.string.xrefreshview_header_hint_loading),R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            // The presenter receives the makeMd5 result for each password rather than the typed
            // text, and since the input was trimmed, surrounding spaces are not part of the hashed
            // value.
            mPresenter.changePwdRequest(StringUtil.makeMd5(getOldPwd()),StringUtil.makeMd5(getNewPwd()));
        }
    }

    /**
     * All three getters trim, so whitespace around a password is dropped before validation and
     * hashing.
     */
    public String getOldPwd(){
        return et_old_pwd.getText().toString().trim();
    }

    public String getNewPwd(){
        return et_new_pwd.getText().toString().trim();
    }

    public String getSureNewPwd(){
        return et_sure_new_pwd.getText().toString().trim();
    }
}
