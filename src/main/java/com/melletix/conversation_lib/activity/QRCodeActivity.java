/*
 * Scans QR codes through the camera with the zxing helpers and, on the same screen, shows a QR
 * code built from the signed-in user's Yunxin accid. initEventAndData asks for the camera
 * permission and closes the screen if the user refuses. Each onResume builds a new CameraManager
 * and opens the camera either at once, when a surface already exists, or later from
 * surfaceCreated. onPause stops the CaptureActivityHandler and closes the driver. A decode that
 * reaches handleDecode with a bitmap is returned as the activity result, and it then opens a user
 * profile route with the decoded text.
 */
package com.melletix.conversation_lib.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.zendaren.commonlib.base.BaseActivity;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.conversation_lib.R;
import com.melletix.conversation_lib.zxing.CameraManager;
import com.melletix.conversation_lib.zxing.CaptureActivityHandler;
import com.melletix.conversation_lib.zxing.CodeCreator;
import com.melletix.conversation_lib.zxing.IntentSource;
import com.melletix.conversation_lib.zxing.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

//扫描二维码
public class QRCodeActivity extends BaseActivity implements  SurfaceHolder.Callback {
    private static final int REQUEST_CODE_SCAN = 0x0000;
    /**
     * Extra keys under which handleDecode stores the decoded text and the bitmap in the result
     * Intent.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Null until initCamera opens the camera successfully, and set back to null in onResume and
     * onPause, so getHandler can return null.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to choose between
     * opening the camera directly and waiting for the surface callback.
     */
    private boolean hasSurface;
    private IntentSource source;
    private Collection<BarcodeFormat> decodeFormats;
    private Map<DecodeHintType, ?> decodeHints;
    private String characterSet;
    /**
     * Replaced with a new instance on every onResume; the viewfinder and the handler get the
     * instance that is current at that moment.
     */
    private CameraManager cameraManager;
    private AlertDialog alertDialog;
    /**
     * The request code passed to ActivityCompat.requestPermissions and matched in
     * onRequestPermissionsResult.
     */
    private final int mRequestCode = 1024;
    /**
     * Set by requestPermissions and read by onRequestPermissionsResult, so a permission result
     * only reaches a callback after requestPermissions has run.
     */
    private RequestPermissionCallBack mRequestPermissionCallBack;
    private ImageView img_qc;

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }
    @Override
    protected int getLayout() {
        return R.layout.qrcode_layout;
    }

    @Override
    protected void initEventAndData() {
        // The camera is not opened here; that happens through the surface path in onResume,
        // whatever outcome is later reported to granted().
        check();
        ((ImageView)findViewById(R.id.comment_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated surfaceCreated from calling initCamera again while the flag
        // is still set.
        if (!hasSurface) {
            hasSurface = true;
            Log.e("aaa","initCamera000");
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register the callback and wait, instead of
        // opening the camera on a surface that is gone.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    private void check() {
            // Only the camera permission is requested; granted() has nothing to do, and denied()
            // closes the screen.
            requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new RequestPermissionCallBack() {
                @Override
                public void granted() {
                }

                @Override
                public void denied() {
                    finish();
                }
            });

    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());


        viewfinderView = findViewById(R.id.viewfinder_view);
        img_qc = findViewById(R.id.img_qc);
        viewfinderView.setCameraManager(cameraManager);
        // Dropping the old handler lets initCamera build a new CaptureActivityHandler bound to the
        // CameraManager created above.
        handler = null;
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // With no surface yet, surfaceCreated calls initCamera once the SurfaceView is ready.
            surfaceHolder.addCallback(this);
        }
        source = IntentSource.NONE;
        decodeFormats = null;
        characterSet = null;
        // String concatenation turns the accid into text, so a null accid would be encoded as the
        // four letters null.
        String accid = "" + ShPrUtil.readUserInfo().getYunxin_accid();
        try {
            Bitmap bitmap = CodeCreator.createQRCode(accid);
            img_qc.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onPause() {
        // Stops the scan and frees the camera for the next onResume's CameraManager.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        super.onPause();
    }

    public void handleDecode(final Result result, Bitmap barcode,float scaleFactor) {
        // A result without a bitmap is ignored: nothing is returned and the screen stays open.
        boolean read = barcode != null;
        if (read) {
            // The launching Intent is reused as the result Intent, so the caller gets back its own
            // extras plus the decoded text and bitmap.
            Intent setIntent = getIntent();
            setIntent.putExtra(DECODED_CONTENT_KEY, result.getText());
            setIntent.putExtra(DECODED_BITMAP_KEY, barcode);// 二进制bitmap设值
            setResult(RESULT_OK, setIntent);
            finish();
            Log.e("aaa", "l" + result.getText());
            // finish() only schedules the close, so the profile route still starts after it, with
            // the decoded text as the id extra.
            ARouter.getInstance().build("/demo/UserProfileActivity").withString("id", result.getText()).navigation();
        }
    }
    private void initCamera(SurfaceHolder surfaceHolder) {
        // A missing holder is a hard error. An already open camera makes the call return early,
        // which also keeps the existing handler.
        if (surfaceHolder == null) {
            Log.e("aaa", "initCamera3");
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is built only after openDriver succeeds. If it throws, both catch blocks
            // only log and handler stays null, so no decoding starts.
            if (handler == null) {
                handler = new CaptureActivityHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
            }
        } catch (IOException ioe) {
            Log.e("aaa", "initCamera1");
        } catch (RuntimeException e) {
            Log.e("aaa", "initCamera2");
        }
    }
    /**
     * Only request code mRequestCode is handled. The loop stops at the first denied permission. Only a
     * dialog cancel (back key or touching outside) reaches denied(). Both buttons just dismiss, so
     * the screen stays open after either one.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog message lists every requested permission, one per line, not only the denied
        // one.
        StringBuilder sbPer = new StringBuilder();
        for (String p : permissions) {
            sbPer.append(p + "\r\n");
        }
        boolean isGranted = true;
        switch (requestCode) {
            case mRequestCode:
                // isGranted ends true only when no inspected entry was denied; an empty
                // grantResults array leaves it true, so granted() runs.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                        isGranted = true;
                    } else {
                        isGranted = false;
                        // 用户选择了"不再询问"时引导去设置页
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            // In this branch the system will not show its own prompt again, so
                            // this dialog offers the app details page in Settings, addressed by
                            // this package name.
                            new AlertDialog.Builder(QRCodeActivity.this)
                                    .setTitle("Permission")
                                    .setMessage("no permissions:" + sbPer + "go to settings")
                                    .setPositiveButton("go", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);

                                            i.setData(uri);

                                            startActivity(i);
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            mRequestPermissionCallBack.denied();
                                        }
                                    })

                                    .show();

                        } else {
                            // A refusal where a rationale may still be shown goes straight to
                            // denied(), which from check() closes the screen.
                            mRequestPermissionCallBack.denied();
                        }
                        break;


                    }
                }
                if (isGranted) {
                    mRequestPermissionCallBack.granted();
                }
                break;

        }
    }
    public void requestPermissions(final Context context, String[] permissions, RequestPermissionCallBack requestPermissionCallBack) {
        mRequestPermissionCallBack = requestPermissionCallBack;
        StringBuilder sbPer = new StringBuilder();
        for (String per : permissions) {
            sbPer.append(per + "\r\n");
        }
        boolean isGranted = true;
        for (String permission : permissions) {
            // Anything other than PERMISSION_DENIED counts as granted. When every permission is
            // held, the loop ends with isGranted true and granted() runs at once, without a system
            // request.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED) {
                isGranted = true;
            } else {
                isGranted = false;
                // The cast requires context to be an Activity. When a rationale should be shown,
                // the system request waits for the OK button; leaving this dialog any other way
                // calls neither callback.
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    // 先向用户解释为什么要申请权限，确认后再次申请
                    new AlertDialog.Builder(this)
                            .setTitle(context.getString(R.string.permission_title))
                            .setMessage("we need permit:" + sbPer + " please permit")
                            .setPositiveButton(context.getString(R.string.login_language_ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions((Activity) context, permissions, mRequestCode);
                                }
                            })
                            .show();
                } else {
                    ActivityCompat.requestPermissions((Activity) context, permissions, mRequestCode);
                    // 申请权限，1024是申请权限结果的返回参数，在onRequestPermissionsResult可以得知申请结果
                }

                // Only the first missing permission triggers a dialog or a request. That request
                // still covers the whole array, and isGranted false keeps granted() from running
                // below.
                break;
            }
        }
        if (isGranted) {
            mRequestPermissionCallBack.granted();

        }
    }

    //请求权限式的回调结果
    interface RequestPermissionCallBack {
        //成功回调
        void granted();

        //拒绝回调
        void denied();
    }

}
