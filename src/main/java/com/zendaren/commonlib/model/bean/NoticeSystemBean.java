/*
 * Holds one system notice read from the server: a title, its text and the time it was generated,
 * exposed through getters only.
 */
package com.zendaren.commonlib.model.bean;

/**
 * A system notice; generated_time is in seconds.
 */
public class NoticeSystemBean extends BaseBean {

    private String title;
    private String content;
    private long generated_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getGenerated_time() {
        return generated_time;
    }
}
