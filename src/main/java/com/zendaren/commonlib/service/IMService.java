/*
 * Declares the messaging module's provider, reachable through ARouter at ServicePath.IM, for
 * startup with a callback, image picking, messages, forwarding, contact results and logout.
 */
package com.zendaren.commonlib.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMService extends IProvider {
    /**
     * Request code 0x15, which is 21; contactsOnActivityResult receives request codes back.
     */
    int SELECT_REQUEST_CODE = 0x15;
    String EXTRA_FILE_PATH = "file_path";

    interface IMCallback{
        void onSuccess(String account, String nickname, String title);
    }

    void start(Context activity, IMCallback callback);

    void showImagePicker(Context activity, int maxCount);

    void hidePermit(Fragment fragment);

    /**
     * create a burn text message
     */
    Object createBurnTextMsg(String content, boolean isBurn, String toUserId);

    void forwardMsgPerson(String userId);

    void contactsOnActivityResult(int requestCode, int resultCode, Intent data);

    void logoutIM();
}
