/*
 * Holds one tab record as a Serializable BaseBean, with plain getters and setters over its id,
 * name and long generated time. Unset fields read as 0 or null.
 */
package com.zendaren.commonlib.model.bean;

public class TabListDataBean extends BaseBean {

    private int tab_id;//标签id
    private String name;//标签名
    private long generated_time;//标签生成时间

    public int getTab_id() {
        return tab_id;
    }

    public void setTab_id(int tab_id) {
        this.tab_id = tab_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getGenerated_time() {
        return generated_time;
    }

    public void setGenerated_time(long generated_time) {
        this.generated_time = generated_time;
    }
}
