package com.zendaren.jibonweblibrary.exector;

import com.zendaren.jibonweblibrary.Interface.ZendaRenWebGetOutData;
import com.zendaren.jibonweblibrary.utils.LogUtil;

public class GetLocalLanguageExector extends AbsBaseExector {

    /**
     * clazz must be a ZendaRenWebGetOutData with a no-arg constructor. A null clazz or any failure
     * yields an empty string.
     */
    @Override
    public String getSendH5ModelJson(Class<?> clazz) {
        if (clazz != null) {
            try {
                ZendaRenWebGetOutData data = (ZendaRenWebGetOutData) clazz.newInstance();
                String jsonData = data.getLocalLanguage();
                LogUtil.i(TAG, "local language :" + jsonData);
                return jsonData;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }
}
