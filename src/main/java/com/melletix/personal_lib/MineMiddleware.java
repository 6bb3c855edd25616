/*
 * Exposes a MineService implementation to ARouter at /mine/service; its init method takes no
 * action.
 */
package com.melletix.personal_lib;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zendaren.commonlib.service.MineService;

@Route(path = "/mine/service")
public class MineMiddleware implements MineService{

    @Override
    public void init(Context context) {

    }


}
