/*
 * Holds one row of the VSTMOTION table. The text motionId is the primary key; roomId, gateway and
 * name are strings; motionValue and activeMode are nullable Integers. VSTMotionDao builds it with
 * the six-argument constructor or updates it through the setters.
 */
package com.jaltario.database;

/**
 * A motion sensor, keyed by motionId.
 * Entity mapped to table "VSTMOTION".
 */
public class VSTMotion {

    private String motionId;
    private String roomId;
    private Integer motionValue;
    private String gateway;
    private Integer activeMode;
    private String name;

    /**
     * Every field starts null, so VSTMotionDao.hasKey returns false until setMotionId gives the
     * entity a key.
     */
    public VSTMotion() {
    }

    /**
     * Parameters follow the column order VSTMotionDao reads, offsets 0 to 5.
     */
    public VSTMotion(String motionId, String roomId, Integer motionValue, String gateway, Integer activeMode, String name) {
        this.motionId = motionId;
        this.roomId = roomId;
        this.motionValue = motionValue;
        this.gateway = gateway;
        this.activeMode = activeMode;
        this.name = name;
    }

    public String getMotionId() {
        return motionId;
    }

    public void setMotionId(String motionId) {
        this.motionId = motionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getMotionValue() {
        return motionValue;
    }

    public void setMotionValue(Integer motionValue) {
        this.motionValue = motionValue;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public Integer getActiveMode() {
        return activeMode;
    }

    public void setActiveMode(Integer activeMode) {
        this.activeMode = activeMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
