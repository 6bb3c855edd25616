/*
 * Models the gold-coin record response: code and msg wrap data, whose list holds one ListBean per
 * record. Only data and the ListBean fields have getters. toString prints code, msg and the list.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

/**
 * 描述：金币记录; is_income 1 is an income, else a spending.
 */
public class GoldRecordBean {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints list=null when data is absent, e.g. GoldRecordBean{code='200', msg='ok',
        // list=null}, so printing a response without data does not throw.
        return "GoldRecordBean{code='" + code + "', msg='" + msg + "', list=" + (data == null ? null : data.list) + "}";
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String capital_str_bd;
            private String add_date;
            private int is_income;
            private String capital_change_coin;

            public String getCapital_str_bd() {
                return capital_str_bd;
            }

            public String getAdd_date() {
                return add_date;
            }

            public int getIs_income() {
                return is_income;
            }

            public String getCapital_change_coin() {
                return capital_change_coin;
            }

            @Override
            public String toString() {
                // Joins the four fields with single spaces in declaration order. For example, an
                // income record prints its description, date, 1 and the coin amount.
                return capital_str_bd + " " + add_date + " " + is_income + " " + capital_change_coin;
            }
        }
    }
}
