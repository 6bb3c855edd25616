/*
 * Empty provider for the wallet module, adding nothing beyond IProvider.
 */
package com.zendaren.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface WalletService extends IProvider {
}
