/*
 * Contract for login with the fb_ fields and for loading the public page URLs. getH5UrlPubSuccess
 * delivers a PublicUrlBean, the same type SignUpPhoneNumActivity reads for its agreement and
 * privacy links.
 */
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
        void thirdLoginRequest(String fb_token, String fb_user_id, String fb_user_name, String fb_head, String longitude, String latitude, String fcm_token);

        void getH5UrlPub();
    }
}
