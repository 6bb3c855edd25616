/*
 * Contract for the profile step after sign-up, with three request and callback pairs.
 * getUploadUrlRequest is answered by getUploadUrlFinished with UploadUrlData, and uploadImg by
 * uploadImgFinished with a Boolean. editUserInfoRequest sends a head URL, nickname, sex and invite
 * code and reports through editUserInfoSuccess.
 */
package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.uploadbean.UploadPostInfo;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;

import java.io.File;

public interface PerfectInfoContract {

    interface View extends BaseView {

        void editUserInfoSuccess(TestResult success);

        void getUploadUrlFinished(TestResult<UploadUrlData> bean);

        void uploadImgFinished(Boolean  b);
    }

    interface Presenter extends BasePresenter<View>{
        void editUserInfoRequest(String headUrl, String nickName, String sex, String inviteCode);
        void getUploadUrlRequest(String fileName);
        void uploadImg(UploadPostInfo uploadPostInfo, File file);
    }
}
