/*
 * Shows three notification switches: sound, vibration and message notifications. Each switch's
 * listener writes the new value to UserPreferences and applies it to NIMClient right away. For
 * sound and vibration, the stored status bar config is read, changed and saved back before it is
 * pushed to the SDK. The switches start from the stored preferences.
 */
package com.melletix.personal_lib.activity;

import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.bean.VersionInfoBean;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.personal_lib.R;
import com.melletix.personal_lib.contract.CommonContract;
import com.melletix.personal_lib.presenter.CommonPresenter;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.demo.config.preference.UserPreferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

@Route(path = "/personal/SettingNotificationActivity")
public class SettingNotificationActivity extends XFBaseActivity<CommonPresenter> implements CommonContract.View{

    private SwitchButton sbSound,sbShake,spMessgeNot;
    private UserInfoBean userInfoBean;
    private String TAG = "SettingNotificationActivity";
    @Override
    protected CommonPresenter initPresenter() {
        return new CommonPresenter();
    }

    @Override
    public String getTopBarTitle() {
        return AppUtils.getString(this, R.string.ps_setting_notification);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_setting_notification;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * The listeners are attached before the stored values are applied, so setChecked may fire them
     * and write the same values back.
     */
    private void initView() {
        sbSound = findViewById(R.id.sb_sound);
        sbShake = findViewById(R.id.sb_shake);
        spMessgeNot = findViewById(R.id.sp_messge_not);

        sbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The ring toggle and the ring field of the status bar config are both updated, so
                // the stored config and the live SDK config match.
                UserPreferences.setRingToggle(b);
                StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                config.ring = b;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
            }
        });
        sbShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Same read, change, save and push sequence as the sound switch, for vibration.
                UserPreferences.setVibrateToggle(b);
                StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
                config.vibrate = b;
                UserPreferences.setStatusConfig(config);
                NIMClient.updateStatusBarNotificationConfig(config);
            }
        });
        spMessgeNot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setToggleNotification(b);
            }
        });

        boolean isRing = UserPreferences.getRingToggle();
        boolean isVibrator = UserPreferences.getVibrateToggle();
        boolean noticeContentToggle = UserPreferences.getNotificationToggle();
        LogUtil.i(TAG,"noticeContentToggle :"+ noticeContentToggle);
        sbSound.setChecked(isRing);
        sbShake.setChecked(isVibrator);
        spMessgeNot.setChecked(noticeContentToggle);
    }

    /**
     * 通知消息提示
     */
    private void setToggleNotification(final boolean checkState) {
        // The preference is written before the SDK call, so it is kept even if toggleNotification
        // throws; the exception is printed and the switch stays as the user set it.
        try {
            UserPreferences.setNotificationToggle(checkState);
            NIMClient.toggleNotification(checkState);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Reloads the cached user on each resume, though nothing on this screen reads it.
     */
    private void setData() {
        userInfoBean = ShPrUtil.getMyUserInfo();
        if (userInfoBean == null) {
            return;
        }
    }

    @Override
    protected void initViewClick(int id) {
        super.initViewClick(id);
        if (id == R.id.ll_userinfo) {
        } else if (id == R.id.ll_bindemail) {
        } else if (id == R.id.ll_bindphone) {
        } else if (id == R.id.ll_updatepwd) {
        }
    }

    @Override
    public void addSuggestSuccess() {

    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        hideLoading();
    }

    @Override
    public void getVersionInfoSuccess(VersionInfoBean versionInfoBean) {
        hideLoading();
    }

    @Override
    public void setUserInfoSuccess(UserInfoBean userInfoBean) {
    }
}
