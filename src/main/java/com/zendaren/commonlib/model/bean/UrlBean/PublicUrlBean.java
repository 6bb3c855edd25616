/*
 * Carries the public H5 addresses from TestApi.getH5UrlPub: mall, privacy policy, user agreement
 * and about-us pages, as four plain String fields with getters and setters.
 */
package com.zendaren.commonlib.model.bean.UrlBean;

import com.zendaren.commonlib.model.bean.BaseBean;

/**
 * No defaults are set, so any address the response omits reads back as null.
 */
public class PublicUrlBean extends BaseBean {

    private String mall_url;//积分商城地址
    private String privacy_chat_b;//隐私政策
    private String agreement_chat_b;//用户协议
    private String about_us;//关于我们

    public void setAgreement_chat_b(String agreement_chat_b) {
        this.agreement_chat_b = agreement_chat_b;
    }

    public String getAgreement_chat_b() {
        return agreement_chat_b;
    }

    public void setMall_url(String mall_url) {
        this.mall_url = mall_url;
    }

    public String getMall_url() {
        return mall_url;
    }

    public void setPrivacy_chat_b(String privacy_chat_b) {
        this.privacy_chat_b = privacy_chat_b;
    }

    public String getPrivacy_chat_b() {
        return privacy_chat_b;
    }

    public String getAbout_us() {
        return about_us;
    }

    public void setAbout_us(String about_us) {
        this.about_us = about_us;
    }
}
