/*
 * Builds a one-button alert with an optional title and body, styled by CustomDialog and inflated
 * in the constructor, so setters may be called before show. Title, content and button text are
 * kept in fields and reapplied by initViews, so resetStyle can re-inflate the layout without
 * losing them. A DismissListener gets onCLickOk when the button is tapped and Trigger(null) on
 * every dismiss, including the one after that tap.
 */
package com.zendaren.jibonweblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zendaren.jibonweblibrary.R;

public class YaoWebCustomAlertDialog extends Dialog implements View.OnClickListener{
    public TextView mRightTv;
    public TextView mTitleTv;
    public TextView mContentTv;
    private String title;
    private String content;
    private String confirm;
    private DismissListener mDismissListener = null;
    private Context context;

    public YaoWebCustomAlertDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        resetStyle();
    }

    public void resetStyle(){
        setContentView(R.layout.dialog_alert_common_yaoweb);
        initViews();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        super.show();
    }

    public void initViews() {
        mRightTv = this.findViewById(R.id.tv_sure);
        mTitleTv = this.findViewById(R.id.tv_title);
        mContentTv = this.findViewById(R.id.tv_content);
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onCLickOk runs before dismiss, so for a single tap the listener gets onCLickOk
                // and then Trigger(null).
                if (mDismissListener != null) {
                    mDismissListener.onCLickOk();
                }
                YaoWebCustomAlertDialog.this.dismiss();
            }
        });
        // The stored fields are null on the first call from the constructor, which leaves title
        // and content hidden and the button at its layout text.
        setTitle(title);
        setContent(content);
        setSureText(confirm);
    }
    public void setTitle(String title) {
        this.title = title;
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
        // A null or empty title hides the view so the layout collapses around it; any other text
        // makes it visible again.
        if (TextUtils.isEmpty(title)) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (mContentTv != null) {
            mContentTv.setText(content);
        }
        // The body follows the same rule as the title: empty hides the view, text shows it.
        if (TextUtils.isEmpty(content)) {
            mContentTv.setVisibility(View.GONE);
        } else {
            mContentTv.setVisibility(View.VISIBLE);
        }
    }

    public void setContentSize(float size) {
        if (mContentTv != null) {
            // The size is in scaled pixels, so it follows the user's font-size setting.
            mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    public void setSureText(String confirm) {
        // Empty text is ignored, which keeps the current button label and the stored value
        // unchanged.
        if (!TextUtils.isEmpty(confirm)){
            this.confirm = confirm;
            mRightTv.setText(confirm);
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.mDismissListener = listener;
    }

    @Override
    public void dismiss() {
        // Each dismiss path goes through here, whether the OK button, the back key or an outside
        // touch, and Trigger is always passed null.
        if (mDismissListener != null) {
            mDismissListener.Trigger(null);
        }
        super.dismiss();
    }


    public interface DismissListener {
        void Trigger(Object message);
        void onCLickOk();
    }

    @Override
    public void onClick(View v) {

    }
}
