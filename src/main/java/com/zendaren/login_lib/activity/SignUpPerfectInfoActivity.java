/*
 * Completes a new user's profile (nickname, sex, optional avatar, optional invite code) and then
 * logs the user into the NIM instant-messaging service. The avatar runs as a chain: the picker
 * result stores picturePath and asks the presenter for an upload address; getUploadUrlFinished
 * keeps the returned file address in headUrl and uploads the file; uploadImgFinished shows the
 * picture, or clears headUrl on failure. doneClick sends the profile with whatever headUrl holds.
 * On success, editUserInfoSuccess updates the locally saved user and calls loginIM. A successful
 * IM login saves the IM account and token, applies notification settings and opens the contacts
 * screen. loadingDialog is replaced at each step, and a pending IM login is aborted when the
 * screen is destroyed.
 */
package com.zendaren.login_lib.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ShPrUtil;
import com.zendaren.commonlib.util.StringUtils;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.zendaren.login_lib.R;
import com.zendaren.login_lib.contract.PerfectInfoContract;
import com.zendaren.login_lib.presenter.PerfectInfoPresenter;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.config.preference.Preferences;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.File;

/**
 * 完善资料
 */
public class SignUpPerfectInfoActivity extends BaseActivity<PerfectInfoPresenter> implements PerfectInfoContract.View {

    private EditText et_nick_name,edt_invite_code;
    private RadioGroup rdGroup;
    LoadingDialog loadingDialog;
    /**
     * Set once an upload address is received and set back to null if the upload fails, so it only
     * holds an address whose file was uploaded or is still uploading.
     */
    private String headUrl;                 //头像地址
    /**
     * Path from the image picker; used both for the upload and for decoding the preview once the
     * upload succeeds.
     */
    private String picturePath;             //图片路径

    private String TAG = "SignUpPerfectInfoActivity";

