/*
 * A Dialog whose content comes from a DialogViewHelper built for one layout. Click listeners reach
 * views in that layout by id through the helper. The Builder records the layout, and show()
 * constructs the dialog and shows it in one step.
 */
package com.melletix.wallet_lib.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * A dialog showing one layout; the Builder shows it, so its views can be looked up at once.
 */
public class MyAlertDialog extends Dialog {

    private final DialogViewHelper mViewHelper;

    protected MyAlertDialog(Context context, int layoutRes) {
        super(context, R.style.CommonDialogStyle);
        mViewHelper = new DialogViewHelper(context, layoutRes);
        setContentView(mViewHelper.getContentView());
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        mViewHelper.setOnclickListener(viewId, listener);
    }

    public static class Builder {

        private final Context mContext;
        /**
         * Stays 0 unless setContentView is called, and show() passes it on as is.
         */
        private int mLayoutRes;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public MyAlertDialog show() {
            MyAlertDialog dialog = new MyAlertDialog(mContext, mLayoutRes);
            dialog.show();
            return dialog;
        }
    }
}
