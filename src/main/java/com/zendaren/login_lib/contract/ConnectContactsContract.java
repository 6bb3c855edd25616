/*
 * Pairs a presenter with its view for uploading contacts as a JSON string and for fetching another
 * address list. Each request method has a matching success callback on the view.
 */
package com.zendaren.login_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;
import com.zendaren.commonlib.model.bean.OtherAddressBean;
import com.zendaren.commonlib.model.http.response.TestResult;

public interface ConnectContactsContract {

    interface View extends BaseView {
        void uploadContactsSuccess(TestResult bean);
        void getOtherAddressListSuccess(OtherAddressBean bean);
    }

    interface Presenter extends BasePresenter<View>{
        void uploadContactsRequest(String json);
        void getOtherAddressListRequest();
    }
}
