/*
 * Shows a centred dialog for editing one text field, chosen by type: 1 is nickname, 2 is school
 * and 3 is identifier. The constructor stores the type and the starting text. initData relies on
 * the views that initView looked up, and uses them to set the title, hint, rule line and length
 * limit for the type. Cancel dismisses the dialog. Confirm trims the input and passes it to the
 * Callback set through setCallback.
 */
package com.melletix.personal_lib.dialog;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zendaren.commonlib.base.XFBaseActivity;
import com.zendaren.commonlib.base.XFBaseDialog;
import com.zendaren.commonlib.util.AppUtils;
import com.melletix.personal_lib.R;

/**
 * 编辑昵称等字段的dialog
 *
 */

public class EditFieldDialog extends XFBaseDialog {

    private TextView tvTitle;
    private EditText etContent;
    /**
     * May stay null; confirm then does nothing at all, neither validating nor dismissing.
     */
    private Callback mCallback;
    /**
     * Any value other than 1, 2 or 3 keeps the 10-character default, the generic title and the
     * rule view's visibility as the layout defines it.
     */
    private int type;
    private String content;

    public EditFieldDialog(@NonNull XFBaseActivity activity, int type,
                           String content) {
        super(activity);
        this.type = type;
        this.content = content;
    }

    /**
     * Returns this so that creating the dialog and setting its callback can be chained.
     */
    public EditFieldDialog setCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle = mView.findViewById(R.id.tv_title);
        etContent = mView.findViewById(R.id.et_content);
    }

    @Override
    public void initWindow(Window window, WindowManager.LayoutParams lp) {
        // Dividing before multiplying truncates: a 1080-pixel screen gives 216 * 4 = 864, and 1078
        // gives 215 * 4 = 860.
        lp.width = AppUtils.getScreenWH()[0] / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
    }

    @Override
    public void initBind() {
        super.initBind();

        mView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        mView.findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Prefills only when the text is non-empty and puts the cursor after its last character.
        if (!TextUtils.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(etContent.getText().toString().length());
        }
        // The default of 10 stands for type 3 and other values; type 1 raises it to 16 and type 2
        // to 1000.
        int limit = 10;
        final TextView tvIdentifierRule = findViewById(R.id.mssss);
        if (type == 1) {
            tvIdentifierRule.setVisibility(View.GONE);
            tvTitle.setText(AppUtils.getString(getContext(), R.string.ps_nickname));
            etContent.setHint(AppUtils.getString(getContext(), R.string.ps_nickname_input_empty));
            limit = 16;
        } else if (type == 2) {
            tvTitle.setText(AppUtils.getString(getContext(),R.string.ps_school));
            tvIdentifierRule.setVisibility(View.GONE);
            etContent.setHint(AppUtils.getString(getContext(), R.string.ps_school_input_empty));
            // Only the school field allows multiple lines, which fits its 1000-character limit.
            etContent.setSingleLine(false);
            limit = 1000;
        } else if (type == 3) {
            tvIdentifierRule.setVisibility(View.VISIBLE);
            tvTitle.setText(AppUtils.getString(getContext(),R.string.ps_identifier));
            etContent.setHint(AppUtils.getString(getContext(),R.string.ps_identifierinput_empty));
            // The watcher is added only for the identifier, so types 1 and 2 give no live
            // feedback.
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only empty or whitespace-only input touches tvIdentifierRule, turning it red
                    // with ps_zendaren_id_length_limit; other input leaves it unchanged.
                    if ("".equals(s.toString().trim())) {
                        tvIdentifierRule.setTextColor(Color.parseColor("#EB4858"));
                        tvIdentifierRule.setText(getContext().getString(R.string.ps_zendaren_id_length_limit));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
        // The filter is installed after the prefill, so it limits later typing but does not cut
        // text already set above.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_personal_editfield;
    }

    @Override
    protected void initViewClick(int viewID) {
        super.initViewClick(viewID);
        if (viewID == R.id.btn_cancel) {
            dismiss();
        } else if (viewID == R.id.btn_confirm) {
            if (mCallback != null) {
                // For example, "  " entered as a nickname trims to empty; the hint is then shown
                // as a message and the callback is skipped. For the school, the same input is sent
                // as "" so that the field can be cleared.
                String etstr = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(etstr)) {
                    if (type == 2) {
                        etstr = "";
                    } else {
                        showMessage(etContent.getHint().toString());
                        return;
                    }
                }
                mCallback.confirm(etstr);
            }
        }
    }

    /**
     * Receives the trimmed text, which can be empty only for type 2.
     */
    public interface Callback {

        void confirm(String content);
    }
}
