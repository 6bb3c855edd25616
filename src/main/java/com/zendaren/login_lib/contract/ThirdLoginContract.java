package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.UrlBean.PublicUrlBean;
import com.zendaren.commonlib.model.bean.UserInfoBean;

public interface ThirdLoginContract {

    interface View extends BaseView {
        void thirdLoginSuccess(UserInfoBean bean);
        void getH5UrlPubSuccess(PublicUrlBean  bean);
    }

    interface Presenter extends BasePresenter<View>{
        void thirdLoginRequest(String open_id, String partner, String name, String avatar, String sex, String city, String fcm_token);

        void getH5UrlPub();
    }
}
