/*
 * Plain bean for one device inside a quick-control context: every field has a getter and a setter
 * except address, which can only be set here. It is serialized field by field.
 */
package com.jaltario.setting.context.object;

/**
 * One device's entry in a quick-control context. Gson writes the field names as JSON keys.
 * status: 1 on, 0 off, 2 left out of the context.
 */
public class ODeviceContext
{
	/**
	 * Identifies the device within the context; deviceName is the label stored with it.
	 */
	private String deviceId;
	private String address;
	private String deviceName;
	private int deviceType;
	private int status;
	private String content;
	/**
	 * Its accessors are named isDimming() and setDimming(), but serialization uses the field name,
	 * so the key stays isDimming.
	 */
	private boolean isDimming;

	public ODeviceContext()
	{
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isDimming() {
		return isDimming;
	}

	public void setDimming(boolean isDimming) {
		this.isDimming = isDimming;
	}
}
