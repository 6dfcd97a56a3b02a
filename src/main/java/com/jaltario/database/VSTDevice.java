/*
 * Plain data holder for one device row: name, id, type, room, on/off state, dimming flag and
 * value, child text and lock flag. Its getters and setters store values as given.
 */
package com.jaltario.database;

public class VSTDevice {
	String name;
	/**
	 * Matched by prefix in the controller's deleteFenceAndAlarmDevice, so ids sharing a leading
	 * address are removed together.
	 */
	String deviceId;
	/**
	 * The numeric fields are boxed Integers, so they may be null, and unboxing a null one throws
	 * NullPointerException.
	 */
	Integer type;
	String roomId;
	Integer deviceOnOff;
	Integer isDimming;
	Integer dimmingValue;
	String child;
	Integer isLock;
	public VSTDevice(String name, String deviceId, Integer type, String roomId,
			Integer deviceOnOff, Integer isDimming, Integer dimmingValue,
			String child, Integer isLock) {
		this.name = name;
		this.deviceId = deviceId;
		this.type = type;
		this.roomId = roomId;
		this.deviceOnOff = deviceOnOff;
		this.isDimming = isDimming;
		this.dimmingValue = dimmingValue;
		this.child = child;
		this.isLock = isLock;
	}
	/**
	 * Leaves every field null until the setters fill them.
	 */
	public VSTDevice() {
	}
	public String getName() {
		return this.name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDeviceId() {
		return this.deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public Integer getType() {
		return this.type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getRoomId() {
		return this.roomId;
	}
	public void setRoomId(String roomId) {
		this.roomId = roomId;
	}
	public Integer getDeviceOnOff() {
		return this.deviceOnOff;
	}
	public void setDeviceOnOff(Integer deviceOnOff) {
		this.deviceOnOff = deviceOnOff;
	}
	public Integer getIsDimming() {
		return this.isDimming;
	}
	public void setIsDimming(Integer isDimming) {
		this.isDimming = isDimming;
	}
	public Integer getDimmingValue() {
		return this.dimmingValue;
	}
	public void setDimmingValue(Integer dimmingValue) {
		this.dimmingValue = dimmingValue;
	}
	public String getChild() {
		return this.child;
	}
	public void setChild(String child) {
		this.child = child;
	}
	public Integer getIsLock() {
		return this.isLock;
	}
	public void setIsLock(Integer isLock) {
		this.isLock = isLock;
	}
	
}
