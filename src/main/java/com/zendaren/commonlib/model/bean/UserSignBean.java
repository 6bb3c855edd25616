/*
 * Wraps a sign-in list result: code and msg as Strings, plus a data object whose list holds one
 * ListBean per sign-in record. Every class only stores and returns values, with no checks or
 * conversions. DataBean and ListBean are static nested classes, so each can be created without an
 * enclosing instance. ListBean carries the same fields as UserAddSign.DataBean plus sign_for_day.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

/**
 * 描述：签到
 */

public class UserSignBean {

    /**
     * Kept as a String, so a numeric code is held as text here, the same as in UserAddSign.
     */
    private String code;
    private String msg;
    /**
     * null until setData is called, so calling getData().getList() on a fresh instance throws
     * NullPointerException.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Exists only to hold the list; reading records means going through getData() and then
     * getList(), and either step can yield null.
     */
    public static class DataBean {
        /**
         * null until setList is called. An empty list and a null list are different states, and a
         * caller iterating must handle both.
         */
        private List<ListBean> list;

        /**
         * Returns the stored list itself rather than a copy, so additions or removals by a caller
         * change this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static, so instances can be built without a DataBean; each one is a single record with
         * independent values and no ordering among list entries enforced here.
         */
        public static class ListBean {

            private int sign_in_id;
            private int user_id;
            private int sign_for_month;
            /**
             * The one field this record has that UserAddSign.DataBean lacks; otherwise the two
             * classes hold the same names and types.
             */
            private int sign_for_day;
            /**
             * The only text field in the record; add_time is an int, and nothing here converts
             * between them.
             */
            private String sign_time;
            private int sign_month_days;
            /**
             * change_user_point and change_gold_coin are separate ints with no link between them;
             * each reads 0 when unset.
             */
            private int change_user_point;
            private int change_gold_coin;
            private int sign_loop_days;
            private int sign_in_type;
            private int add_time;

            public int getSign_in_id() {
                return sign_in_id;
            }

            public void setSign_in_id(int sign_in_id) {
                this.sign_in_id = sign_in_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getChange_user_point() {
                return change_user_point;
            }

            public void setChange_user_point(int change_user_point) {
                this.change_user_point = change_user_point;
            }

            public int getChange_gold_coin() {
                return change_gold_coin;
            }

            public void setChange_gold_coin(int change_gold_coin) {
                this.change_gold_coin = change_gold_coin;
            }

            public String getSign_time() {
                return sign_time;
            }

            public void setSign_time(String sign_time) {
                this.sign_time = sign_time;
            }

            public int getSign_month_days() {
                return sign_month_days;
            }

            public void setSign_month_days(int sign_month_days) {
                this.sign_month_days = sign_month_days;
            }

            public int getSign_loop_days() {
                return sign_loop_days;
            }

            public void setSign_loop_days(int sign_loop_days) {
                this.sign_loop_days = sign_loop_days;
            }

            public int getSign_in_type() {
                return sign_in_type;
            }

            public void setSign_in_type(int sign_in_type) {
                this.sign_in_type = sign_in_type;
            }

            public int getSign_for_month() {
                return sign_for_month;
            }

            public void setSign_for_month(int sign_for_month) {
                this.sign_for_month = sign_for_month;
            }

            public int getAdd_time() {
                return add_time;
            }

            public void setAdd_time(int add_time) {
                this.add_time = add_time;
            }

            /**
             * Getter and setter for sign_for_day come last even though the field is declared
             * fourth; order here has no effect on behavior.
             */
            public int getSign_for_day() {
                return sign_for_day;
            }

            public void setSign_for_day(int sign_for_day) {
                this.sign_for_day = sign_for_day;
            }
        }
    }
}
