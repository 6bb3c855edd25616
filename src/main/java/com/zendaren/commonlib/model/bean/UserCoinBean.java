/*
 * Models a friends' coin ranking reply: a code and message envelope around data whose list holds
 * one ranked row per friend. Only the payload has a getter. Each row gives its rank, name, coin
 * total as text and avatar url.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

/**
 * 描述：好友金币排行; isMe 1 marks the user's own row.
 */
public class UserCoinBean {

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
            private int ranking;
            private String user_name;
            /**
             * Coin totals arrive as text; parse them before comparing or summing, since string
             * order puts "9" after "10".
             */
            private String all_coin;
            private String head_url;
            private int isMe;

            public int getRanking() {
                return ranking;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getAll_coin() {
                return all_coin;
            }

            public String getHead_url() {
                return head_url;
            }

            public int getIsMe() {
                return isMe;
            }
        }
    }
}
