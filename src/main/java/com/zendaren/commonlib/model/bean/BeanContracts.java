package com.zendaren.commonlib.model.bean;

/**
 * The contact lists with their envelope.
 */
public class BeanContracts {

    private String code;
    private String msg;
    private BeanContracts1 data;

    public BeanContracts1 getData() {
        return data;
    }
}
