package com.zendaren.commonlib.model.bean;

/**
 * Answer of the coin exchange: code "200" on success.
 */
public class CoinToMoneyBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
