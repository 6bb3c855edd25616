/*
 * Holds a user's profile, account and location values in plain snake_case fields, with a toString
 * that renders them as JSON object text. toString walks a fixed key list and passes each field
 * through validValue. String fields go to GsonUtils for encoding, null Strings become an empty
 * quoted string, and int and float fields are boxed and printed as bare numbers. Each key equals
 * its field name, so renaming a field without updating toString makes the two disagree. Unset
 * fields keep Java defaults: 0 for numbers, null for Strings.
 */
package com.zendaren.commonlib.model.bean;

import com.zendaren.commonlib.util.GsonUtils;

/**
 * Declares only its own fields on top of BaseBean; the toString here writes none of the inherited
 * state and never calls the superclass version.
 */
public class UserInfoBean extends BaseBean {

    /**
     * 余额
     */
    private int balance;

    /**
     * 用户权限码
     */
    private String authcode;
    /**
     * 打卡时间
     */
    private int clock_time;
    /**
     * 冻结余额
     */
    private String frozen_money;
    /**
     * 用户金币
     */
    private int gold_coin;

    /**
     * 用户的头像地址
     */
    private String head_url;
    /**
     * 用户是否认证
     */
    private int is_identifier;

    /**
     * 用户当前的位置纬度
     */
    private String latitude;

    /**
     * 用户当前的位置经度
     */
    private String longitude;

    /**
     * 用户的手机号码
     */
    private String phone;

    /**
     * 用户得小区编码
     */
    private String region_id;

    /**
     * 用户小区名
     */
    private String region_name;

    /**
     * 用户的电子钱包余额
     */
    private String rest_money;

    /**
     * 用户学校
     */
    private String schools;

    /**
     * An int with no field comment; toString writes it under the key show_edit as a bare number, 0
     * when unset.
     */
    private int show_edit;

    /**
     * 用户的生日
     */
    private String user_birthday;

    /**
     * 用户签名
     */
    private String user_detail;

    /**
     * 用户邮箱
     */
    private String user_email;

    /**
     * 用户id
     */
    private int user_id;
    /**
     * 用户的认证编码
     */
    private String user_identifier;

    /**
     * 用户的等级
     */
    private String user_level_name;

    /**
     * 用户等级的积分倍数
     */
    private float user_level_point_times;
    /**
     * 用户名
     */
    private String user_name;

    /**
     * 用户积分
     */
    private int user_point;

    /**
     * 用户的性别
     */
    private int user_sex;

    /**
     * A String with no field comment; toString writes it quoted under user_url, or as "" when
     * null.
     */
    private String user_url;

    /**
     * 网易云信的accid
     */
    private String yunxin_accid;
    /**
     * 网易云信token
     */
    private String yunxin_token;

    /**
     * 人脸校验
     */
    private int is_face;
    /**
     * 人脸校验
     */
    private String face_name;

    /**
     * 我的邀请码
     */
    private String invite_code;
    /**
     * 我的被邀请人id
     */
    private int invite_user_id;
    /**
     * 我的邀请码被邀请人
     */
    private String invite_user_code;
    /**
     * 我的被邀请人
     */
    private String invite_user_name;

    /**
     * toString does not write balance, so its value shows up through this getter but not in the
     * rendered text.
     */
    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    /**
     * Setter-before-getter order here and below is only layout; each pair still just stores and
     * returns the field.
     */
    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getAuthcode() {
        return authcode;
    }

    /**
     * An int, so toString writes it unquoted, for example "clock_time":0 when never set.
     */
    public void setClock_time(int clock_time) {
        this.clock_time = clock_time;
    }

    public int getClock_time() {
        return clock_time;
    }

    /**
     * The money amounts frozen_money and rest_money are Strings, while balance and gold_coin are
     * ints, so toString quotes the first two and prints the others as numbers.
     */
    public void setFrozen_money(String frozen_money) {
        this.frozen_money = frozen_money;
    }

