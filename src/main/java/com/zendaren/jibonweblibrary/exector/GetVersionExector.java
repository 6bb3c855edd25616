package com.zendaren.jibonweblibrary.exector;

import com.zendaren.jibonweblibrary.Interface.ZendaRenWebGetOutData;
import com.zendaren.jibonweblibrary.utils.LogUtil;

public class GetVersionExector extends AbsBaseExector {

    /**
     * A new ZendaRenWebGetOutData is created from clazz on every call. A null clazz or any exception
     * returns an empty string.
     */
    @Override
    public String getSendH5ModelJson(Class<?> clazz) {
        if (clazz != null) {
            try {
                ZendaRenWebGetOutData data = (ZendaRenWebGetOutData) clazz.newInstance();
                String version = data.getVersion();
                LogUtil.i(TAG, "get version :" + version);
                return version;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }
}
