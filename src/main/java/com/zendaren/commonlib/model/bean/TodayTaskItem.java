/*
 * Holds one daily task as plain fields with paired getters and setters and no logic of its own:
 * text for its title and detail, int counters for coins, status and rule numbers, and a list of
 * TodayTaskRule entries. Nothing is validated or derived. Each setter stores the value as given,
 * and each getter returns it. Unset ints read as 0, and unset Strings and the rule list read as
 * null.
 */
package com.zendaren.commonlib.model.bean;

import java.util.ArrayList;

/**
 * 描述：签到
 */

public class TodayTaskItem {

    /**
     * Held as a String, while TodayTaskRule keeps a field of the same name as an int, so matching
     * an item to its rules needs a conversion between the two.
     */
    private String user_task_id;
    private int task_type;
    private String task_name_detail;
    private String task_name_title;
    private int task_coin;
    private int task_status;
    /**
     * Stored apart from rule_number and from the per-rule maximums in the rule list; nothing here
     * relates them or keeps rule_number within this value.
     */
    private int rule_number_max;
    private int rule_number;
    private int can_coin;
    private int now_coin;
    /**
     * null until setRule is called, so a caller has to check it before iterating.
     */
    private ArrayList<TodayTaskRule> rule;

    public String getUser_task_id() {
        return user_task_id;
    }

    public void setUser_task_id(String user_task_id) {
        this.user_task_id = user_task_id;
    }

    public int getTask_type() {
        return task_type;
    }

    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public String getTask_name_detail() {
        return task_name_detail;
    }

    public void setTask_name_detail(String task_name_detail) {
        this.task_name_detail = task_name_detail;
    }

    public String getTask_name_title() {
        return task_name_title;
    }

    public void setTask_name_title(String task_name_title) {
        this.task_name_title = task_name_title;
    }

    public int getTask_coin() {
        return task_coin;
    }

    public void setTask_coin(int task_coin) {
        this.task_coin = task_coin;
    }

    public int getTask_status() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public int getRule_number_max() {
        return rule_number_max;
    }

    public void setRule_number_max(int rule_number_max) {
        this.rule_number_max = rule_number_max;
    }

    public int getRule_number() {
        return rule_number;
    }

    public void setRule_number(int rule_number) {
        this.rule_number = rule_number;
    }

    public int getCan_coin() {
        return can_coin;
    }

    public void setCan_coin(int can_coin) {
        this.can_coin = can_coin;
    }

    public int getNow_coin() {
        return now_coin;
    }

    public void setNow_coin(int now_coin) {
        this.now_coin = now_coin;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it shows up in
     * this item.
     */
    public ArrayList<TodayTaskRule> getRule() {
        return rule;
    }

    public void setRule(ArrayList<TodayTaskRule> rule) {
        this.rule = rule;
    }
}
