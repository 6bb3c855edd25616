/*
 * Lets the user bind an inviter by typing an invite code. doneClick checks the trimmed input,
 * shows a loading dialog and sends the code through the Retrofit API asynchronously. The callback
 * dismisses the dialog whatever the outcome. On success it copies the inviter's code, name and id
 * from the response into the locally stored user info and closes the screen. Otherwise it shows
 * the server message, or a generic failure toast when the request itself fails.
 */
package com.melletix.personal_lib.activity;

import android.view.View;
import android.widget.EditText;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.personal_lib.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BindInviteActivity extends BaseActivity {

    /**
     * Bound in initEventAndData and read by getInviteCode, so it must be set before any click
     * handler runs.
     */
    private EditText edt_invite_code;

    /**
     * A new dialog is made on each submit, so dismissDialog only closes the most recent one; the
     * field stays null until the first submit.
     */
    LoadingDialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_invite;
    }

    @Override
    protected void initEventAndData() {
        edt_invite_code = findViewById(R.id.edt_invite_code);
    }

    public void backClick(View view){
        finish();
    }

    public void doneClick(View view){
        // The empty check comes first so that blank input gets its own message; "  12ab " trims to
        // "12ab" and passes both checks, while "12" fails the length check below.
        if(StringUtils.isEmpty(getInviteCode())){
            ToastUtils.showShortToast(this, getString(R.string.bind_inviter_enter_invite_code));
            return;
        }

        if(getInviteCode().length() != 4){
            ToastUtils.showShortToast(this, getString(R.string.bind_inviter_code_error));
            return;
        }

        loadingDialog = new LoadingDialog(this,getString(R.string.common_loading),R.drawable.ic_dialog_loading);
        loadingDialog.show();

        // enqueue runs the request off the main thread, and Retrofit on Android delivers callbacks
        // on the main thread, so the callbacks can show toasts and call finish directly.
        RetrofitHelper.getApi().setUserInfoByInviteCode(getInviteCode()).enqueue(new Callback<TestResult<UserInfoBean>>() {
            @Override
            public void onResponse(Call<TestResult<UserInfoBean>> call, Response<TestResult<UserInfoBean>> response) {
                dismissDialog();
                // When there is no body, nothing further happens; the dialog has already been
                // dismissed above.
                TestResult<UserInfoBean> results = response.body();
                if (null != results) {
                    if (results.isSuccess()) {
                        ToastUtils.showToast(BindInviteActivity.this, getString(R.string.ps_bind_success));
                        // Only the three invite fields are merged into the stored profile. If no
                        // profile is stored or the response has no results, nothing is saved, but
                        // the screen still closes.
                        UserInfoBean userInfoBean = ShPrUtil.getMyUserInfo();
                        if(userInfoBean != null){
                            UserInfoBean newUserInfo = response.body().getResults();
                            if(newUserInfo != null) {
                                userInfoBean.setInvite_user_code(newUserInfo.getInvite_user_code());
                                userInfoBean.setInvite_user_name(newUserInfo.getInvite_user_name());
                                userInfoBean.setInvite_user_id(newUserInfo.getInvite_user_id());
                                ShPrUtil.saveMyUserInfo(userInfoBean);
                            }
                        }
                        finish();
                    } else {
                        ToastUtils.showToast(BindInviteActivity.this, results.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<TestResult<UserInfoBean>> call, Throwable t) {
                dismissDialog();
                ToastUtils.showToast(BindInviteActivity.this, getString(R.string.common_fail));
            }
        });
    }

    /**
     * Reads the field again on each call, and trimming makes whitespace-only input count as empty.
     */
    public String getInviteCode() {
        return edt_invite_code.getText().toString().trim();
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Guarded because loadingDialog is null until the first submit creates it.
     */
    private void dismissDialog(){
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
