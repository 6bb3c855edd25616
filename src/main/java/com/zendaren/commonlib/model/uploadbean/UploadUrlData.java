/*
 * Bundles a file string with an UploadPostInfo, so the post URL and its fields travel in one
 * object; both members are null until their setters run.
 */
package com.zendaren.commonlib.model.uploadbean;

import com.zendaren.commonlib.model.bean.BaseBean;

public class UploadUrlData extends BaseBean {
    private String file;
    private UploadPostInfo post;

    public void setFile(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public void setPost(UploadPostInfo post) {
        this.post = post;
    }

    public UploadPostInfo getPost() {
        return post;
    }
}
