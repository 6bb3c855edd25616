package com.zendaren.commonlib.model.bean;

/**
 * /api/getUserInfo read with its own envelope.
 */
public class PersonalInformationBean {

    private String code;
    private String msg;
    private UserInfoBean data;

    public UserInfoBean getData() {
        return data;
    }
}
