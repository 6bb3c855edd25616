/*
 * Carries two Contracts lists, list and recommend_user_list, in the same pair of types that
 * ContractList.View.resultList takes. Either list reads as null until its setter runs.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

public class BeanContractsData {
    List<Contracts>  list;
    List<Contracts>  recommend_user_list;

    public List<Contracts> getRecommend_user_list() {
        return recommend_user_list;
    }

    public void setRecommend_user_list(List<Contracts> recommend_user_list) {
        this.recommend_user_list = recommend_user_list;
    }

    public List<Contracts> getList() {
        return list;
    }

    public void setList(List<Contracts> list) {
        this.list = list;
    }
}
