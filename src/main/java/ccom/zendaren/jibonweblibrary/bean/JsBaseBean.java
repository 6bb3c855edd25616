package ccom.zendaren.jibonweblibrary.bean;

import java.io.Serializable;

/**
 * Serializable, so both public fields must stay serializable types.
 */
public class JsBaseBean implements Serializable {
    public String action;
    public int callback;
}
