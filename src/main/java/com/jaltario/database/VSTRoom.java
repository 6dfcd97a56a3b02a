/*
 * Holds one VSTROOM row as a mutable bean whose roomId serves as the primary key. The other five
 * fields are nullable wrappers or strings, and they hold null wherever the stored column is NULL.
 */
package com.jaltario.database;

/**
 * A room, keyed by roomId.
 * Entity mapped to table "VSTROOM".
 */
public class VSTRoom {

    private String name;
    /**
     * Primary key of the table; VSTRoomDao.hasKey treats a null value as an entity without a key.
     */
    private String roomId;
    private Integer type;
    private Integer alertMode;
    private Integer alertOnOff;
    private String image;

    /**
     * Lets an empty room be built and then filled through the setters.
     */
    public VSTRoom() {
    }

    /**
     * The argument order is the column order in which VSTRoomDao.readEntity passes values.
     */
    public VSTRoom(String name, String roomId, Integer type, Integer alertMode, Integer alertOnOff, String image) {
        this.name = name;
        this.roomId = roomId;
        this.type = type;
        this.alertMode = alertMode;
        this.alertOnOff = alertOnOff;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getAlertMode() {
        return alertMode;
    }

    public void setAlertMode(Integer alertMode) {
        this.alertMode = alertMode;
    }

    public Integer getAlertOnOff() {
        return alertOnOff;
    }

    public void setAlertOnOff(Integer alertOnOff) {
        this.alertOnOff = alertOnOff;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
