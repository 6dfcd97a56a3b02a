package com.jaltario.setting.node;

/**
 * One row of the device-type picker: a label and a device type number.
 */
public class DeviceObject {
	private String name;
	private int type;

	public DeviceObject(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
