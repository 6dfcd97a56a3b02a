/*
 * Holds one smart lock's record as a plain mutable object: text fields identify the lock (address,
 * name, room, two passwords) and Integer fields carry its settings and states. It is filled either
 * all at once through the twelve-argument constructor or piecemeal through setters after the
 * no-argument constructor, and read back through getters. No method validates, converts or links
 * fields, so each value comes back exactly as it was last set. Fields have package access, so code
 * in the same package can also read or write them directly, bypassing the accessors.
 */
package com.jaltario.database;

public class VsmartLock {
	
	String address;
	String name;
	String roomId;
	String touchPadPassword;
	String lockPassword;
	/**
	 * Integer rather than int, so each of these can be null when not yet set; unboxing a null one
	 * into an int throws NullPointerException.
	 */
	Integer autoLock;
	Integer priLockStatus;
	Integer secLockStatus;
	Integer stuckStatus;
	Integer motorPosition;
	Integer alarmMode;
	Integer enterPass;
	
	/**
	 * Leaves every field null; callers must fill what they need through the setters.
	 */
	public VsmartLock() {

    }
	
	/**
	 * Assigns each argument unchanged, in parameter order; since five adjacent parameters are
	 * String and seven are Integer, swapping two of the same type still compiles and silently
	 * stores values in the wrong fields.
	 */
	public VsmartLock(String address, String name, String roomId, String touchPadPassword, String lockPassword,
			Integer autoLock, Integer priLockStatus, Integer secLockStatus, Integer stuckStatus, Integer motorPosition,
			Integer alarmMode, Integer enterPass) {
		
		this.address = address;
		this.name = name;
		this.roomId = roomId;
		this.touchPadPassword = touchPadPassword;
		this.lockPassword = lockPassword;
		this.autoLock = autoLock;
		this.priLockStatus = priLockStatus;
		this.secLockStatus = secLockStatus;
		this.stuckStatus = stuckStatus;
		this.motorPosition = motorPosition;
		this.alarmMode = alarmMode;
		this.enterPass = enterPass;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getTouchPadPassword() {
		return touchPadPassword;
	}

	public void setTouchPadPassword(String touchPadPassword) {
		this.touchPadPassword = touchPadPassword;
	}

	public String getLockPassword() {
		return lockPassword;
	}

	public void setLockPassword(String lockPassword) {
		this.lockPassword = lockPassword;
	}

	public Integer getAutoLock() {
		return autoLock;
	}

	public void setAutoLock(Integer autoLock) {
		this.autoLock = autoLock;
	}

	public Integer getPriLockStatus() {
		return priLockStatus;
	}

	public void setPriLockStatus(Integer priLockStatus) {
		this.priLockStatus = priLockStatus;
	}

	public Integer getSecLockStatus() {
		return secLockStatus;
	}

	public void setSecLockStatus(Integer secLockStatus) {
		this.secLockStatus = secLockStatus;
	}

	public Integer getStuckStatus() {
		return stuckStatus;
	}

	public void setStuckStatus(Integer stuckStatus) {
		this.stuckStatus = stuckStatus;
	}

	public Integer getMotorPosition() {
		return motorPosition;
	}

	public void setMotorPosition(Integer motorPosition) {
		this.motorPosition = motorPosition;
	}

	public Integer getAlarmMode() {
		return alarmMode;
	}

	public void setAlarmMode(Integer alarmMode) {
		this.alarmMode = alarmMode;
	}

	public Integer getEnterPass() {
		return enterPass;
	}

	public void setEnterPass(Integer enterPass) {
		this.enterPass = enterPass;
	}
	
}
