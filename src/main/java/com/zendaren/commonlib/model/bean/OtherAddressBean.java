package com.zendaren.commonlib.model.bean;

/**
 * Answer of /api/getOtherAddressList; nothing of it is read.
 */
public class OtherAddressBean extends BaseBean {
}
