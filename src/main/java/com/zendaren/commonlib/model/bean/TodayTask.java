package com.zendaren.commonlib.model.bean;

/**
 * Today's tasks with their envelope: code "200" on success.
 */
public class TodayTask {

    private String code;
    private String msg;
    private TodayTaskData data;

    public String getCode() {
        return code;
    }

    public TodayTaskData getData() {
        return data;
    }
}
