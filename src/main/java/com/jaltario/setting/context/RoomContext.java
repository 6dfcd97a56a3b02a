/*
 * Mutable holder for one room's id, name, alert flag, alert mode and its list of ODeviceContext
 * entries. The no-argument constructor starts with an empty device list. The full constructor
 * stores whatever list it is given, including null.
 */
package com.jaltario.setting.context;

import com.jaltario.setting.context.object.ODeviceContext;

import java.util.ArrayList;

public class RoomContext 
{
	private String roomId;
	private String roomName;
	private boolean isAlert;
	private int alertMode;
	private ArrayList<ODeviceContext> listDevice;
	
	public RoomContext()
	{
		listDevice = new ArrayList<ODeviceContext>();
	}
	
	public RoomContext(String roomId, String roomName, boolean isAlert, int alertMode, ArrayList<ODeviceContext> listDevice){
		setRoomId(roomId);
		setRoomName(roomName);
		setAlert(isAlert);
		setAlertMode(alertMode);
		setListDevice(listDevice);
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

	public boolean isAlert() {
		return isAlert;
	}

	public void setAlert(boolean isAlert) {
		this.isAlert = isAlert;
	}

	public int getAlertMode() {
		return alertMode;
	}

	public void setAlertMode(int alertMode) {
		this.alertMode = alertMode;
	}

	public ArrayList<ODeviceContext> getListDevice() {
		return listDevice;
	}

	/**
	 * Keeps the given list reference rather than a copy, so changes made through the caller's list
	 * or through getListDevice show up in both places.
	 */
	public void setListDevice(ArrayList<ODeviceContext> listDevice) {
		this.listDevice = listDevice;
	}
}
