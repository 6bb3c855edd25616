/*
 * A bottom-anchored dialog for typing a comment. onCreate inflates the layout and wires the
 * buttons and key listener, and show() then stretches the window across the bottom edge and asks
 * for the keyboard. Sending through the button or the Enter key hands non-empty text to the
 * callback, then clears the field, hides the keyboard and dismisses. Empty text shows a toast and
 * leaves the dialog open. Because dismiss drops the callback, it must be set again before each new
 * showing if the dialog is reused.
 */
package com.melletix.news_lib.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.commonlib.util.ToastUtil.ToastUtils;
import com.melletix.news_lib.R;

public class NewsSubCommentDialog extends Dialog implements View.OnClickListener {
    private String TAG = "NewsSubCommentDialog";
    private EditText comment_context_text;
    private TextView comment_cancel, comment_send;
    private boolean textsizestate = false;
    /**
     * Receives the text of each successful send. It is set to null on every dismiss.
     */
    private CommentDialogCallBack commentDialogCallBack;


    public NewsSubCommentDialog(@NonNull Context context) {
        super(context);
    }

    public NewsSubCommentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewsSubCommentDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window first opens centered, with no dim, a transparent background and a custom
        // animation. show() later moves it to the bottom at full width.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setDimAmount(0.0f);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setWindowAnimations(R.style.downloadimage);
        setContentView(R.layout.dialog_comment);
        initView();
    }

    /**
     * Must run after setContentView, since the views are looked up in that layout. initListener
     * depends on comment_context_text being found here.
     */
    public void initView() {
        LogUtil.i("HTMl", "initView 5656566586588888:");
        comment_context_text = findViewById(R.id.comment_context_text);
        comment_cancel = findViewById(R.id.comment_cancel);
        comment_send = findViewById(R.id.comment_send);
        comment_cancel.setOnClickListener(this);
        comment_send.setOnClickListener(this);
        initListener();
    }

    @Override
    public void show() {
        // super.show() comes first because it runs onCreate on the first showing. The window
        // content and the EditText therefore exist before the layout params change and before
        // showKeyBoard uses the field.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Zero padding on the decor view lets the MATCH_PARENT width reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
        showKeyBoard();
    }


    /**
     * Before the first show() has created the views the field is still null, so the hint is
     * silently dropped.
     */
    public void setEditHint(String hint) {
        if (comment_context_text != null) {
            comment_context_text.setHint(hint);
        }
    }

    private void initListener() {
        comment_context_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN sends, so one Enter press sends once. Returning false still
                // lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    LogUtil.i(TAG, "处理搜索");
                    sendComment();
                }
                return false;
            }
        });
        comment_context_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (count > 0 || start > 0) {
                        textsizestate = true;
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * The callback reads the text before hideKeyBoard clears the field. dismiss() then drops the
     * callback.
     */
    private void sendComment() {
        LogUtil.i(TAG, "dealSearch 处理搜索");
        String content = comment_context_text.getText().toString();
        LogUtil.i(TAG, "content :" + content);
        if (TextUtils.isEmpty(content)) {
            String string = getContext().getResources().getString(R.string.news_dialog_tip);
            ToastUtils.showToast(getContext(), string);
        } else {
            if (commentDialogCallBack != null) {
                commentDialogCallBack.onCommentDialogData(content);
            }
            hideKeyBoard();
            dismiss();
        }
    }

    private void showKeyBoard() {
        LogUtil.i(TAG, "showKeyBoard");
        try {
            if (comment_context_text != null) {
                // Focus plus SOFT_INPUT_STATE_ALWAYS_VISIBLE makes the keyboard open when the
                // dialog window gains focus.
                comment_context_text.setFocusable(true);
                comment_context_text.setFocusableInTouchMode(true);
                comment_context_text.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i(TAG, "showKeyBoard ee:" + e.toString());
        }

    }

    private void hideKeyBoard() {
        try {
            if (comment_context_text != null) {
                // Emptying the field here means a reused dialog opens blank, for both a send and a
                // cancel.
                comment_context_text.setText("");
            }
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden only when the input method is active and the dialog has a
            // focused view with a window token. Otherwise only the text is cleared.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel throws the typed text away through hideKeyBoard and dismisses without calling the
        // callback.
        if (id == R.id.comment_cancel) {
            hideKeyBoard();
            dismiss();
        } else if (id == R.id.comment_send) {
            sendComment();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismissal a stale listener cannot receive later sends. A caller reusing the dialog
        // must call setCommentDialogCallBack again.
        if(commentDialogCallBack!=null){
            commentDialogCallBack=null;
        }
    }

    public void setCommentDialogCallBack(CommentDialogCallBack commentDialogCallBack) {
        this.commentDialogCallBack = commentDialogCallBack;
    }

    /**
     * Called once per send, and only with non-empty text.
     */
    public interface CommentDialogCallBack {
        void onCommentDialogData(String content);
    }
}
