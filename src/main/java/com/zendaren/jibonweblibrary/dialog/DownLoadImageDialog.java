/*
 * Shows a centered download progress dialog: a bar with a "done / total" count and a close button
 * or, when built with isDownload false, a text description instead of the count and no close
 * button. Callers create it, call show so onCreate inflates the views, then push updates through
 * setTextNumLeft, setProgress or setTextProgressDesc. Tapping close notifies the CloseFileDowner,
 * runs the optional Runnable and dismisses the dialog.
 */
package com.zendaren.jibonweblibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendaren.jibonweblibrary.R;
import com.zendaren.jibonweblibrary.utils.LogUtil;

public class DownLoadImageDialog extends Dialog  implements View.OnClickListener {
    public ProgressBar progressBar;
    public ImageView cancelImage;
    public TextView text_num_left,text_num_right;
    public int mNumLeft,mNumright;
    private View layout_num,layout_progress_desc;

    private TextView text_progress_desc;

    private CloseFileDowner closeFileDowner;

    /**
     * Defaults to true; only the three-argument constructor changes it, and initView reads it to
     * choose count mode or description mode.
     */
    private boolean isDownloadImg = true;
    private Runnable runnable;
    public DownLoadImageDialog(Context context) {
        super(context);
    }

    public DownLoadImageDialog(Context context, int themeResId,boolean isDownload) {
        super(context, themeResId);
        this.isDownloadImg = isDownload;
    }

    public DownLoadImageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DownLoadImageDialog(Context context, Runnable runnable) {
        super(context);
        this.runnable = runnable;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // Gravity and animation are set on the window before the layout is inflated; views are
        // looked up only in initView, so the view fields stay null until the dialog has been shown
        // once.
        getWindow().setWindowAnimations(R.style.downloadimage);
        setContentView(R.layout.download_image_dialog);
        initView();
    }

    public void initView() {
        LogUtil.i("HTMl","initView 5656566586588888:");
        progressBar = findViewById(R.id.progress_bar);
        text_num_left = findViewById(R.id.text_num_left);
        text_num_right = findViewById(R.id.text_num_right);
        cancelImage = findViewById(R.id.cancel_image);
        cancelImage.setOnClickListener(this);

        layout_num = findViewById(R.id.layout_num);
        layout_progress_desc = findViewById(R.id.layout_progress_desc);
        text_progress_desc = findViewById(R.id.text_progress_desc);


        // Description mode shows the text row and hides both the count row and the close button,
        // so the user cannot cancel from the dialog.
        if (!isDownloadImg){

            setLayoutProgressDescVisibility(View.VISIBLE);
            setLayoutNumVisibility(View.GONE);
            setCloseBtnVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // The steps run in a fixed order: the downloader is told to stop, then the runnable runs,
        // then the dialog closes; either hook may be unset.
        if (closeFileDowner != null)
            closeFileDowner.closeFileDowner();
        if (runnable != null){
            runnable.run();
        }
        this.dismiss();
    }

    public void setTextNumLeft(int left,int right){
        // Nothing happens when right is zero, which avoids dividing by zero. For example, left 3
        // and right 12 give 3*1.0/12*100 = 25.0, so the bar shows 25. The cast cuts off the
        // fraction, so 1 of 3 shows 33.
        if (right != 0) {
            this.text_num_left.setText(left + "");
            this.text_num_right.setText(right + "");
            double num = left * 1.0 / right * 100;

            progressBar.setProgress((int) num);
        }
    }

    /**
     * This and the next two visibility setters do nothing if called before initView, since their
     * view fields are still null then.
     */
    public void setLayoutNumVisibility(int visibility){
        if (layout_num != null)
            layout_num.setVisibility(visibility);
    }

    public void setLayoutProgressDescVisibility(int visibility){

        if (layout_progress_desc != null)
            layout_progress_desc.setVisibility(visibility);
    }

    public void setCloseBtnVisibility(int visibility){
        if (cancelImage != null)
            cancelImage.setVisibility(visibility);

    }

    public void setTextProgressDesc(String desc){

        // A null or empty description keeps the text already shown.
        if (!TextUtils.isEmpty(desc)){
            text_progress_desc.setText(desc);
        }
    }

    public void setProgress(int pro){
        progressBar.setProgress(pro);
    }

    public void setCloseFileDowner(CloseFileDowner closeFileDowner) {
        this.closeFileDowner = closeFileDowner;
    }

    public interface CloseFileDowner {

        void closeFileDowner();
    }
}
