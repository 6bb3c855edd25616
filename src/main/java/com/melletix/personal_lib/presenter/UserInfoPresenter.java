/*
 * Backs a profile-editing view with five operations. setUserInfo and getCityList unwrap their
 * responses with RxHelper.handleResult. Image upload is two requests: getUploadUrlRequest, whose
 * raw TestResult goes to the view, and uploadImg, which posts a file described by an
 * UploadPostInfo and reports only whether the HTTP status was 2xx. setQrCodeImage makes no
 * request; it draws a QR bitmap locally on an io thread and delivers it on the main thread. Every
 * result passes an mView null check before reaching the view.
 */
package com.melletix.personal_lib.presenter;

import android.graphics.Bitmap;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.bean.CityBeanResponse;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.uploadbean.UploadPostInfo;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;
import com.melletix.personal_lib.contract.UserInfoContract;
import com.melletix.personal_lib.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import retrofit2.Response;

public class UserInfoPresenter extends RxPresenter<UserInfoContract.View> implements UserInfoContract.Presenter {

    @Override
    public void setUserInfo(int type, String value) {
        // Identical chain to CommonPresenter.setUserInfo, but answering this presenter's view.
        mRetrofitHelper.setUserInfo(type,value)
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<UserInfoBean>(this) {
                    @Override
                    public void onNext(UserInfoBean data) {
                        if(mView == null){
                            return;
                        }
                        mView.setUserInfoSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        mView.showError(RxHelper.handleThrow(e));
                    }
                });
    }

    @Override
    public void getCityList() {
        // The whole CityBeanResponse reaches the view in one piece; nothing is filtered here.
        mRetrofitHelper.getCityList()
                .compose(RxHelper.rxSchedulerHelper())
                .compose(RxHelper.handleResult())
                .subscribe(new Subscribe2Help<CityBeanResponse>(this) {
                    @Override
                    public void onNext(CityBeanResponse data) {
                        if(mView == null){
                            return;
                        }
                        mView.getCityListSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                    }
                });
    }

    @Override
    public void getUploadUrlRequest(String fileName) {
        // Only the file name is sent; the second argument is null.
        mRetrofitHelper.getUploadUrl(fileName,null)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult<UploadUrlData>>(this) {
                    @Override
                    public void onNext(TestResult<UploadUrlData> data) {
                        if(mView == null){
                            return;
                        }
                        // The TestResult is passed on unchecked, so a server refusal reaches
                        // getUploadUrlFinished too and the view must test isSuccess; only thrown
                        // errors go to showError.
                        mView.getUploadUrlFinished(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                    }
                });
    }

    @Override
    public void uploadImg(UploadPostInfo info, File file) {
        // The observable emits a raw Retrofit Response, so there is no wrapper to strip and onNext
        // judges it by HTTP status.
        mRetrofitHelper.uploadImg(info,file)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new Subscribe2Help<Response>(this) {
                    @Override
                    public void onNext(Response data) {
                        if(mView == null){
                            return;
                        }
                        // Only a 2xx answer means the file was stored; any other status reports
                        // false. Network failures go through showError.
                        mView.uploadImgFinished(data.isSuccessful());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if(mView == null){
                            return;
                        }
                        String errorMsg = RxHelper.handleThrow(e);
                        mView.showError(errorMsg);
                    }
                });
    }

    @Override
    public void setQrCodeImage(final String content) {
        // Observable.create wraps the synchronous Utils.createQRImage call so the drawing can run
        // off the main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The image is always 500 by 500, whatever the length of content.
                Bitmap bitmap = Utils.createQRImage(content,500,500);
                // RxJava 2 forbids emitting null, so a failed draw becomes an error instead.
                if (bitmap == null){
                    emitter.onError(new NullPointerException());
                }else {
                    emitter.onNext(bitmap);
                }

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        if(mView == null){
                            return;
                        }
                        mView.getQrCodeSuccess(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    // An error consumer, even an empty one, keeps RxJava from treating a failure
                    // as unhandled; the view gets no callback for a null bitmap.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }
}
