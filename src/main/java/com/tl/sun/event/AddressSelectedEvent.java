package com.tl.sun.event;

import com.tl.sun.model.ModelCity;

/**
 * A city picked in the address dialog, for the senior-mode list of that page ("ip",
 * "collection", "record"), as "1" a chosen city or "2" a shielded one.
 */
public class AddressSelectedEvent {
    private final ModelCity city;
    private final String modelType;
    private final String selectType;

    public AddressSelectedEvent(ModelCity city, String modelType, String selectType) {
        this.city = city;
        this.modelType = modelType;
        this.selectType = selectType;
    }

    public ModelCity getCity() {
        return city;
    }

    public String getModelType() {
        return modelType;
    }

    public String getSelectType() {
        return selectType;
    }
}
