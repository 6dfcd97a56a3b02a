package com.jaltario.database;

/**
 * The pin state of a sensor tag, keyed by address.
 * Entity mapped to table "VSTPIN_SENSOR_TAG".
 */
public class VSTPinSensorTag {

    private String address;
    private Integer value;

    public VSTPinSensorTag(String address, Integer value) {
        this.address = address;
        this.value = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
