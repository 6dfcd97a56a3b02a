/*
 * Holds one row of the VSTNODE table. The text address is the primary key, and the four other text
 * fields are type, roomId, roomName and checkSum. VSTNodeDao creates it with the five-argument
 * constructor or refreshes it through the setters.
 */
package com.jaltario.database;

/**
 * A node (physical module), keyed by its address.
 * Entity mapped to table "VSTNODE".
 */
public class VSTNode {

    private String address;
    private String type;
    private String roomId;
    private String roomName;
    private String checkSum;

    /**
     * All fields stay null until set; VSTNodeDao.hasKey is false until setAddress is called.
     */
    public VSTNode() {
    }

    /**
     * Argument order matches VSTNodeDao's cursor offsets 0 to 4.
     */
    public VSTNode(String address, String type, String roomId, String roomName, String checkSum) {
        this.address = address;
        this.type = type;
        this.roomId = roomId;
        this.roomName = roomName;
        this.checkSum = checkSum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }
}
