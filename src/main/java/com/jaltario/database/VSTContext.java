/*
 * Plain data holder pairing a name with device text, alert text and a count, exposed through
 * getters and setters that store values without checks.
 */
package com.jaltario.database;

public class VSTContext {
	String name;
	String deviceContent;
	String alertContent;
	Long count;
	/**
	 * Assigns all four fields as given; count is a boxed Long and may be null.
	 */
	public VSTContext(String name, String deviceContent, String alertContent, Long count) {
	    this.name = name;
	    this.deviceContent = deviceContent;
	    this.alertContent = alertContent;
	    this.count = count;
	}
	public VSTContext() {
	}
	public String getName() {
	    return this.name;
	}
	public void setName(String name) {
	    this.name = name;
	}
	public String getDeviceContent() {
	    return this.deviceContent;
	}
	public void setDeviceContent(String deviceContent) {
	    this.deviceContent = deviceContent;
	}
	public String getAlertContent() {
	    return this.alertContent;
	}
	public void setAlertContent(String alertContent) {
	    this.alertContent = alertContent;
	}
	public Long getCount() {
	    return this.count;
	}
	public void setCount(Long count) {
	    this.count = count;
	}
	
}
