/*
 * Holds one VSTSENSOR_ALARM row as a mutable bean keyed by deviceId. Its Integer and String fields
 * may be null, while status is a primitive int and so is always present.
 */
package com.jaltario.database;

/**
 * An anti-theft device (fence or tag) of a gateway, keyed by deviceId.
 * Entity mapped to table "VSTSENSOR_ALARM".
 */
public class VSTSensorAlarm {

    /**
     * Primary key; VSTSensorAlarmDao.hasKey reports an entity with a null deviceId as having no
     * key.
     */
    private String deviceId;
    private Integer deviceType;
    private String deviceName;
    private String gatewayAddress;
    private Integer isAlert;
    private String roomId;
    /** Primitive, so rows inserted without a status read back as 0. */
    private int status;

    /**
     * The only constructor, so VSTSensorAlarmDao.readEntity creates an empty alarm and fills it
     * through the setters.
     */
    public VSTSensorAlarm() {
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGatewayAddress() {
        return gatewayAddress;
    }

    public void setGatewayAddress(String gatewayAddress) {
        this.gatewayAddress = gatewayAddress;
    }

    public Integer getIsAlert() {
        return isAlert;
    }

    public void setIsAlert(Integer isAlert) {
        this.isAlert = isAlert;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
