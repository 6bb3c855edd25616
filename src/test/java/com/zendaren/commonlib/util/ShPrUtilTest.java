package com.zendaren.commonlib.util;

import com.zendaren.commonlib.model.bean.UserInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShPrUtilTest {

    @Test
    public void savedLoginIsReadBackAndLogoutKeepsTheKickFlag() {
        assertNull(ShPrUtil.readUserInfo());
        assertFalse(ShPrUtil.isLogin());

        UserInfoBean login = new UserInfoBean();
        login.setAuthcode("auth-7");
        login.setUser_name("Karim");
        ShPrUtil.saveUserInfo(login);
        assertTrue(ShPrUtil.isLogin());
        assertEquals("auth-7", ShPrUtil.getAuthCode());
        assertEquals("Karim", ShPrUtil.readUserInfo().getUser_name());
        // No profile fetched yet: the "my" pages show the login's.
        assertEquals("Karim", ShPrUtil.getMyUserInfo().getUser_name());

        ShPrUtil.put(AppUtils.getContext(), "isKick", true);
        ShPrUtil.clearLogin(AppUtils.getContext());
        assertNull(ShPrUtil.getMyUserInfo());
        assertEquals("", ShPrUtil.getAuthCode());
        assertEquals(true, ShPrUtil.get(AppUtils.getContext(), "isKick", false));
    }
}
