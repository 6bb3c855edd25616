/*
 * Pairs a presenter contract with a view contract. The Presenter exposes two list loads and a
 * delete by id. The View receives both Contracts lists, toast messages and the delete outcome.
 */
package com.zendaren.commonlib.model.bean;

import com.zendaren.commonlib.base.BasePresenter;
import com.zendaren.commonlib.base.BaseView;

import java.util.List;

public interface ContractList {
    interface Presenter extends BasePresenter<ContractList.View> {
        void getList();

        void getList2();

        void delOne(String id);
    }

    interface View extends BaseView {

        void resultList(List<Contracts> mList, List<Contracts>  recommendList);

        void showToast(String msg);

        void del(boolean success);
    }
}
