/*
 * Reads and writes sensor rows through MyApplication.daoSession. sensorUpdateById stores a new
 * value and returns the sensor's room id. Each getXOfRoom method averages one sensor type in a
 * room and returns the result as text, or "..." when there are no such sensors or the query fails.
 * The getList methods return the matching rows themselves.
 */
package com.jaltario.controller;

import com.jaltario.database.VSTSensor;
import com.jaltario.database.VSTSensorDao;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Các hàm xử lý dữ liệu sensor (Lấy ra danh sách các sensor of room, nhiệt độ, độ ẩm, ánh sáng và ga của từng Room)
 */
public class SensorController {
	
	public void deleteSensor(VSTSensor sensor)
	{		
		// No catch, so a delete error reaches the caller.
		MyApplication.daoSession.getVSTSensorDao().delete(sensor);		
	}
	
	public String sensorUpdateById(String _sensorId, int value)
	{
		// Returns "xxx" when no sensor has that id or the update throws, and in that case no value
		// is stored.
		String roomId = "xxx";
		try {	
			List<VSTSensor> listSensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.SensorId.eq(_sensorId)).list();
			VSTSensor sensor = listSensor.get(0);
			sensor.setSensorValue(value);
			roomId = sensor.getRoomId();
			MyApplication.daoSession.getVSTSensorDao().update(sensor);
			
		} catch (Exception e) {
			roomId = "xxx";
		}	
		return roomId;
	} 
	
	public int getValue(String value)
	{
		try {
			// Returns -1 for null or unparsable text such as "12a".
			return Integer.parseInt(value);
		} catch (Exception e) {
			return -1;
		}
	}
	
	/*
	 * get temperature of room
	 */
	public String getTemperatureOfRoom(String roomId)
	{
		try {
			List<VSTSensor> listSensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_TEMPERATURE_TYPE)).list();
			// Returning "..." for a room with no sensors of this type also keeps numSensor above
			// zero for the division.
			if(listSensor.size() == 0)
			{
				return "...";
			}
			int numSensor = 0;
			int sumValue = 0;
			for (VSTSensor sensor : listSensor) {
				numSensor = numSensor +1;
				sumValue = sumValue + sensor.getSensorValue();
			}		
			// Integer division truncates: readings 21, 22 and 22 sum to 65, and 65 / 3 returns
			// "21".
			return sumValue/numSensor +"";
		} catch (Exception e) {
			return "...";
		}
		
		
	}
	
	public String getLightOfRoom(String roomId)
	{
		try {
			// Same averaging and "..." fallbacks as getTemperatureOfRoom, over light sensors.
			List<VSTSensor> listSensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_LIGHT_TYPE)).list();
			if(listSensor.size() == 0)
			{
				return "...";
			}
			int numSensor = 0;
			int sumValue = 0;
			for (VSTSensor sensor : listSensor) {
				numSensor = numSensor +1;
				sumValue = sumValue + sensor.getSensorValue();
			}		
			return sumValue/numSensor +"";
		} catch (Exception e) {
			return "...";
		}
		
	}
	
	public String getHumidityOfRoom(String roomId)
	{
		try {
			// Same averaging as above, over humidity sensors.
			List<VSTSensor> listSensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_HUMIDITY_TYPE)).list();
			if(listSensor.size() == 0)
			{
				return "...";
			}
			int numSensor = 0;
			int sumValue = 0;
			for (VSTSensor sensor : listSensor) {
				numSensor = numSensor +1;
				sumValue = sumValue + sensor.getSensorValue();
			}		
			return sumValue/numSensor +"";
		} catch (Exception e) {
			return "...";
		}
		
	}
	
	public String getGasOfRoom(String roomId)
	{
		try {
			// Same averaging as above, over gas sensors.
			List<VSTSensor> listSensor = MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_GAS_TYPE)).list();			
			if(listSensor.size() == 0)
			{
				return "...";
			}
			int numSensor = 0;
			int sumValue = 0;
			for (VSTSensor sensor : listSensor) {
				numSensor = numSensor +1;
				sumValue = sumValue + sensor.getSensorValue();			
			}		
			return sumValue/numSensor +"";
		} catch (Exception e) {
			return "...";
		}		
	}
	
	public ArrayList<VSTSensor> getListTemperatureOfRoom(String roomId)
	{
		ArrayList<VSTSensor> listTemperature = new ArrayList<VSTSensor>();
		// The new ArrayList is replaced at once. The cast throws ClassCastException if the query
		// returns another List type, and nothing catches it here or in the three list methods
		// below.
		listTemperature = (ArrayList<VSTSensor>) MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_TEMPERATURE_TYPE)).list();		
		return listTemperature;		
	}
	
	public ArrayList<VSTSensor> getListLightOfRoom(String roomId)
	{
		ArrayList<VSTSensor> listLight = new ArrayList<VSTSensor>();
		listLight = (ArrayList<VSTSensor>) MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_LIGHT_TYPE)).list();
		return listLight;	
	}
	
	public ArrayList<VSTSensor> getListHumidityOfRoom(String roomId)
	{
		ArrayList<VSTSensor> listHumidity = new ArrayList<VSTSensor>();
		listHumidity = (ArrayList<VSTSensor>) MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_HUMIDITY_TYPE)).list();
		return listHumidity;	
	}
	
	public ArrayList<VSTSensor> getListGasOfRoom(String roomId)
	{
		ArrayList<VSTSensor> listGas = new ArrayList<VSTSensor>();
		listGas = (ArrayList<VSTSensor>) MyApplication.daoSession.getVSTSensorDao().queryBuilder().where(VSTSensorDao.Properties.RoomId.eq(roomId), VSTSensorDao.Properties.Type.eq(ValuesConfigure.SENSOR_GAS_TYPE)).list();
		return listGas;	
	}
	
}
