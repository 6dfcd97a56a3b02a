/*
 * Overwrites a sensor-tag pin's value by address, building a fresh object rather than loading the
 * row.
 */
package com.jaltario.controller;

import android.content.Context;

import com.jaltario.database.VSTPinSensorTag;
import com.jaltario.smartlockdemo.MyApplication;

public class PinController {

	Context context;

	public PinController(Context context) {
		this.context = context;
	}

	/**
	 * Update pin value in sensor tag
	 * 
	 * @param address
	 * @param value
	 */
	public void updatePin(String address, int value) {

		VSTPinSensorTag pinSensorTag = new VSTPinSensorTag(address, value);

		// No catch, so a DAO error reaches the caller.
		MyApplication.daoSession.getVSTPinSensorTagDao().update(pinSensorTag);
	}

}
