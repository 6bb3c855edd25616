/*
 * Holds integer codes for this module; a screen started for a result must be matched on return
 * with the same value.
 */
package com.melletix.personal_lib.config;

public class Constants {

    //编辑个人介绍的requestcode
    public static final int REQUEST_CODE_EDITINTRODUCTION = 1234;
}
