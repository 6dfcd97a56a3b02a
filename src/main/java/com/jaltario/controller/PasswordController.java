/*
 * Keeps the single password row through MyApplication.daoSession. openPassword loads the first row
 * into the static field password, and creates a default row when none can be read. The lock-screen
 * and admin getters read that cached object. The setters and getNodeConfigPassword instead query
 * the first row again on each call, and the setters update that row while swallowing errors such
 * as an empty table.
 */
package com.jaltario.controller;

import com.jaltario.database.VSTPassword;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.List;

public class PasswordController {
	
	/**
	 * Null until openPassword runs, so getLockScreenPassword and getAdminPassword throw
	 * NullPointerException before then.
	 */
	public static VSTPassword password; 
		
	
	
	/*
	 * Open password data
	 */
	public void openPassword()
	{
			try {
				List<VSTPassword> listPassword = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list();
				// An empty table makes get(0) throw. The catch then inserts and caches a new
				// default row, as it does for any other query error.
				password = listPassword.get(0);
			} catch (Exception e) {
				
				VSTPassword newPassword = new VSTPassword(null, "", "", "", "aaaaa");
				MyApplication.daoSession.getVSTPasswordDao().insert(newPassword);
				password = newPassword;
				
			}	
	}	
		
	/*
	 * Get lock screen password
	 */
	public String getLockScreenPassword()
	{
		return password.getLockScreenPassword();
	}
	/*
	 * Get  admin password
	 */
	public String getAdminPassword()
	{
		return password.getAdminPassword();
	}
	
	public String getNodeConfigPassword()
	{
			List<VSTPassword> listPassword = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list();
			// Not guarded: with no rows, get(0) throws IndexOutOfBoundsException to the caller.
			return listPassword.get(0).getNodeConfigPassword();
		
	}
	public void setAdminPassword(String newPassword)
	{
		try {
			List<VSTPassword> listPassword = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list();
			VSTPassword _password = listPassword.get(0);
			_password.setAdminPassword(newPassword);
			MyApplication.daoSession.getVSTPasswordDao().update(_password);
			
			
		} catch (Exception e) {
			
		}		
	}
	public void setNodeConfigPassword(String newPassword)
	{
		try {
			List<VSTPassword> listPassword = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list();
			VSTPassword _password = listPassword.get(0);
			_password.setNodeConfigPassword(newPassword);
			MyApplication.daoSession.getVSTPasswordDao().update(_password);
			
			
		} catch (Exception e) {
			
		}		
	}
	public static void changeLockScreenPassword(String newPassword)
	{
		try {
			List<VSTPassword> listPassword = MyApplication.daoSession.getVSTPasswordDao().queryBuilder().list();
			VSTPassword _password = listPassword.get(0);
			_password.setLockScreenPassword(newPassword);
			MyApplication.daoSession.getVSTPasswordDao().update(_password);
			
			
		} catch (Exception e) {
			
		}		
	}

}
