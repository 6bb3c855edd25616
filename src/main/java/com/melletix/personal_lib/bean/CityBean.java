package com.melletix.personal_lib.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * One row of the region picker: a province (division) or one of its districts, shown by name.
 */
public class CityBean implements IPickerViewData {

    private int id;
    private String name;
    //所属省的id,省本身为0
    private int parentId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
