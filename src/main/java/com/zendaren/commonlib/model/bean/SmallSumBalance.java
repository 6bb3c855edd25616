/*
 * Models a small-change record reply: a code and message envelope around a data object whose list
 * holds one entry per record. Only the payload has a getter; code and msg have none. Each entry
 * keeps its description, date and amount as strings.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

/**
 * 描述：零钱记录; is_income 1 is an income, else a spending.
 */
public class SmallSumBalance {

    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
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
            /**
             * The amount is text, left for the caller to format or parse.
             */
            private String capital_change_money;

            public String getCapital_str_bd() {
                return capital_str_bd;
            }

            public String getAdd_date() {
                return add_date;
            }

            public int getIs_income() {
                return is_income;
            }

            public String getCapital_change_money() {
                return capital_change_money;
            }
        }
    }
}
