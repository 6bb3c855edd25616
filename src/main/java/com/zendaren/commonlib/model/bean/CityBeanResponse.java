/*
 * Wraps a list of DivisionBean entries in a Serializable BaseBean; the list is null until set.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

public class CityBeanResponse extends BaseBean {
    private List<DivisionBean> list;

    public List<DivisionBean> getList() {
        return list;
    }

    public void setList(List<DivisionBean> list) {
        this.list = list;
    }

}
