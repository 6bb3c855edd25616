package com.zendaren.commonlib.model.bean;

/**
 * The latest app version: status true when an update applies, force_update 1 when it is forced.
 */
public class VersionInfoBean extends BaseBean {

    private String version;
    private String download_url;
    private boolean status;
    private int force_update;

    public String getVersion() {
        return version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public boolean getStatus() {
        return status;
    }

    public int getForce_update() {
        return force_update;
    }
}
