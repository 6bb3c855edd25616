package com.zendaren.commonlib.model.bean;

/**
 * The contact lists with their envelope.
 */
public class BeanContracts {

    private String code;
    private String msg;
    private BeanContractsData data;

    public BeanContractsData getData() {
        return data;
    }
}
