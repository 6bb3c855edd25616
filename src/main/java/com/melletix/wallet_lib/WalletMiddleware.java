/*
 * Registers an ARouter service at "/wallet/service" implementing WalletService, whose init does
 * nothing.
 */
package com.melletix.wallet_lib;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.service.WalletService;

/**
 * 钱包中间件
 */
@Route(path = "/wallet/service")
public class WalletMiddleware implements WalletService {

    @Override
    public void init(Context context) {
    }
}
