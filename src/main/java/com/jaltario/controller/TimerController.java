/*
 * Saves a timer row by insert-or-replace through the shared DAO session, ignoring any error.
 */
package com.jaltario.controller;

import com.jaltario.database.VSTTimer;
import com.jaltario.smartlockdemo.MyApplication;

public class TimerController {

	public void updateTimer(VSTTimer timer) {
		try {
			MyApplication.daoSession.getVSTTimerDao().insertOrReplace(timer);

		} catch (Exception e) {
		}
	}
}
