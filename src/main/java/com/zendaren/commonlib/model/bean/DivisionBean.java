/*
 * Holds one division entry as a Serializable BaseBean: its division name, an int region_id, and a
 * son_list of DistrictBean children.
 */
package com.zendaren.commonlib.model.bean;

import java.util.List;

public class DivisionBean  extends BaseBean {
    private  String  division;

    private  int    region_id    ;
    /**
     * Java serialization of this bean succeeds only if this list and every element in it are
     * serializable too.
     */
    private List<DistrictBean> son_list;

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public int getRegion_id() {
        return region_id;
    }

    public void setRegion_id(int region_id) {
        this.region_id = region_id;
    }

    public List<DistrictBean> getSon_list() {
        return son_list;
    }

    public void setSon_list(List<DistrictBean> son_list) {
        this.son_list = son_list;
    }
}
