/*
 * Asks the server whether a newer app version exists and, if one does, prompts the user on the top
 * activity to open its download link. checkVersion sends the current version name asynchronously.
 * A non-null, successful reply passes its results to getVersionInfoSuccess, which checks them and
 * builds a dialog that cannot be cancelled. Network failures are ignored, so no prompt appears.
 */
package com.zendaren.commonlib.util.VersionUpdateUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.model.bean.VersionInfoBean;
import com.zendaren.commonlib.model.http.help.RetrofitHelper;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VersionUpdateUtil {

    /**
     * 检查APP版本，进行升级
     */
    public static void checkVersion() {

        final String version = AppUtils.getVersionName();

        RetrofitHelper.getApi().getVersionInfo(version).enqueue(new Callback<TestResult<VersionInfoBean>>() {
            @Override
            public void onResponse(Call<TestResult<VersionInfoBean>> call, Response<TestResult<VersionInfoBean>> response) {
                TestResult<VersionInfoBean> repository = response.body();
                // A missing body, for example on an HTTP error, or a result that does not report
                // success shows nothing.
                if (repository != null && repository.isSuccess()) {
                    getVersionInfoSuccess(repository.getResults());
                }
            }

            @Override
            public void onFailure(Call<TestResult<VersionInfoBean>> call, Throwable t) {
            }
        });
    }


    /***
     * 有版本更新信息去展示
     *
     * @param versionInfoBean
     */
    private static void getVersionInfoSuccess(final VersionInfoBean versionInfoBean) {
        // A prompt appears only when the reply has both a download URL and a version and its
        // status flag is true.
        if (versionInfoBean == null
                || TextUtils.isEmpty(versionInfoBean.getDownload_url())
                || TextUtils.isEmpty(versionInfoBean.getVersion())
                || !versionInfoBean.getStatus()) {
            return;
        }
        // Lower-cases the version and removes every 'v', so "V2.1.0" becomes "2.1.0" in the
        // formatted message.
        String showVersion = versionInfoBean.getVersion().toLowerCase().replace("v", "");

        // Only a value of exactly 1 forces the update. It removes the cancel button below and
        // brings the dialog back after the link is opened.
        final boolean isForce = versionInfoBean.getForce_update() == 1;

        final Activity activity = ActivityManager.getScreenManager().getTopActivity();
        // setCancelable(false) stops back presses and outside touches from dismissing the prompt,
        // so the user must press a button.
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityManager.getScreenManager().getTopActivity())
                .setMessage(String.format(AppUtils.getString(activity, R.string.ps_version_message), showVersion))
                .setCancelable(false)
                .setPositiveButton(AppUtils.getString(activity, R.string.ps_version_update), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(versionInfoBean.getDownload_url()));//Url 就是你要打开的网址
                        intent.setAction(Intent.ACTION_VIEW);
                        // Launches the URL through whichever app handles ACTION_VIEW, starting
                        // from the activity that is currently on top.
                        ActivityManager.getScreenManager().getTopActivity().startActivity(intent);
                        if (isForce) {
                            // For a forced update, calling this method again shows a new copy of
                            // the dialog, so the prompt returns once the link has been opened.
                            getVersionInfoSuccess(versionInfoBean);
                        }
                    }
                });
        if (!isForce) {
            builder.setNegativeButton(AppUtils.getString(activity, R.string.common_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.show();
    }


}
