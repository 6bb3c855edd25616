/*
 * Describes one saved item in a collection list: a nested article bean plus the item's own type,
 * URL, name, cover URL, author name, ids and two timestamps. Each is reached through a plain
 * getter and setter with no checks.
 */
package com.zendaren.commonlib.model.newsbean;

import com.zendaren.commonlib.model.bean.BaseBean;

public class NewsCollectItemBean  extends BaseBean {
    /**
     * Nothing in this class creates the nested article bean, so it is null until setArticle runs
     * and callers reading from it need to check first.
     */
    private NewsListDataBean article;
    private String article_type;
    private String article_url;
    private int favorite_id;
    private String article_name;
    private String article_cover_url;
    private String author_name;
    /**
     * Both timestamps are int, while the nested NewsListDataBean keeps its generated_time as a
     * long, so moving a value from there to here needs a cast.
     */
    private int article_generated_time;
    private int generated_time;
    /**
     * This article_id is a separate field from the nested article's own article_id; setting one
     * never updates the other.
     */
    private int article_id;

    public NewsListDataBean getArticle() {
        return article;
    }

    public void setArticle(NewsListDataBean article) {
        this.article = article;
    }

    public String getArticle_type() {
        return article_type;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public String getArticle_url() {
        return article_url;
    }

    public void setArticle_url(String article_url) {
        this.article_url = article_url;
    }

    public int getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(int favorite_id) {
        this.favorite_id = favorite_id;
    }

    public String getArticle_name() {
        return article_name;
    }

    public void setArticle_name(String article_name) {
        this.article_name = article_name;
    }

    public String getArticle_cover_url() {
        return article_cover_url;
    }

    public void setArticle_cover_url(String article_cover_url) {
        this.article_cover_url = article_cover_url;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public int getArticle_generated_time() {
        return article_generated_time;
    }

    public void setArticle_generated_time(int article_generated_time) {
        this.article_generated_time = article_generated_time;
    }

    public int getGenerated_time() {
        return generated_time;
    }

    public void setGenerated_time(int generated_time) {
        this.generated_time = generated_time;
    }

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
    }
}
