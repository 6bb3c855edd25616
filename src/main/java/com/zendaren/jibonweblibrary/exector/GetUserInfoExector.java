/*
 * Asks a new instance of the executor class for the user info string, returning an empty string
 * when the class is null or instantiation or the cast fails.
 */
package com.zendaren.jibonweblibrary.exector;

import com.zendaren.jibonweblibrary.Interface.ZendaRenWebGetOutData;
import com.zendaren.jibonweblibrary.utils.LogUtil;

public class GetUserInfoExector extends AbsBaseExector {
    /**
     * Hides the inherited TAG, so logs here use this fixed name.
     */
    private final static String TAG = "GetUserInfoExector";

    @Override
    public String getSendH5ModelJson(Class<?> clazz) {
        if (clazz != null) {
            try {
                ZendaRenWebGetOutData data = (ZendaRenWebGetOutData) clazz.newInstance();
                String userInfoJson = data.getUserInfo();
                LogUtil.i(TAG, "userInfoJson :" + userInfoJson);
                return userInfoJson;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";

    }
}
