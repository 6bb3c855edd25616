/*
 * Shows a list of report reasons in an alert dialog over the top activity; with no activity on
 * top, nothing is shown.
 */
package com.zendaren.commonlib.util.ReportUtil;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;

public class ReportUtil {

    /**
     * Asks the user on the top screen why they report; picking a reason confirms the report.
     */
    public static void showReportDialog() {
        final Activity activity = ActivityManager.getScreenManager().getTopActivity();
        if (activity == null) {
            return;
        }
        // The Cancel button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_report)
                .setItems(R.array.common_report_reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every reason gives the same toast; which reason was picked is not passed
                        // on anywhere.
                        ToastUtils.showToast(activity, R.string.common_report_sent);
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }
}
