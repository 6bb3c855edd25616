package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UserInfoBean;

public interface LoginContract {

    interface View extends BaseView {

        void loginSuccess(UserInfoBean bean);
        void thirdLoginSuccess(UserInfoBean bean);
    }

    interface Presenter extends BasePresenter<View>{
        void loginRequest(String code,String pwd, String deviceId, String fcm_token);
        void thirdLoginRequest(String open_id, String partner, String name, String avatar, String sex, String city, String fcm_token);

    }
}