    public String getFrozen_money() {
        return frozen_money;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setIs_identifier(int is_identifier) {
        this.is_identifier = is_identifier;
    }

    public int getIs_identifier() {
        return is_identifier;
    }

    /**
     * Latitude and longitude are Strings, so toString quotes them even when they hold numeric
     * text: 31.2 is written as "31.2".
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setRest_money(String rest_money) {
        this.rest_money = rest_money;
    }

    public String getRest_money() {
        return rest_money;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_detail(String user_detail) {
        this.user_detail = user_detail;
    }

    public String getUser_detail() {
        return user_detail;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_email() {
        return user_email;
    }

    /**
     * An int, so an unset id reads 0 and toString writes "user_id":0 rather than an empty string.
     */
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_identifier(String user_identifier) {
        this.user_identifier = user_identifier;
    }

    public String getUser_identifier() {
        return user_identifier;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_point(int user_point) {
        this.user_point = user_point;
    }

    public int getUser_point() {
        return user_point;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setYunxin_accid(String yunxin_accid) {
        this.yunxin_accid = yunxin_accid;
    }

    public String getYunxin_accid() {
        return yunxin_accid;
    }

    public void setYunxin_token(String yunxin_token) {
        this.yunxin_token = yunxin_token;
    }

    public String getYunxin_token() {
        return yunxin_token;
    }

    /**
     * A float: toString boxes it to Float and prints it with Float.toString, so 1.5f is written as
     * 1.5 and an unset value as 0.0.
     */
    public float getUser_level_point_times() {
        return user_level_point_times;
    }

    public void setUser_level_point_times(float user_level_point_times) {
        this.user_level_point_times = user_level_point_times;
    }

    public int getShow_edit() {
        return show_edit;
    }

    public void setShow_edit(int show_edit) {
        this.show_edit = show_edit;
    }

    public String getUser_level_name() {
        return user_level_name;
    }

    public void setUser_level_name(String user_level_name) {
        this.user_level_name = user_level_name;
    }

    public String getUser_url() {
        return user_url;
    }

    public void setUser_url(String user_url) {
        this.user_url = user_url;
    }

    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public String getSchools() {
        return schools;
    }

    public void setSchools(String schools) {
        this.schools = schools;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    /**
     * is_face and face_name share the same field comment, but is_face is an int written as a bare
     * number and face_name a String written quoted.
     */
    public int getIs_face() {
        return is_face;
    }

    public void setIs_face(int is_face) {
        this.is_face = is_face;
    }

    public String getFace_name() {
        return face_name;
    }

    public void setFace_name(String face_name) {
        this.face_name = face_name;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    /**
     * invite_user_id is an int, while invite_code, invite_user_code and invite_user_name are
     * Strings, so toString prints the id unquoted and the other three quoted.
     */
    public int getInvite_user_id() {
        return invite_user_id;
    }

    public void setInvite_user_id(int invite_user_id) {
        this.invite_user_id = invite_user_id;
    }

    public String getInvite_user_code() {
        return invite_user_code;
    }

    public void setInvite_user_code(String invite_user_code) {
        this.invite_user_code = invite_user_code;
    }

    public String getInvite_user_name() {
        return invite_user_name;
    }

    public void setInvite_user_name(String invite_user_name) {
        this.invite_user_name = invite_user_name;
    }

    /**
     * Builds the text by concatenation in one fixed key order, which differs from declaration
     * order, and writes every field declared here except balance. With user_id 7, phone null and
     * user_level_point_times 1.5f, the output begins {"user_id":7,"phone":"" and later contains
     * "user_level_point_times":1.5. The values are placed after the keys with no quotes of their
     * own because validValue supplies the quotes for Strings.
     */
    @Override
    public String toString() {
        // The first key has no leading comma and every later key has one. A new or moved key has
        // to keep that pattern, or the object text gains a stray comma or loses a separator.
        return "{" +
                "\"user_id\":" + validValue(user_id) +
                ",\"phone\":" + validValue(phone) +
                ",\"user_email\":" + validValue(user_email) +
                ",\"head_url\":" + validValue(head_url) +
                ",\"user_name\":" + validValue(user_name) +
                ",\"user_sex\":" + validValue(user_sex) +
                ",\"longitude\":" + validValue(longitude) +
                ",\"latitude\":" + validValue(latitude) +
                ",\"clock_time\":" + validValue(clock_time) +
                ",\"rest_money\":" + validValue(rest_money) +
                ",\"frozen_money\":" + validValue(frozen_money) +
                ",\"user_point\":" + validValue(user_point) +
                ",\"gold_coin\":" + validValue(gold_coin) +
                ",\"yunxin_accid\":" + validValue(yunxin_accid) +
                ",\"yunxin_token\":" + validValue(yunxin_token) +
                ",\"user_birthday\":" + validValue(user_birthday) +
                ",\"user_detail\":" + validValue(user_detail) +
                ",\"user_identifier\":" + validValue(user_identifier) +
                ",\"is_identifier\":" + validValue(is_identifier) +
                ",\"authcode\":" + validValue(authcode) +
                ",\"user_level_point_times\":" + validValue(user_level_point_times) +
                ",\"show_edit\":" + validValue(show_edit) +
                ",\"user_level_name\":" + validValue(user_level_name) +
                ",\"user_url\":" + validValue(user_url) +
                ",\"region_id\":" + validValue(region_id) +
                ",\"region_name\":" + validValue(region_name) +
                ",\"schools\":" + validValue(schools) +
                ",\"is_face\":" + validValue(is_face) +
                ",\"invite_code\":" + validValue(invite_code) +
                ",\"invite_user_id\":" + validValue(invite_user_id) +
                ",\"invite_user_code\":" + validValue(invite_user_code) +
                ",\"invite_user_name\":" + validValue(invite_user_name) +
                ",\"face_name\":" + validValue(face_name) +
                "}";
    }

    /**
     * Writes String values as JSON strings (quoted, with quotes, backslashes and line breaks
     * escaped) and turns null into an empty quoted string. Anything else, such as a boxed Integer
     * or Float, is returned unchanged, so the concatenation prints it with its own toString.
     */
    private Object validValue(Object value) {

        // instanceof is false for null, so a null String skips this branch and reaches the null
        // check below instead of going to GsonUtils.
        if (value instanceof String) {
            // The encoder's output already carries the surrounding quotes, for example hello
            // becomes "hello", which is why toString adds none around String values.
            value = GsonUtils.toJson(value, false);
        } else if (value == null) {
            // Only String fields can arrive here as null. The int and float arguments are
            // autoboxed before the call and are never null, so numbers always print as digits.
            value = "\"\"";
        }

        return value;
    }
}
