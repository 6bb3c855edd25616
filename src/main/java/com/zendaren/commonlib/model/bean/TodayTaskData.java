/*
 * Wraps an ArrayList of TodayTaskItem entries; getList returns that list itself, or null before
 * setList runs.
 */
package com.zendaren.commonlib.model.bean;

import java.util.ArrayList;

public class TodayTaskData {

    private ArrayList<TodayTaskItem> list;

    public ArrayList<TodayTaskItem> getList() {
        return list;
    }

    public void setList(ArrayList<TodayTaskItem> list) {
        this.list = list;
    }
}
