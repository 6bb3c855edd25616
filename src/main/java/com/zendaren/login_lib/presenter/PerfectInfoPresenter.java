package com.zendaren.login_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.zendaren.commonlib.model.http.help.RxHelper;
import com.zendaren.commonlib.model.http.help.Subscribe2Help;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.uploadbean.UploadPostInfo;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;
import com.zendaren.commonlib.util.LogUtil;
import com.zendaren.login_lib.contract.PerfectInfoContract;

import java.io.File;

import retrofit2.Response;

/**
 * Profile completion: edits user info, fetches an upload address and uploads the avatar image.
 */
public class PerfectInfoPresenter extends RxPresenter<PerfectInfoContract.View> implements PerfectInfoContract.Presenter {
    /**
     * Hides the inherited TAG so log lines carry this class's name.
     */
    private String TAG = "PerfectInfoPresenter";

    @Override
    public void editUserInfoRequest(String headUrl, String nickName, String sex, String inviteCode) {
        LogUtil.i(TAG, "editUserInfoRequest");

        // Only headUrl, nickName, sex and inviteCode come from the caller. The five arguments
        // between sex and inviteCode are always null.
        mRetrofitHelper.setUserInfo(headUrl, nickName, sex, null, null, null, null, null, inviteCode)
                .compose(RxHelper.<TestResult>rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult>(this) {
                    @Override
                    public void onNext(TestResult t) {
                        if (mView == null) {
                            return;
                        }
                        // A failed TestResult goes to showError with its message instead of
                        // editUserInfoSuccess.
                        if (t.isSuccess()) {
                            mView.editUserInfoSuccess(t);
                        } else {
                            mView.showError(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        String msg = RxHelper.handleThrow(e);
                        mView.showError(msg);
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });
    }

    @Override
    public void getUploadUrlRequest(String fileName) {
        LogUtil.i(TAG, "getUploadUrlRequest");

        // Without handleResult the view receives the whole TestResult. getUploadUrlFinished must
        // check the success flag and the payload itself.
        mRetrofitHelper.getUploadUrl(fileName,null)
                .compose(RxHelper.<TestResult<UploadUrlData>>rxSchedulerHelper())
                .subscribe(new Subscribe2Help<TestResult<UploadUrlData>>(this) {
                    @Override
                    public void onNext(TestResult<UploadUrlData> t) {
                        if (mView == null) {
                            return;
                        }
                        LogUtil.i(TAG, "获取上传地址成功3333");
                        if (mView!=null) {
                            LogUtil.i(TAG, "获取上传地址成功");
                            mView.getUploadUrlFinished(t);
                        }
                        if (t==null){
                            LogUtil.i(TAG, "获取上传地址失败");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        String msg = RxHelper.handleThrow(e);
                        mView.showError(msg);
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });
    }

    @Override
    public void uploadImg(UploadPostInfo uploadPath, File file) {
        LogUtil.i(TAG,"uploadImg");
        // The result is a raw retrofit Response, with no TestResult wrapper and no success flag to
        // check.
        mRetrofitHelper.uploadImg(uploadPath,file)
                .compose(RxHelper.<Response>rxSchedulerHelper())
                .subscribe(new Subscribe2Help<Response>(this) {
                    @Override
                    public void onNext(Response response) {
                        if (mView == null) {
                            return;
                        }
                        // An HTTP error status (a refused upload) is reported as false; network
                        // failures reach the view through onError.
                        mView.uploadImgFinished(response != null && response.isSuccessful());
                        if (response!=null){
                            LogUtil.i(TAG, "上传头像成功");
                        }else {
                            LogUtil.i(TAG, "上传头像失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This is called first so base error handling runs even when no view is
                        // attached.
                        super.onError(e);
                        if (mView == null) {
                            return;
                        }
                        String msg = RxHelper.handleThrow(e);
                        mView.showError(msg);
                        LogUtil.i(TAG, "onError  == null:");
                    }
                });

    }
}
