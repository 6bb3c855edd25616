package com.melletix.conversation_lib.presenter;

import com.zendaren.commonlib.base.RxPresenter;
import com.melletix.conversation_lib.contract.ConversationFragmentContract;

/**
 * The conversation tab's presenter; the tab makes no request of its own (its pages do).
 */
public class ConversationFragmentPresenter extends RxPresenter<ConversationFragmentContract.View> implements ConversationFragmentContract.Presenter {
}
