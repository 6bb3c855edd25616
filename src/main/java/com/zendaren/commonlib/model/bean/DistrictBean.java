/*
 * A district inside a DivisionBean: its name plus region_id and parent_id, exposed only through
 * getters.
 */
package com.zendaren.commonlib.model.bean;

/**
 * A district inside a DivisionBean.
 */
public class DistrictBean extends BaseBean {

    private String district;
    private int region_id;
    private int parent_id;

    public String getDistrict() {
        return district;
    }

    public int getRegion_id() {
        return region_id;
    }

    public int getParent_id() {
        return parent_id;
    }
}