    /**
     * Non-null only while an IM login is pending; every callback sets it back to null.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an IM login still in flight when the screen closes.
        if (loginRequest != null) {
            loginRequest.abort();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sign_up_perfect_info;
    }

    @Override
    protected void initEventAndData() {
        et_nick_name = findViewById(R.id.edt_nick_name);
        edt_invite_code = findViewById(R.id.edt_invite_code);
        rdGroup = findViewById(R.id.radioGroup_sex_id);

        fillUserData();
    }

    private void fillUserData(){
        // Reads the user that PhoneSignUpActivity saved, so the nickname field starts with the
        // registered name.
        UserInfoBean userInfoBean = ShPrUtil.readUserInfo();
        if(userInfoBean != null){
            et_nick_name.setText(userInfoBean.getUser_name());

            // A positive inviter id means an inviter is already bound. The code is shown, the
            // field is made non-focusable so it cannot be edited, and a tip naming the inviter is
            // shown.
            if(userInfoBean.getInvite_user_id() > 0){
                edt_invite_code.setText(userInfoBean.getInvite_user_code());
                edt_invite_code.setFocusable(false);

                TextView txtTip = findViewById(R.id.perfect_info_invite_tip_txt);
                txtTip.setText(String.format(getString(R.string.inviter_tip_content),userInfoBean.getInvite_user_name()));
            }
        }
    }

    @Override
    public void showError(String errMsg) {
        loadingDialog.dismiss();
        ToastUtils.showToast(this, errMsg);
    }

    @Override
    public void editUserInfoSuccess(TestResult testResult) {
        loadingDialog.dismiss();

        if(testResult.isSuccess()){
            // Marks the user as new and sets the guide step to 1 in preferences before the IM
            // login starts.
            ShPrUtil.put(SignUpPerfectInfoActivity.this,"kIsNewUser", true);
            ShPrUtil.put(SignUpPerfectInfoActivity.this, "kGuideStep", 1);
            UserInfoBean userInfoBean = ShPrUtil.readUserInfo();
            // 更新本地nickname sex...
            userInfoBean.setUser_name(getNickName());
            // getSex returns only "0", "1" or "2", so this parse always yields 0, 1 or 2.
            userInfoBean.setUser_sex(Integer.parseInt(getSex()));
            userInfoBean.setShow_edit(0);
            // With no avatar, or after a failed upload, headUrl is null and the saved head address
            // is kept.
            if (headUrl != null) userInfoBean.setHead_url(headUrl);
            ShPrUtil.saveUserInfo(userInfoBean);

            loginIM(userInfoBean);
        }else{
            ToastUtils.showToast(this, testResult.getMsg());
        }
    }

    @Override
    public void getUploadUrlFinished(TestResult<UploadUrlData> uploadUrlTestResult) {
        loadingDialog.dismiss();

        // A null result shows a failure toast, and no upload starts.
        UploadUrlData uploadUrlBean = uploadUrlTestResult.getResults();
        if(uploadUrlBean != null){
            // The previous dialog was just dismissed, so a new one covers the upload step.
            loadingDialog = new LoadingDialog(this, getString(R.string.common_loading), R.drawable.ic_dialog_loading);
            loadingDialog.show();
            // Stored before the upload finishes; uploadImgFinished clears it if the upload fails.
            headUrl = uploadUrlTestResult.getResults().getFile();
            LogUtil.i(TAG, "获取上传地址成功2");

            try{
                if(mPresenter != null){
                    File file = new File(picturePath);
                    mPresenter.uploadImg(uploadUrlTestResult.getResults().getPost(), file);
                }
            }catch (Exception e){
                e.printStackTrace();
                loadingDialog.dismiss();
                ToastUtils.showToast(this, getString(R.string.common_fail));
            }
        }else {
            ToastUtils.showToast(this, getString(R.string.common_fail));
        }
    }

    @Override
    public void uploadImgFinished(Boolean success) {
        loadingDialog.dismiss();
        if(success){
            ToastUtils.showToast(this, getString(R.string.common_success));
            // The preview is decoded from the local file rather than downloaded from headUrl.
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);

            ImageButton headImg = findViewById(R.id.perfect_info_head_btn);
            headImg.setImageBitmap(bitmap);
            headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }else{
            // Cleared so the next doneClick does not send an address whose file never arrived.
            headUrl = null;
            ToastUtils.showToast(this, getString(R.string.common_fail));
        }
    }

    public void loginIM(UserInfoBean userInfoBean){
        // The IM account is lowercased before login, and this lowercase form is also cached and
        // saved on success.
        final String account = userInfoBean.getYunxin_accid().toLowerCase();
        final String token = userInfoBean.getYunxin_token();

        loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                com.netease.nim.uikit.common.util.log.LogUtil.i(TAG, "login success");

                loginRequest = null;
                loadingDialog.dismiss();
                ToastUtils.showToast(SignUpPerfectInfoActivity.this, getString(R.string.logins));

                // Caches the account and saves the account and token before notifications are set
                // up and the next screen opens.
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                initNotificationConfig();

                Intent intent = new Intent(SignUpPerfectInfoActivity.this, LoginConnectContactsActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFailed(int code) {
                loginRequest = null;
                loadingDialog.dismiss();
                // Codes 302 and 404 show the wrong-account message; any other code is shown in the
                // toast as a number.
                if (code == 302 || code == 404) {
                    ToastHelper.showToast(SignUpPerfectInfoActivity.this, "Wrong IM account or password!");
                } else {
                    ToastHelper.showToast(SignUpPerfectInfoActivity.this, "IM login failed: " + code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                ToastHelper.showToast(SignUpPerfectInfoActivity.this, "Invalid input");
                loginRequest = null;
                loadingDialog.dismiss();
            }
        });
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status-bar setting is saved yet, the default from DemoCache is used and saved,
        // so later calls find a saved one.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    public void backClick(View view){
        finish();
    }

    public void doneClick(View view){
        if(StringUtils.isEmpty(getNickName())){
            ToastUtils.showShortToast(this,  getString(R.string.login_enter_name));
            return;
        }

        // The invite code is optional: an empty code passes, but a non-empty one must be exactly 4
        // characters. "12" is rejected and "" is accepted.
        if(getInvitationCode().length() > 0 && getInvitationCode().length() != 4){
            ToastUtils.showShortToast(this,  getString(R.string.bind_inviter_code_error));
            return;
        }

        // headUrl may be null here when no avatar was uploaded.
        Log.i("SignUpPerfectInfo","头像地址：" + getHeadUrl());

        loadingDialog = new LoadingDialog(this, getString(R.string.common_loading), R.drawable.ic_dialog_loading);
        loadingDialog.show();

        if(mPresenter != null){
            mPresenter.editUserInfoRequest(getHeadUrl(), getNickName(), getSex(), getInvitationCode());
        }
    }

    public void showSelectPic(View view){
        // Request code 21 must match the check in onActivityResult.
        RouteServiceManager.provide(IMService.class).showImagePicker(this,21);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data are checked; any result carrying data starts
        // the upload chain.
        if(requestCode == 21 && data != null){
            picturePath = data.getStringExtra("file_path");

            loadingDialog = new LoadingDialog(this, getString(R.string.common_loading), R.drawable.ic_dialog_loading);
            loadingDialog.show();
            if(mPresenter != null){
                Log.i("PerfectInfoActivity", "选择的图片名称：" + getFileName(picturePath));
                if(mPresenter != null){
                    mPresenter.getUploadUrlRequest(getFileName(picturePath));
                }
            }
        }
    }

    /**
     * Returns the part after the last "/": "/sdcard/DCIM/a.jpg" gives "a.jpg". A path with no "/"
     * at all, such as "a.jpg", gives "1.jpg".
     */
    public String getFileName(String pathandname){
        int start=pathandname.lastIndexOf("/");
        if(start!=-1){
            return pathandname.substring(start+1,pathandname.length());
        }else{
            return "1.jpg";
        }
    }

    public String getNickName(){
        return et_nick_name.getText().toString().trim();
    }

    public String getSex(){
        // The value is sent to the server as text and parsed back to an int in
        // editUserInfoSuccess; "0" is the value when neither button is checked.
        String sex = "0";        //0:未知,1:男,2:女
        int checkedId = rdGroup.getCheckedRadioButtonId();
        if(checkedId == R.id.boy_id){
            sex = "1";
        }else if(checkedId == R.id.girl_id){
            sex = "2";
        }
        return sex;
    }

    public String getHeadUrl(){
        return headUrl;
    }

    /**
     * Trimmed, so a code of spaces only counts as empty and passes the optional check in
     * doneClick.
     */
    public String getInvitationCode(){ return edt_invite_code.getText().toString().trim(); }
}
