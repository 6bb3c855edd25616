/*
 * Carries the personal H5 page addresses that TestApi.getH5Url returns inside a TestResult: level
 * page, point and purchase records, lottery and four share links. Each of the eight fields is a
 * nullable String with a matching getter and setter and no checks, so a missing key simply stays
 * null and callers must test it before loading the page.
 */
package com.zendaren.commonlib.model.bean.UrlBean;

import com.zendaren.commonlib.model.bean.BaseBean;

/**
 * Field names are kept in snake_case so they match the response keys when data is mapped by field
 * name; renaming one would leave it unfilled rather than fail.
 */
public class PrivateUrlBean extends BaseBean {
    private String my_grade;//我的等级
    private String point_record;//点数记录
    private String share_down;//下载分享地址
    private String share_gold;//金币分享地址
    private String share_index_page;//分享主页
    private String share_register;//注册分享地址
    private String purchase_record;//兑换记录
    private String lottery;//抽奖地址

    public void setMy_grade(String my_grade) {
        this.my_grade = my_grade;
    }

    public String getMy_grade() {
        return my_grade;
    }

    public void setPoint_record(String point_record) {
        this.point_record = point_record;
    }

    public String getPoint_record() {
        return point_record;
    }

    public void setShare_down(String share_down) {
        this.share_down = share_down;
    }

    public String getShare_down() {
        return share_down;
    }

    public void setShare_gold(String share_gold) {
        this.share_gold = share_gold;
    }

    public String getShare_gold() {
        return share_gold;
    }

    public void setShare_index_page(String share_index_page) {
        this.share_index_page = share_index_page;
    }

    public String getShare_index_page() {
        return share_index_page;
    }

    public void setShare_register(String share_register) {
        this.share_register = share_register;
    }

    public String getShare_register() {
        return share_register;
    }

    public String getPurchase_record() {
        return purchase_record;
    }

    public void setPurchase_record(String purchase_record) {
        this.purchase_record = purchase_record;
    }

    public String getLottery() {
        return lottery;
    }

    public void setLottery(String lottery) {
        this.lottery = lottery;
    }
}
