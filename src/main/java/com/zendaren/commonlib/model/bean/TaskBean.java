/*
 * Holds a task-list response: a String code, a msg, and a DataBean with two lists, list_daily and
 * list_new. Each list holds its own entry class, ListDailyBean or ListNewBean. The two classes
 * carry the same eight fields: a user task id, a type, two keys, a title, a detail text, a coin
 * amount and a status. Nothing here is Serializable or a BaseBean, and every getter returns the
 * stored field as is. An unset list or String therefore reads as null, and an unset number as 0.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

public class TaskBean {


    /**
     * code : 200
     * msg :
     * data : {"list_daily":[{"user_task_id":2,"task_type":1,"task_key":"daly_share","task_trans_key":"daly_share","task_name_title":"分享","task_name_detail":"分享你的作品","task_coin":1,"user_task_status":1},{"user_task_id":2,"task_type":1,"task_key":"daly_share","task_trans_key":"daly_share","task_name_title":"分享","task_name_detail":"分享你的作品","task_coin":1,"user_task_status":1}],"list_new":[{"user_task_id":2,"task_type":2,"task_key":"new_personage","task_trans_key":"new_personage","task_name_title":"完善个人资料","task_name_detail":"任务描述","task_coin":1,"user_task_status":1}]}
     */

    private String code;
    private String msg;
    /**
     * data is null until setData runs, and even after that each list inside it still needs its own
     * null check.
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
     * Groups the two task lists, which are set independently, so one can be null or empty while
     * the other has entries.
     */
    public static class DataBean {
        /**
         * list_daily and list_new use different element types, so a single loop cannot walk both
         * without first converting one of them.
         */
        private List<ListDailyBean> list_daily;
        private List<ListNewBean> list_new;

        /**
         * Returns the stored list itself rather than a copy, so adding to or removing from the
         * result changes this bean.
         */
        public List<ListDailyBean> getList_daily() {
            return list_daily;
        }

        public void setList_daily(List<ListDailyBean> list_daily) {
            this.list_daily = list_daily;
        }

        public List<ListNewBean> getList_new() {
            return list_new;
        }

        public void setList_new(List<ListNewBean> list_new) {
            this.list_new = list_new;
        }

        /**
         * One entry of list_daily. task_type is a plain int with no check here, so nothing ties a
         * daily entry to the value 1 shown in the sample.
         */
        public static class ListDailyBean {
            /**
             * user_task_id : 2
             * task_type : 1
             * task_key : daly_share
             * task_trans_key : daly_share
             * task_name_title : 分享
             * task_name_detail : 分享你的作品
             * task_coin : 1
             * user_task_status : 1
             */

            private int user_task_id;
            private int task_type;
            /**
             * task_key and task_trans_key are separate fields even though the sample gives them
             * the same text, so code must read the one it actually needs.
             */
            private String task_key;
            private String task_trans_key;
            private String task_name_title;
            private String task_name_detail;
            /**
             * task_coin is a whole number (1 in the sample), so fractional amounts cannot be held.
             */
            private int task_coin;
            private int user_task_status;

            public int getUser_task_id() {
                return user_task_id;
            }

            public void setUser_task_id(int user_task_id) {
                this.user_task_id = user_task_id;
            }

            public int getTask_type() {
                return task_type;
            }

            public void setTask_type(int task_type) {
                this.task_type = task_type;
            }

            public String getTask_key() {
                return task_key;
            }

            public void setTask_key(String task_key) {
                this.task_key = task_key;
            }

            public String getTask_trans_key() {
                return task_trans_key;
            }

            public void setTask_trans_key(String task_trans_key) {
                this.task_trans_key = task_trans_key;
            }

            public String getTask_name_title() {
                return task_name_title;
            }

            public void setTask_name_title(String task_name_title) {
                this.task_name_title = task_name_title;
            }

            public String getTask_name_detail() {
                return task_name_detail;
            }

            public void setTask_name_detail(String task_name_detail) {
                this.task_name_detail = task_name_detail;
            }

            public int getTask_coin() {
                return task_coin;
            }

            public void setTask_coin(int task_coin) {
                this.task_coin = task_coin;
            }

            public int getUser_task_status() {
                return user_task_status;
            }

            public void setUser_task_status(int user_task_status) {
                this.user_task_status = user_task_status;
            }
        }

        /**
         * Repeats ListDailyBean's eight fields in a separate class. A value of one type cannot be
         * passed where the other is expected, and any field change has to be made in both.
         */
        public static class ListNewBean {
            /**
             * user_task_id : 2
             * task_type : 2
             * task_key : new_personage
             * task_trans_key : new_personage
             * task_name_title : 完善个人资料
             * task_name_detail : 任务描述
             * task_coin : 1
             * user_task_status : 1
             */

            private int user_task_id;
            private int task_type;
            private String task_key;
            private String task_trans_key;
            private String task_name_title;
            private String task_name_detail;
            private int task_coin;
            private int user_task_status;

            public int getUser_task_id() {
                return user_task_id;
            }

            public void setUser_task_id(int user_task_id) {
                this.user_task_id = user_task_id;
            }

            public int getTask_type() {
                return task_type;
            }

            public void setTask_type(int task_type) {
                this.task_type = task_type;
            }

            public String getTask_key() {
                return task_key;
            }

            public void setTask_key(String task_key) {
                this.task_key = task_key;
            }

            public String getTask_trans_key() {
                return task_trans_key;
            }

            public void setTask_trans_key(String task_trans_key) {
                this.task_trans_key = task_trans_key;
            }

            public String getTask_name_title() {
                return task_name_title;
            }

            public void setTask_name_title(String task_name_title) {
                this.task_name_title = task_name_title;
            }

            public String getTask_name_detail() {
                return task_name_detail;
            }

            public void setTask_name_detail(String task_name_detail) {
                this.task_name_detail = task_name_detail;
            }

            public int getTask_coin() {
                return task_coin;
            }

            public void setTask_coin(int task_coin) {
                this.task_coin = task_coin;
            }

            /**
             * Returns the raw int status. Without a setter call it is 0, a value the sample does
             * not show.
             */
            public int getUser_task_status() {
                return user_task_status;
            }

            public void setUser_task_status(int user_task_status) {
                this.user_task_status = user_task_status;
            }
        }
    }
}
