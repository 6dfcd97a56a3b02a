/*
 * Holds one row of the VSTCAMERA table as fifteen nullable fields with getters and setters and no
 * logic of its own. VSTCameraDao fills it through the all-arguments constructor when reading a
 * row, and reads it back through the getters when binding an insert or update.
 */
package com.jaltario.database;

/**
 * An IP camera; id is autoincremented when inserted as null.
 * Entity mapped to table "VSTCAMERA".
 */
public class VSTCamera {

    /**
     * Null until the row is inserted; VSTCameraDao then sets it to the SQLite row id, and hasKey
     * reports false while it is null.
     */
    private Long id;
    private String name;
    private String cameraIp;
    /**
     * Boxed so that a NULL PORT column survives a write and read; VSTCameraDao reads it with
     * getInt and binds it with bindLong.
     */
    private Integer port;
    private String user;
    private String password;
    private String roomId;
    private String roomName;
    /**
     * The stream and movement strings are stored and returned exactly as given; nothing here
     * interprets them.
     */
    private String streamVideo;
    private String moveUp;
    private String moveDown;
    private String moveLeft;
    private String moveRight;
    private String stopMove;
    private String downdloadImage;

    /**
     * Parameter order matches the column order in VSTCameraDao.Properties, from 0 for id to 14 for
     * downdloadImage, because readEntity passes cursor columns by position. Reordering these
     * parameters would silently swap String values of the same type.
     */
    public VSTCamera(Long id, String name, String cameraIp, Integer port, String user, String password, String roomId, String roomName, String streamVideo, String moveUp, String moveDown, String moveLeft, String moveRight, String stopMove, String downdloadImage) {
        this.id = id;
        this.name = name;
        this.cameraIp = cameraIp;
        this.port = port;
        this.user = user;
        this.password = password;
        this.roomId = roomId;
        this.roomName = roomName;
        this.streamVideo = streamVideo;
        this.moveUp = moveUp;
        this.moveDown = moveDown;
        this.moveLeft = moveLeft;
        this.moveRight = moveRight;
        this.stopMove = stopMove;
        this.downdloadImage = downdloadImage;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by VSTCameraDao.updateKeyAfterInsert with the new row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCameraIp() {
        return cameraIp;
    }

    public void setCameraIp(String cameraIp) {
        this.cameraIp = cameraIp;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getStreamVideo() {
        return streamVideo;
    }

    public void setStreamVideo(String streamVideo) {
        this.streamVideo = streamVideo;
    }

    public String getMoveUp() {
        return moveUp;
    }

    public void setMoveUp(String moveUp) {
        this.moveUp = moveUp;
    }

    public String getMoveDown() {
        return moveDown;
    }

    public void setMoveDown(String moveDown) {
        this.moveDown = moveDown;
    }

    public String getMoveLeft() {
        return moveLeft;
    }

    public void setMoveLeft(String moveLeft) {
        this.moveLeft = moveLeft;
    }

    public String getMoveRight() {
        return moveRight;
    }

    public void setMoveRight(String moveRight) {
        this.moveRight = moveRight;
    }

    public String getStopMove() {
        return stopMove;
    }

    public void setStopMove(String stopMove) {
        this.stopMove = stopMove;
    }

    public String getDowndloadImage() {
        return downdloadImage;
    }

    public void setDowndloadImage(String downdloadImage) {
        this.downdloadImage = downdloadImage;
    }
}
