package com.zendaren.commonlib.model.bean;

/**
 * One entry of the data/{mode}/{num}/{page} list.
 */
public class TestBean extends BaseBean {

    private String desc;

    public String getDesc() {
        return desc;
    }
}
