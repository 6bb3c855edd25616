package com.melletix.conversation_lib.contract;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;

public interface ConversationFragmentContract {
    interface View extends BaseView {
        void showTest(String result);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
