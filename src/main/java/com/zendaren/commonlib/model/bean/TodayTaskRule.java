/*
 * Holds one rule row for a task as int and String fields with matching getters and setters, and
 * does nothing beyond storing and returning values. TodayTaskItem keeps a list of these. All ints
 * read 0 and both Strings read null until they are set.
 */
package com.zendaren.commonlib.model.bean;

public class TodayTaskRule {

    private int signin_rule_id;
    /**
     * An int here, unlike the String user_task_id on TodayTaskItem, so comparing the two takes a
     * conversion.
     */
    private int user_task_id;
    private String signin_rule_name;
    private String signin_rule_key;
    private int give_type;
    /**
     * rule_number_min and rule_number_max are set independently; nothing here checks that the
     * minimum is not above the maximum.
     */
    private int rule_number_min;
    private int rule_number_max;
    /**
     * A plain int with no range check, so a negative value is stored as given.
     */
    private int give_gold_coin;
    private int rule_level;
    private int give_type_status;

    public int getSignin_rule_id() {
        return signin_rule_id;
    }

    public void setSignin_rule_id(int signin_rule_id) {
        this.signin_rule_id = signin_rule_id;
    }

    public int getUser_task_id() {
        return user_task_id;
    }

    public void setUser_task_id(int user_task_id) {
        this.user_task_id = user_task_id;
    }

    public String getSignin_rule_name() {
        return signin_rule_name;
    }

    public void setSignin_rule_name(String signin_rule_name) {
        this.signin_rule_name = signin_rule_name;
    }

    public String getSignin_rule_key() {
        return signin_rule_key;
    }

    public void setSignin_rule_key(String signin_rule_key) {
        this.signin_rule_key = signin_rule_key;
    }

    public int getGive_type() {
        return give_type;
    }

    public void setGive_type(int give_type) {
        this.give_type = give_type;
    }

    public int getRule_number_min() {
        return rule_number_min;
    }

    public void setRule_number_min(int rule_number_min) {
        this.rule_number_min = rule_number_min;
    }

    public int getRule_number_max() {
        return rule_number_max;
    }

    public void setRule_number_max(int rule_number_max) {
        this.rule_number_max = rule_number_max;
    }

    public int getGive_gold_coin() {
        return give_gold_coin;
    }

    public void setGive_gold_coin(int give_gold_coin) {
        this.give_gold_coin = give_gold_coin;
    }

    public int getRule_level() {
        return rule_level;
    }

    public void setRule_level(int rule_level) {
        this.rule_level = rule_level;
    }

    public int getGive_type_status() {
        return give_type_status;
    }

    public void setGive_type_status(int give_type_status) {
        this.give_type_status = give_type_status;
    }
}
