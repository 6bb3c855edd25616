/*
 * Handles the contacts step of sign-up. The connect button uploads the phone book through the
 * presenter if READ_CONTACTS is already granted, or asks for it first. A granted answer starts the
 * upload and a refused one goes straight to the main screen. A loading dialog covers the upload:
 * success dismisses it and navigates, while an error dismisses it and shows the message as a
 * toast, leaving the user here to retry or skip. Every route to the main screen first empties the
 * activity stack.
 */
package com.zendaren.login_lib.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melletix.conversation_lib.util.PhoneContacts;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.OtherAddressBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.LoginUtil.LoadingDialog;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.zendaren.login_lib.R;
import com.zendaren.login_lib.contract.ConnectContactsContract;
import com.zendaren.login_lib.presenter.ConnectContactsPresenter;

/**
 * The last sign-up step: uploads the phone's contacts (name and number of each), then goes on to the
 * main screen like the other logins. Skipping, or refusing the permission, goes on without them.
 */
public class LoginConnectContactsActivity extends BaseActivity<ConnectContactsPresenter> implements ConnectContactsContract.View {

    /**
     * Request code matched in onRequestPermissionsResult, so results of other permission requests
     * are ignored there.
     */
    private static final int REQUEST_READ_CONTACTS = 1;

    LoadingDialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_login_connect_contacts;
    }

    @Override
    protected void initEventAndData() {
    }

    public void connectClick(View view) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            uploadContacts();
        } else {
            // The answer arrives later in onRequestPermissionsResult, which either uploads or
            // moves on.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    public void skipClick(View view) {
        toMain();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_CONTACTS) {
            // An empty result array comes from an interrupted request and is treated like a
            // refusal, so the flow still reaches the main screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadContacts();
            } else {
                toMain();
            }
        }
    }

    /**
     * Sends the contacts as PhoneContacts reads them.
     */
    private void uploadContacts() {
        // A new dialog is made on each attempt, and the field holds the latest one for
        // uploadContactsSuccess and showError to dismiss.
        loadingDialog = new LoadingDialog(this, getString(R.string.common_loading), R.drawable.ic_dialog_loading);
        loadingDialog.show();
        if (mPresenter != null) {
            mPresenter.uploadContactsRequest(PhoneContacts.read(this));
        }
    }

    @Override
    public void uploadContactsSuccess(TestResult bean) {
        loadingDialog.dismiss();
        toMain();
    }

    @Override
    public void getOtherAddressListSuccess(OtherAddressBean bean) {
        // this screen does not ask for the list
    }

    @Override
    public void showError(String msg) {
        // The field is null until the first upload attempt, so an error reported before then skips
        // the dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtils.showToast(this, msg);
    }

    private void toMain() {
        //清空Activity栈，跳转到首页
        ActivityManager.getScreenManager().popAllActivity();
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }
}
