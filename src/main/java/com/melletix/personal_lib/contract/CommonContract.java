/*
 * Defines the shared contract for setting a single user field, fetching version information and
 * submitting a suggestion. Each presenter method has a matching success callback on the view.
 * setUserInfo takes a numeric field type with a string value, so one call serves every editable
 * field.
 */
package com.melletix.personal_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UserInfoBean;
import com.zendaren.commonlib.model.bean.VersionInfoBean;

/**
 * 通用的(个人中心和登录的资料编辑)
 *
 */
public interface CommonContract {

    interface View extends BaseView {

        //设置用户信息
        void setUserInfoSuccess(UserInfoBean response);

        //获取版本信息
        void getVersionInfoSuccess(VersionInfoBean response);

        //添加建议
        void addSuggestSuccess();
    }

    interface Presenter extends BasePresenter<View> {

        //设置用户信息
        void setUserInfo(int type, String value);

        //获取版本信息
        void getVersionInfo();

        //添加建议
        void addSuggest(String content);
    }
}
