package com.zendaren.commonlib.appconfig;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zendaren.commonlib.util.AppUtils;
import com.zendaren.commonlib.util.LogUtil;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ConfigUtil {

    /**
     * Each guard flag turns its init method into a no-op after the first call in this process.
     */
    private static boolean isInitThread, isInitMain, isCheckService, isInitBugly, isInitCrashReportManager, isInitGTPush, isInitMobSDK, isInitDownload, isInitUmeng;
    private static final String TAG = "ConfigUtil";


    public static void initCommonConfig(Context applicationContext) {
        // The cast unboxes the meta-data value, so each key must hold a boolean; a missing key or
        // another type throws here.
        boolean appDev = (boolean) AppUtils.getMetaData(applicationContext, AppConstants.MELLETIX_ENV_DEV);
        boolean appDebug = (boolean) AppUtils.getMetaData(applicationContext, AppConstants.MELLETIX_ENV_DEBUG);
        AppConstants.setAppDev(appDev);
        AppConstants.setAppDebug(appDebug);
        // Logging follows the manifest flag, so it is set before the debug lines below.
        LogUtil.isDebug = AppConstants.isAppDebug();
        LogUtil.d(TAG, "appDev : " + appDev);
        LogUtil.d(TAG, "appDebug : " + appDebug);
    }

    public static void initMainThread(final Application application) {
        // One try covers every step: an exception skips all later inits, Fresco included.
        try {
            initDownloadManager(application.getApplicationContext());
            loadX5(application.getApplicationContext());
            initMobSDK(application);
            initUmeng(application);
            // Fresco has no guard flag here, so repeated calls initialize it again.
            Fresco.initialize(application.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initMobSDK(Application application) {
        if (isInitMobSDK) {
            return;
        }
        isInitMobSDK = true;
        long nanoTime = System.nanoTime();
        // Nanoseconds divided by 1,000,000 give whole milliseconds, e.g. 2,500,000 ns logs 2.
        LogUtil.d(TAG, "YaoApplicationCost MobSDK init : " + (System.nanoTime() - nanoTime) / 1000000);

    }

    public static void initAsyncTask() {
        if (isInitThread) {
            return;
        }
        isInitThread = true;
        // Runs on the io scheduler; the emitter is never signalled, so the empty subscriber
        // receives nothing.
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> e) throws Exception {
                LogUtil.e(TAG, "Observable thread is : " + Thread.currentThread().getName());
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private static void initUmeng(Context applicationContext) {
        if (isInitUmeng) {
            return;
        }
        isInitUmeng = true;

    }

    private static void initDownloadManager(Context applicationContext) {
        if (isInitDownload) {
            return;
        }
        isInitDownload = true;

    }

    public static void loadX5(Context applicationContext) {
        try {
            LogUtil.d(TAG, "loadX5 loadX5");
            // Setup reports back only through these callbacks; exceptions thrown synchronously are
            // caught below.
            QbSdk.initX5Environment(applicationContext, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    LogUtil.d(TAG, "loadX5 onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean arg0) {
                    LogUtil.d(TAG, "loadX5 onViewInitFinished : " + arg0);
                }
            });
        } catch (Exception e) {
            LogUtil.d(TAG, "loadX5 error");
            e.printStackTrace();
        }
    }

    // Suppresses the system warning dialog about hidden API usage via reflection.
    public static void disableAPIDialog() {
        // Separate try blocks so a failure in the first lookup does not skip the second.
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // currentActivityThread is static, so invoke takes null as its receiver.
            Object mActivityThread = currentActivityThread.invoke(null);

            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Marks the warning as already shown on the current ActivityThread instance.
            mHiddenApiWarningShown.setBoolean(mActivityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
