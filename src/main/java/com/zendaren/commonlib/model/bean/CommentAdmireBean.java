/*
 * Holds one record of a user admiring a comment. It keeps the comment, article and admiring-user
 * ids, that user's name and head_url, the comment text, a long generated_time, and a notice_id
 * used on the Android side. Every field is private, with a plain getter and setter. BaseBean makes
 * the whole object Serializable, and until a setter runs an int field reads as 0 and a String as
 * null.
 */
package com.zendaren.commonlib.model.bean;

public class CommentAdmireBean extends BaseBean {


    private int comment_admire_id;
    private int comment_id;
    private int admire_user_id;
    private String admire_user_name;
    private int article_id;
    private String comment;
    private String head_url;
    private long generated_time;
    /**是否是通知 不能为0 android端使用的字段 */
    private int notice_id;

    public int getNotice_id() {
        return notice_id;
    }

    /**
     * An object that never passes through this setter keeps notice_id at 0, the value its field
     * note rules out, so whoever builds the object has to call it.
     */
    public void setNotice_id(int notice_id) {
        this.notice_id = notice_id;
    }

    public int getComment_admire_id() {
        return comment_admire_id;
    }

    public void setComment_admire_id(int comment_admire_id) {
        this.comment_admire_id = comment_admire_id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getAdmire_user_id() {
        return admire_user_id;
    }

    public void setAdmire_user_id(int admire_user_id) {
        this.admire_user_id = admire_user_id;
    }

    public String getAdmire_user_name() {
        return admire_user_name;
    }

    public void setAdmire_user_name(String admire_user_name) {
        this.admire_user_name = admire_user_name;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public long getGenerated_time() {
        return generated_time;
    }

    public void setGenerated_time(long generated_time) {
        this.generated_time = generated_time;
    }
}
