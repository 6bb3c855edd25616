/*
 * A confirm dialog for signing in on one day. newInstance stores the day in the fragment's
 * arguments, and onCreateDialog formats that day into the message of an AlertDialog. OK calls the
 * listener if one is set, and Cancel just closes the dialog.
 */
package com.melletix.wallet_lib.caleandar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import zhanglj.zxc.com.wallet_lib.R;

/**
 * Asks to sign in for one day of the month; OK calls the OnConfirmListener.
 */
public class SignDialogFragment extends DialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * Held only in a field, so after the system recreates the fragment this is null until set
     * again, and OK then does nothing.
     */
    private OnConfirmListener onConfirmListener;

    /**
     * The day goes into the arguments Bundle rather than a field, so it is still there when the
     * fragment is recreated.
     */
    public static SignDialogFragment newInstance(int day) {
        SignDialogFragment fragment = new SignDialogFragment();
        Bundle args = new Bundle();
        args.putInt("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.wallet_sign_day, getArguments().getInt("day")))
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm();
                        }
                    }
                })
                .create();
    }
}
