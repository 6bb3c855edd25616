/*
 * Describes one user found by searchUsers. It holds display data such as avatar, name, level,
 * region and bio, plus the two keys that identify the user to other calls: the numeric user_id and
 * the yunxin_accid string. Every field has a plain getter and setter with no checks.
 */
package com.zendaren.commonlib.model.conversationbean;

import com.zendaren.commonlib.model.bean.BaseBean;

public class SearchFriendsItemsBean extends BaseBean {
    private String head_url;
    private String user_name;
    /**
     * Kept as an int code; an absent value reads as 0, which cannot be told apart from a 0 that
     * was actually sent.
     */
    private int user_sex;
    /**
     * This is an int, matching the int follow_user_id of isCanAddFriends, while
     * getOtherFriendsInfo and delContracts take the id as a String, so callers convert it; for
     * example, String.valueOf(42) gives "42".
     */
    private int user_id;//用户唯一ID
    private String yunxin_accid;//云信 accid
    private String user_identifier;//用户标识
    private String user_level_name;
    private String region_name;
    /**
     * A flag held as an int, not a boolean; like the other int fields, it defaults to 0 when
     * missing.
     */
    private int is_friend;
    private int user_level_id;
    private String user_detail;

    public String getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(String user_detail) {
        this.user_detail = user_detail;
    }

    public int getUser_level_id() {
        return user_level_id;
    }

    public void setUser_level_id(int user_level_id) {
        this.user_level_id = user_level_id;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public void setIs_friend(int is_friend) {
        this.is_friend = is_friend;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    public void setUser_level_name(String user_level_name) {
        this.user_level_name = user_level_name;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_identifier() {
        return user_identifier;
    }

    public void setUser_identifier(String user_identifier) {
        this.user_identifier = user_identifier;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }
}
