/*
 * Holds one news article: ids, author, text, type, counts, statuses and media URLs.
 * NewsService.showNewsDetail receives it, and NewsCollectItemBean nests it. Every member is a
 * plain field with accessors that store and return values without checks, so ids and counts
 * default to 0, flags to false, and strings and URLs to null until set.
 */
package com.zendaren.commonlib.model.newsbean;

import com.zendaren.commonlib.model.bean.BaseBean;

public class NewsListDataBean extends BaseBean{
    private int article_id;
    private int author_id;
    private String author_name;
    private String title;
    private String content;
    private String article_type;
    /**
     * The admire, comment, forward, view and dislike counts are int fields with no lower or upper
     * bound enforced here. A counter at Integer.MAX_VALUE would wrap to a negative on increment.
     */
    private int admire_count;
    private int comment_count;
    private int forward_count;
    private int view_count;
    private String share_url;
    /**
     * Generated time is a long, unlike the int timestamps in NewsCollectItemBean.
     */
    private long generated_time;
    /**
     * admire_status is read through both isAdmire_status and getAdmire_status, which return the
     * same field.
     */
    private boolean admire_status;
    private int picture_num;
    private int video_time;
    private String url;
    private String author_avatar;
    /**
     * favorite_status is a String rather than a boolean like admire_status and dislike_status, so
     * it can be null or hold any text, whereas those two flags default to false.
     */
    private String favorite_status;
    private String cover_url;
    private String introduce;
    private int dislike_count;
    /**
     * dislike_status has only an is-style getter, while admire_status has both forms.
     */
    private boolean dislike_status;
    private String subtitle_url;

    public String getSubtitle_url() {
        return subtitle_url;
    }

    public void setSubtitle_url(String subtitle_url) {
        this.subtitle_url = subtitle_url;
    }

    /**
     * Returns the same field as getAdmire_status further down, so the two give identical results.
     */
    public boolean isAdmire_status() {
        return admire_status;
    }

    public boolean isDislike_status() {
        return dislike_status;
    }

    public void setDislike_status(boolean dislike_status) {
        this.dislike_status = dislike_status;
    }

    public int getPicture_num() {
        return picture_num;
    }

    public void setPicture_num(int picture_num) {
        this.picture_num = picture_num;
    }

    public int getVideo_time() {
        return video_time;
    }

    public void setVideo_time(int video_time) {
        this.video_time = video_time;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public  boolean getAdmire_status() {
        return admire_status;
    }

    public void setAdmire_status(boolean admire_status) {
        this.admire_status = admire_status;
    }

    public String getFavorite_status() {
        return favorite_status;
    }

    public void setFavorite_status(String favorite_status) {
        this.favorite_status = favorite_status;
    }



    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getAdmire_count() {
        return admire_count;
    }

    public void setAdmire_count(int admire_count) {
        this.admire_count = admire_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getForward_count() {
        return forward_count;
    }

    public void setForward_count(int forward_count) {
        this.forward_count = forward_count;
    }

    public long getGenerated_time() {
        return generated_time;
    }

    public void setGenerated_time(long generated_time) {
        this.generated_time = generated_time;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    /**
     * dislike_count is independent of dislike_status; changing one leaves the other as it was.
     */
    public int getDislike_count() {
        return dislike_count;
    }

    public void setDislike_count(int dislike_count) {
        this.dislike_count = dislike_count;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
