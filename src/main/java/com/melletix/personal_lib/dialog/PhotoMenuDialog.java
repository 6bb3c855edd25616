/*
 * Shows a full-width menu at the bottom of the screen with three buttons: choose a photo, take a
 * photo and cancel. The two photo buttons are forwarded to the Callback without dismissing the
 * dialog, while cancel dismisses it. Resources from this module are reached by their full R name,
 * because the imported R belongs to commonlib.
 */
package com.melletix.personal_lib.dialog;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.base.XFBaseDialog;

/**
 * 选择或拍摄照片的dialog
 *
 */

public class PhotoMenuDialog extends XFBaseDialog {

    /**
     * Set through setCallback; while it is null, both photo buttons do nothing.
     */
    private Callback mCallback;

    public PhotoMenuDialog(@NonNull XFBaseActivity activity) {
        super(activity);
    }

    /**
     * Returns this so that the callback can be chained onto construction.
     */
    public PhotoMenuDialog setCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    public void initWindow(Window window, WindowManager.LayoutParams lp) {
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // getAnimResID only decides whether an animation is applied at all; the style actually
        // used is always common_bottom_show_anim_style.
        if (getAnimResID() != -1) {
            window.setWindowAnimations(R.style.common_bottom_show_anim_style);
        }
    }

    @Override
    public int getLayoutResID() {
        // The imported R is commonlib's, so this module's resources need the full
        // com.melletix.personal_lib.R name.
        return com.melletix.personal_lib.R.layout.dialog_personal_photomenu;
    }

    @Override
    public void initBind() {
        super.initBind();
        // All three buttons route through initViewClick via this dialog's click handling.
        mView.findViewById(com.melletix.personal_lib.R.id.btn_selector_photo).setOnClickListener(this);
        mView.findViewById(com.melletix.personal_lib.R.id.btn_take_photo).setOnClickListener(this);
        mView.findViewById(com.melletix.personal_lib.R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    protected void initViewClick(int viewID) {
        super.initViewClick(viewID);
        if (viewID == com.melletix.personal_lib.R.id.btn_selector_photo) {
            // This call does not dismiss, so the dialog stays open until the callback or a caller
            // closes it.
            if (mCallback != null) {
                mCallback.selectorPhoto();
            }
        } else if (viewID == com.melletix.personal_lib.R.id.btn_take_photo) {
            if (mCallback != null) {
                mCallback.takePhoto();
            }
        } else if (viewID == com.melletix.personal_lib.R.id.btn_cancel) {
            dismiss();
        }
    }

    public interface Callback {

        void selectorPhoto();

        void takePhoto();
    }
}
