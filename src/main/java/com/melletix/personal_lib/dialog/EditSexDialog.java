/*
 * Shows a centred dialog for choosing a sex on a two-tab segment control, male then female. The
 * tab that starts selected comes from the constructor's sex value. Confirm converts the selected
 * tab index back to a code by adding one and passes it to the Callback.
 */
package com.melletix.personal_lib.dialog;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.flyco.tablayout.SegmentTabLayout;
import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.base.XFBaseDialog;
import com.zendaren.commonlib.util.AppUtils;
import com.melletix.personal_lib.R;

/**
 * 编辑性别的dialog
 *
 */

public class EditSexDialog extends XFBaseDialog {

    private SegmentTabLayout stlSex;
    /**
     * Only 2 opens on the second tab; any other value, including 0 or an unknown one, opens on the
     * first.
     */
    private int sex;
    private Callback mCallback;

    public EditSexDialog(@NonNull XFBaseActivity activity, int sex) {
        super(activity);
        this.sex = sex;
    }

    public EditSexDialog setCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        stlSex = mView.findViewById(R.id.stl_sex);
    }

    @Override
    public void initWindow(Window window, WindowManager.LayoutParams lp) {
        // Four fifths of the screen width, with the division truncating first, the same as the
        // field dialog.
        lp.width = AppUtils.getScreenWH()[0] / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
    }

    @Override
    public void initBind() {
        super.initBind();

        // Only the confirm button is given a click listener here.
        mView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();

        // The tab order, male first and female second, is what makes index + 1 map to 1 and 2 at
        // confirm.
        String[] tabs = new String[]{AppUtils.getString(getContext(),R.string.login_sex_male),
                AppUtils.getString(getContext(),R.string.login_sex_female)};
        stlSex.setTabData(tabs);
        if (sex == 2) {
            stlSex.setCurrentTab(1);
        } else {
            stlSex.setCurrentTab(0);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_personal_sex;
    }

    @Override
    protected void initViewClick(int viewID) {
        super.initViewClick(viewID);
        if (viewID == R.id.btn_cancel) {
            dismiss();
        } else if (viewID == R.id.btn_confirm) {
            if (mCallback != null) {
                // Tab 0 gives 1 and tab 1 gives 2, so a starting value such as 0 comes back as 1
                // if the user confirms without changing it.
                int currentSex = stlSex.getCurrentTab() + 1;
                mCallback.confirm(currentSex);
            }
        }
    }

    public interface Callback {

        void confirm(int sex);
    }
}
