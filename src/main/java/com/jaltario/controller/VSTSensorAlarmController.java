/*
 * Manages fence and alarm-sensor rows through the shared greenDAO session. It parses '@'-separated
 * messages from the service, updates or deletes VSTSensorAlarm and VSTDevice rows, and raises
 * fence alerts. It also packs per-sensor alert flags into a mode value sent to a gateway and sets
 * a room's fence icon. Most methods catch every exception and do nothing, so a malformed message
 * or a missing row ends the call silently. Sensors under one gateway are handled by their position
 * in the query result: index 0 is checked as the fence and 1 to 3 as tags.
 */
package com.jaltario.controller;

import android.widget.ImageView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTDeviceDao;
import com.jaltario.database.VSTSensorAlarm;
import com.jaltario.database.VSTSensorAlarmDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.node.NodeGatewayGE.AlertDeviceMode;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class VSTSensorAlarmController {
	
	/**
	 * Needs exactly two '@' fields. For "F@X" it sends HEADER_FENCE_FB + "X" to address "X" and
	 * then raises the fence alert for "X"; any other field count does nothing.
	 */
	public void sendFenceFB(String mes){
		try{
			String[] data = mes.split("@");
			if(data.length ==2){
				String m = ValuesConfigure.HEADER_FENCE_FB + data[1];
				String address = data[1];
				MyService.sendMessage(m, address);
				fenceAlertProcessing(address);
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Returns the first row whose DeviceId equals the address. With no match, get(0) throws
	 * IndexOutOfBoundsException, which callers here either catch or pass on.
	 */
	public VSTSensorAlarm getFenceByAddress(String address){
		return MyApplication.daoSession.getVSTSensorAlarmDao().queryBuilder().where(VSTSensorAlarmDao.Properties.DeviceId.eq(address)).list().get(0);
	}
	
	/**
	 * Appends the fence's room name to a fixed message and shows it with the ALERT_MOTION_YES
	 * value; a missing fence throws to the caller, where sendFenceFB's catch absorbs it.
	 */
	public void fenceAlertProcessing(String address){
		VSTSensorAlarm fence = getFenceByAddress(address);
		String roomId = fence.getRoomId();
		String roomname = MyApplication.roomController.getRoomById(roomId).getName();
		String content = "Phát hiện có đối tượng tại hàng rào thông minh ";
		String value = ValuesConfigure.ALERT_MOTION_YES;
		content = content + roomname;
		MyApplication.alertController.showAlert(value, content, roomId);
	}
	
	public void updateFenceStatus(String address, int status){
		try{
			VSTSensorAlarm fence = getFenceByAddress(address);
			fence.setStatus(status);
			MyApplication.daoSession.getVSTSensorAlarmDao().update(fence);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Reads "x@status@address" with a decimal status, so "x@1@A" sets status 1 on fence "A". A
	 * non-numeric status throws NumberFormatException and is ignored.
	 */
	public void updateFenceStatusMessage(String mes){
		try{
			String[] data = mes.split("@");
			if(data.length == 3){
				String address = data[2];
				int status = Integer.parseInt(data[1]);
				updateFenceStatus(address, status);
			}
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * Returns true at the first type-0 row in the room whose status differs from DEVICE_OFF, and
	 * false when none do or the room has no such rows.
	 */
	public boolean checkFenceIsAlert(String roomId){
		List<VSTSensorAlarm> listFences = MyApplication.daoSession.getVSTSensorAlarmDao().queryBuilder().where(VSTSensorAlarmDao.Properties.DeviceType.eq(0),VSTSensorAlarmDao.Properties.RoomId.eq(roomId)).list();
		for(VSTSensorAlarm sensor: listFences){
			int onOff = sensor.getStatus();
			if(onOff != ValuesConfigure.DEVICE_OFF)
				return true;				
		}
		return false;
	}
	
	/**
	 * Copies the result into a fresh list so callers get an empty list, not null, when the query
	 * fails.
	 */
	public ArrayList<VSTSensorAlarm> getListSensorByGatewayAddress(String address){
		ArrayList<VSTSensorAlarm> listSensor = new ArrayList<VSTSensorAlarm>();
		try{
			ArrayList<VSTSensorAlarm> list = (ArrayList<VSTSensorAlarm>) MyApplication.daoSession.getVSTSensorAlarmDao().queryBuilder().where(VSTSensorAlarmDao.Properties.GatewayAddress.eq(address)).list();
			listSensor.addAll(list);
		}catch(Exception e){
			
		}
		return listSensor;
	}
	
	/**
	 * Deletes every VSTDevice whose id starts with the address, so "A1" also removes "A10";
	 * deleteSensorAlarm matches gateway addresses exactly.
	 */
	public void deleteFenceAndAlarmDevice(String address){
		ArrayList<VSTDevice> listDevice = new ArrayList<VSTDevice>();
		try{
			ArrayList<VSTDevice> list = (ArrayList<VSTDevice>) MyApplication.daoSession.getVSTDeviceDao().queryBuilder().where(VSTDeviceDao.Properties.DeviceId.like(address+"%")).list();
			listDevice.addAll(list);
			for (VSTDevice device: listDevice){
				MyApplication.daoSession.getVSTDeviceDao().delete(device);
			}
		}catch(Exception e){
			
		}
	}
	
	public void deleteSensorAlarm(String address){
		ArrayList<VSTSensorAlarm> listSensor = new ArrayList<VSTSensorAlarm>();
		try{
			ArrayList<VSTSensorAlarm> list = (ArrayList<VSTSensorAlarm>) MyApplication.daoSession.getVSTSensorAlarmDao().queryBuilder().where(VSTSensorAlarmDao.Properties.GatewayAddress.eq(address)).list();
			listSensor.addAll(list);
			for(VSTSensorAlarm sensorAlarm: listSensor){
				MyApplication.daoSession.getVSTSensorAlarmDao().delete(sensorAlarm);
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Reads "x@mode@address" with a decimal mode and sets each sensor's isAlert by its list
	 * position. Sensors past index 3 keep isPut false and get 0.
	 */
	public void updateListSensorAlertFromNode(String mes){
		try{
			AlertDeviceMode alertDeviceMode = new AlertDeviceMode();
			String[] data = mes.split("@");
			if(data.length == 3){
				String address = data[2];
				int modeInt = Integer.parseInt(data[1]);
				int i = 0;
				List<VSTSensorAlarm> listSensor = getListSensorByGatewayAddress(address);
				for(VSTSensorAlarm sensorAlarm:listSensor){
					MyApplication.daoSession.getVSTSensorAlarmDao().update(sensorAlarm);
					boolean isPut = false;
					if(i == 0){
						isPut = alertDeviceMode.checkModeFence(modeInt);
					}
					else if(i == 1){
						isPut = alertDeviceMode.checkModeTag1(modeInt);
					}
					else if(i == 2){
						isPut = alertDeviceMode.checkModeTag2(modeInt);
					}
					else if(i == 3){
						isPut = alertDeviceMode.checkModeTag3(modeInt);
					}
					sensorAlarm.setIsAlert(isPut?1:0);
					updateSensorAlert(sensorAlarm);
					i++;
				}
			}
		}catch(Exception e){
			
		}
	}
	
	public void updateSensorAlert(VSTSensorAlarm sensorAlarm){
		try{
			MyApplication.daoSession.getVSTSensorAlarmDao().update(sensorAlarm);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Walks the list in order and asks setMode for the bit matching each alerting sensor's
	 * position. It then sends the mode in hexadecimal, so 10 goes out as "a", to the first row's
	 * gateway address.
	 */
	public void saveAlarmDeviceMode(ArrayList<VSTSensorAlarm> list,AlertDeviceMode alertDeviceMode){
		int modeInt = 0;
		int i = 0;
		// one mode bit per sensor, in list order: fence, tag 1, tag 2, tag 3
		for(VSTSensorAlarm sensorAlarm: list){
			MyApplication.daoSession.getVSTSensorAlarmDao().update(sensorAlarm);
			int isAlert = sensorAlarm.getIsAlert();
			if(isAlert != 0){
				if(i == 0){
					modeInt = alertDeviceMode.setMode(modeInt, 1);
				}else if(i == 1){
					modeInt = alertDeviceMode.setMode(modeInt, 2);
				}
				else if(i==2){
					modeInt = alertDeviceMode.setMode(modeInt, 4);
				}
				else if(i==3){
					modeInt = alertDeviceMode.setMode(modeInt, 8);
				}
				
			}
			i++;
		}
		// An empty list throws here, uncaught, so nothing is sent.
		String address = list.get(0).getGatewayAddress();
		String m = ValuesConfigure.HEADER_SET_GATEWAY_ALERT_MODE + Integer.toHexString(modeInt) + address;
		MyService.sendMessage(m, address);
	}
	
	/**
	 * Shows the icon only when the room has type-0 rows: fence_yes if any row has a nonzero
	 * status, otherwise fence_no, returning true in both cases. With no rows it hides the icon and
	 * returns false.
	 */
	public boolean checkFenceStatusOfRoom(String roomId, ImageView imgFence){
		boolean isFence = true;
		List<VSTSensorAlarm> list = MyApplication.daoSession.getVSTSensorAlarmDao().queryBuilder().where(VSTSensorAlarmDao.Properties.RoomId.eq(roomId), VSTSensorAlarmDao.Properties.DeviceType.eq(0)).list();
		if(list.size() > 0){
			imgFence.setVisibility(ImageView.VISIBLE);
			for(VSTSensorAlarm fence: list){
				int status = fence.getStatus();
				if(status != 0){
					imgFence.setBackgroundResource(R.drawable.fence_yes);
					return isFence;
				}
			}
			imgFence.setBackgroundResource(R.drawable.fence_no);
			return isFence;
		}else{
			imgFence.setVisibility(ImageView.GONE);
		}
		return false;
	}
	
	public void updateFenceRoom(String address,String roomId){
		try{
			// Changes the room of only the first row the query returns for this gateway address.
			VSTSensorAlarm fence = MyApplication.daoSession.getVSTSensorAlarmDao().queryBuilder().where(VSTSensorAlarmDao.Properties.GatewayAddress.eq(address)).list().get(0);
			fence.setRoomId(roomId);
			MyApplication.daoSession.getVSTSensorAlarmDao().update(fence);
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Takes the last '@' field, so "A@AABBCCDDEEFF2" gives index "2" and address "AABBCCDDEEFF". A
	 * field of 12 characters or fewer is sent whole with an empty index, and characters after the
	 * thirteenth are dropped.
	 */
	public void alertSensorFB(String mes){
		try{
			String[] data = mes.split("@");
			int i = data.length - 1;
			String fullStk = data[i];
			String stkIdx = "";
			// the 13th character, if present, is the sensor tag index
			if(fullStk.length() > 12 ){
				stkIdx = fullStk.substring(12,13);
				fullStk = fullStk.substring(0,12);
			}
			String m = ValuesConfigure.HEADER_SEND_ALERT_SENSOR_FB + stkIdx + fullStk;
			MyService.sendMessage(m, fullStk);
		}catch(Exception e){
			
		}
	}
}
