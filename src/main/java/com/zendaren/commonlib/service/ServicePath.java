package com.zendaren.commonlib.service;

/**
 * Paths for RouteServiceManager.provide(Class, String). ARouter takes the first segment as the
 * group, so keep the leading slash.
 */
public interface ServicePath {

    // news service
    String News = "/news/service";

    // shop service
    String Shop = "/shop/service";

    // mine service
    String Mine = "/mine/service";

    // im module service
    String IM="/im/service";

    //main service
    String Main = "/main/service";

    //wallet service
    String Wallet = "/wallet/service";
}
