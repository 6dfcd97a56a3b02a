package com.jaltario.controller;

import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTRoomDao;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class RoomController {
	
	public int getListRoomSize()
	{
		try {
			// Any error returns 0, so a database failure looks like an empty room list.
			return MyApplication.daoSession.getVSTRoomDao().queryBuilder().list().size();
			
		} catch (Exception e) {
			return 0;	
		}
		
		
	}
	public void insertRoom(VSTRoom insertRoom)
	{
		try {
			MyApplication.daoSession.getVSTRoomDao().insert(insertRoom);
		} catch (Exception e) {
			
		}		
	}
	public ArrayList<VSTRoom> getAllRoom()
	{		
		// Throws ClassCastException if the query result is not an ArrayList.
		return (ArrayList<VSTRoom>) MyApplication.daoSession.getVSTRoomDao().queryBuilder().list();
	}
	
	public VSTRoom getRoomById(String roomId)
	{
		List<VSTRoom> listRoom = MyApplication.daoSession.getVSTRoomDao().queryBuilder().where(VSTRoomDao.Properties.RoomId.eq(roomId)).list();
		// Throws IndexOutOfBoundsException when no room matches. checkRoomAlert and the getters
		// below do not catch it.
		return listRoom.get(0);
	}
	public void updateRoom(VSTRoom newRoom)
	{
		try {
			MyApplication.daoSession.getVSTRoomDao().update(newRoom);		
			
		} catch (Exception e) {
			
		}			
	} 
	
	public void deleteRoom(VSTRoom newRoom)
	{
		try {
			MyApplication.daoSession.getVSTRoomDao().delete(newRoom);		
			
		} catch (Exception e) {
			
		}			
	}
	
	public int countRoom(){
		List<VSTRoom> listRoom = MyApplication.daoSession.getVSTRoomDao().queryBuilder().list();
		return listRoom.size();
	}
	
	/**
	 * Cập nhập báo trộm cho phòng
	 * @param roomId	: vt phòng
	 */
	public void checkRoomAlert(String roomId)
	{
		int result = MyApplication.alertController.checkAlertOfRoomIsOn(roomId);
		VSTRoom _room = getRoomById(roomId);
		_room.setAlertOnOff(result);
		updateRoom(_room);
	}
	
	/**
	 * Lấy trạng thái báo trộm cho phòng
	 * @param roomId : vị trí phòng
	 * @return	0 :OFF
	 * @return	1 :ON 
	 */
	public int getAlertStatusOfRoom(String roomId)
	{
		VSTRoom _room = getRoomById(roomId);
		return _room.getAlertOnOff();
	}
	/**
	 * Lấy mode báo trộm của phòng
	 * @param roomId : vị trí phòng
	 * @return	0 :OFF
	 */
	public int getAlertModeOfRoom(String roomId)
	{
		VSTRoom _room = getRoomById(roomId);
		return _room.getAlertMode();		
	}
	/**
	 * Cập nhập mode báo trộm cho phòng
	 * @param roomId	: vt phòng
	 * @param mode	: mode báo trộm
	 */
	public void setRoomAlertMode(String roomId, int mode)
	{
		try {
			
			List<VSTRoom> listRoom = MyApplication.daoSession.getVSTRoomDao().queryBuilder().where(VSTRoomDao.Properties.RoomId.eq(roomId)).list();
			VSTRoom _room = listRoom.get(0);
			_room.setAlertMode(mode);
			// Mode 0 switches the alert off; any non-zero mode switches it on.
			if(mode == 0){
				_room.setAlertOnOff(0);
			}else{
				_room.setAlertOnOff(1);
			}
						
			// updateRoom swallows its own errors, so a failed write is silent.
			updateRoom(_room);
		} catch (Exception e) {
			
		}		
		
	}

}
