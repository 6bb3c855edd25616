/*
 * Holds one comment record. It keeps the commenter's id, name and head_url, two texts (comment and
 * my_comment), my_comment_id, article_id, a long generated_time, and an Android-side notice_id.
 * Every field is private, with a plain getter and setter. BaseBean makes the object Serializable,
 * and unset ints read as 0 and unset Strings as null.
 */
package com.zendaren.commonlib.model.bean;

public class CommentReplyBean extends BaseBean {

    private int my_comment_id;
    private int commenter_id;
    private String commenter_name;
    private String comment;
    private String my_comment;
    private int article_id;
    private long generated_time;
    private String head_url;

    /**是否是通知 不能为0 android端使用的字段 */
    private int notice_id;

    public int getNotice_id() {
        return notice_id;
    }

    /**
     * Without a call here, notice_id stays at 0, the value its field note rules out, so whoever
     * builds the object has to set it.
     */
    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMy_comment() {
        return my_comment;
    }

    public void setMy_comment(String my_comment) {
        this.my_comment = my_comment;
    }

    public int getCommenter_id() {
        return commenter_id;
    }

    public void setCommenter_id(int commenter_id) {
        this.commenter_id = commenter_id;
    }

    public String getCommenter_name() {
        return commenter_name;
    }

    public void setCommenter_name(String commenter_name) {
        this.commenter_name = commenter_name;
    }

    public int getMy_comment_id() {
        return my_comment_id;
    }

    public void setMy_comment_id(int my_comment_id) {
        this.my_comment_id = my_comment_id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public long getGenerated_time() {
        return generated_time;
    }

    public void setGenerated_time(long generated_time) {
        this.generated_time = generated_time;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }
}
