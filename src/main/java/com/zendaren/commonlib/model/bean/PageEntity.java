/*
 * Carries one page of a list of any element type, together with the paging values of the request
 * that fetched it. Every field has a plain getter and setter, and the list is null until it is
 * set.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

/**
 * One page of a list and the request that fetched it.
 */
public class PageEntity<T> {

    private int page;
    private int pagesize;
    private int taskFlag;
    private List<T> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getTaskFlag() {
        return taskFlag;
    }

    public void setTaskFlag(int taskFlag) {
        this.taskFlag = taskFlag;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
