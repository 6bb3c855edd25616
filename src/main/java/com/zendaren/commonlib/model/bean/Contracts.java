/*
 * Holds one row of a contact list. It keeps an itemType that tells a user row from a label row,
 * the person's phone, user_id, name, head_url and yunxin_accid, three int flags (friend,
 * can_invite, is_mutual) and two picker-state booleans. Unlike the BaseBean beans, it is not
 * Serializable. A fresh object is a user row (itemType 0) with friend 1 and the other flags at 0
 * or false.
 */
package com.zendaren.commonlib.model.bean;

public class Contracts {

    private int itemType = 0;//0用户，1标签

    /**
     * friend starts at 1 rather than 0, so an object whose setFriend is never called counts as 1
     * in any check on this value.
     */
    private int friend = 1;
    private int can_invite = 0;


    private String phone;
    /**
     * user_id is a String here, while SignInBean.DataBean keeps user_id as an int, so matching the
     * two needs a conversion.
     */
    private String user_id;
    private int is_mutual = 0;
    private String head_url;
    private String user_name;
    private String yunxin_accid;

    /**
     * selected (ticked in the member picker) and member (already in the team) start false.
     */
    private boolean selected = false;

    private boolean member = false;

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCan_invite() {
        return can_invite;
    }

    public void setCan_invite(int can_invite) {
        this.can_invite = can_invite;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getIs_mutual() {
        return is_mutual;
    }

    public void setIs_mutual(int is_mutual) {
        this.is_mutual = is_mutual;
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

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }


}
