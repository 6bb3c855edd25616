/*
 * Static helpers for the personal module: logout and process exit, QR code bitmap generation with
 * ZXing, and Glide request options for user avatars. logout branches on isModule, which returns
 * false here, so it takes the IM logout plus AppUtils.logout path. exit clears the activity stack
 * first and ends the process 200 ms later through a Handler. createQRImage converts the ZXing bit
 * matrix into opaque black and white ARGB pixels, row by row.
 */
package com.melletix.personal_lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zendaren.commonlib.manager.ActivityManager;
import com.zendaren.commonlib.service.IMService;
import com.zendaren.commonlib.service.RouteServiceManager;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.ShPrUtil;
import com.melletix.personal_lib.R;

import java.util.Hashtable;

public class Utils {

    /**
     * 判断当前应用是否是module的debug调试模式
     */
    public static boolean isModule() {
        return false;
    }

    /**
     * 退出登录
     *
     * @param context
     */
    public static void logout(Context context) {
        // This branch also clears the stored preferences and the activity stack, then routes to
        // the debug launcher. Because isModule returns false, it is not reached.
        if (isModule()) {
            RouteServiceManager.provide(IMService.class).logoutIM();
            ShPrUtil.clear(context);
            ActivityManager.getScreenManager().popAllActivity();
            ARouter.getInstance().build("/personal/debug/launcher").navigation();
        } else {
            RouteServiceManager.provide(IMService.class).logoutIM();
            AppUtils.logout(context);
        }
    }

    public static void exit() {
        ActivityManager.getScreenManager().popAllActivity();
        // new Handler() binds to the calling thread's Looper, so exit must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 200);
    }

    /**
     * 生成二维码
     *
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createQRImage(String url, final int width, final int height) {
        Bitmap bitmap = null;
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // One int per pixel, read from the matrix at every x below width and every y below
            // height.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Row-major index: for width 300, the pixel at x=5, y=2 goes to 2*300+5 =
                        // 605. Set bits become opaque black and clear bits become opaque white.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片的格式，使用ARGB_8888
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Avatars are disk-cached as decoded resources and resized to 300x300 pixels. The default head
     * image is shown while loading and on error.
     */
    public static RequestOptions getUserHeadRequestOptions() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        requestOptions.placeholder(R.mipmap.ps_userhead_def);
        requestOptions.error(R.mipmap.ps_userhead_def);
        requestOptions.override(300, 300);
        return requestOptions;
    }

}
