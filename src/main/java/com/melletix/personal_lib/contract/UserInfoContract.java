/*
 * Defines the contract for the profile editing screen: single-field updates, the region list,
 * image upload and QR code rendering. An upload is modelled as two request and callback pairs.
 * getUploadUrlRequest for a file name is answered by getUploadUrlFinished, and uploadImg with post
 * info and a File is answered by uploadImgFinished. setQrCodeImage turns a content string into a
 * Bitmap that the view receives.
 */
package com.melletix.personal_lib.contract;

import android.graphics.Bitmap;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.CityBeanResponse;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.model.uploadbean.UploadPostInfo;
import com.zendaren.commonlib.model.uploadbean.UploadUrlData;

import java.io.File;

/**
 * 个人信息修改
 *
 */
public interface UserInfoContract {

    interface View extends BaseView {

        //设置用户信息
        void setUserInfoSuccess(UserInfoBean bean);

        //获取地区列表
        void getCityListSuccess(CityBeanResponse response);

        //上传头像成功 或者修改二维码图片成功
        void uploadImgFinished(Boolean uploaded);

        //设置二维码图片的bitmap
        void getQrCodeSuccess(Bitmap bitmap);

        /**
         * Carries the whole TestResult wrapping UploadUrlData for the file named in
         * getUploadUrlRequest, rather than unwrapped data.
         */
        void getUploadUrlFinished(TestResult<UploadUrlData> data);
    }

    interface Presenter extends BasePresenter<View> {

        //设置用户信息
        void setUserInfo(int type, String value);

        //获取地区列表
        void getCityList();

        //上传头像
        void uploadImg(UploadPostInfo postInfo,File file);

        //设置二维码图片
        void setQrCodeImage(String content);

        /**
         * Takes only the file name; the File itself is passed later to uploadImg.
         */
        void getUploadUrlRequest(String fileName);
    }
}
