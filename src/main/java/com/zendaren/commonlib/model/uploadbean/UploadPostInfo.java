/*
 * Pairs an upload URL with an UploadFields object; UploadUrlData holds one of these as its post
 * part, and both fields stay null until set.
 */
package com.zendaren.commonlib.model.uploadbean;

import com.zendaren.commonlib.model.bean.BaseBean;

public class UploadPostInfo extends BaseBean {
    private UploadFields fields;
    private String url;

    public void setFields(UploadFields fields) {
        this.fields = fields;
    }

    public UploadFields getFields() {
        return fields;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
