package com.jaltario.database;

/**
 * A temperature, humidity, light or gas sensor, keyed by sensorId.
 * Entity mapped to table "VSTSENSOR".
 */
public class VSTSensor {

    /** Sensor kind 0..3; stored as INTEGER so that Type.eq("00") matches 0. */
    private Integer type;
    /** Second constructor argument (always 1); its name is not used by the code. */
    private Integer activeMode;
    private String sensorId;
    private String roomId;
    private Integer sensorValue;
    private String gateway;

    public VSTSensor(Integer type, Integer activeMode, String sensorId, String roomId, Integer sensorValue, String gateway) {
        this.type = type;
        this.activeMode = activeMode;
        this.sensorId = sensorId;
        this.roomId = roomId;
        this.sensorValue = sensorValue;
        this.gateway = gateway;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getActiveMode() {
        return activeMode;
    }

    public void setActiveMode(Integer activeMode) {
        this.activeMode = activeMode;
    }

    public String getSensorId() {
        return sensorId;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getSensorValue() {
        return sensorValue;
    }

    public void setSensorValue(Integer sensorValue) {
        this.sensorValue = sensorValue;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
}
