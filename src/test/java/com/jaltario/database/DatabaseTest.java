/*
 * Checks the greenDAO controllers against rows inserted straight through the DAOs: sensor readings
 * per room, device counts and deletion by node address, and updates or deletes made from newly
 * built objects. Reads after a change go through stored(), which bypasses the session's identity
 * scope so that the assertions see SQLite rather than cached entities.
 */
package com.jaltario.database;

import com.jaltario.AppTest;
import com.jaltario.smartlockdemo.MyApplication;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class DatabaseTest extends AppTest {

    @Test
    public void sensorTypeStoredAsANumberMatchesItsTwoDigitCode() {
        VSTSensorDao dao = MyApplication.daoSession.getVSTSensorDao();
        // Rows whose first value is 0 give the temperature and the row with 2 gives the light; the
        // readings 21 and 24 are expected to show as 22.
        dao.insert(new VSTSensor(0, 1, "9c0a000000011", "01", 21, "9c0a00000001"));
        dao.insert(new VSTSensor(0, 1, "9c0a000000012", "01", 24, "9c0a00000001"));
        dao.insert(new VSTSensor(2, 1, "9c0a000000013", "01", 300, "9c0a00000001"));
        assertEquals("22", MyApplication.sensorController.getTemperatureOfRoom("01"));
        assertEquals("300", MyApplication.sensorController.getLightOfRoom("01"));
        // Room 02 has no sensors and is expected to show "...".
        assertEquals("...", MyApplication.sensorController.getTemperatureOfRoom("02"));
    }

    @Test
    public void queriesByEqNotEqAndLike() {
        VSTDeviceDao dao = MyApplication.daoSession.getVSTDeviceDao();
        dao.insert(new VSTDevice("Đèn", "9c0a0000000200", 0, "01", 1, 0, 0, "", 0));
        dao.insert(new VSTDevice("Quạt", "9c0a0000000201", 1, "01", 0, 0, 0, "", 0));
        dao.insert(new VSTDevice("", "9c0a0000000202", 0, "01", 1, 0, 0, "", 0));
        dao.insert(new VSTDevice("Tivi", "9c0a0000000203", 2, "01", 1, 0, 0, "", 0));
        dao.insert(new VSTDevice("Đèn", "9c0a0000000300", 0, "01", 1, 0, 0, "", 0));
        assertEquals(3, MyApplication.deviceController.getNumberOfDevice("01"));
        assertEquals(2, MyApplication.deviceController.getNumberOfDeviceOn("01"));
        // The four ids starting with 9c0a00000002 are removed under that node address, so only
        // 9c0a0000000300 stays.
        MyApplication.vstSensorAlarmController.deleteFenceAndAlarmDevice("9c0a00000002");
        assertEquals(1, stored().getVSTDeviceDao().queryBuilder().list().size());
    }

    @Test
    public void objectsBuiltWithNewUpdateAndDeleteTheStoredRow() {
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng ngủ", "01", 1, 1, 0, "x"));
        // updateRoom gets a newly built object carrying only the same id "01", yet it changes the
        // stored row.
        MyApplication.roomController.updateRoom(new VSTRoom("Phòng làm việc", "01", 2, 1, 0, "x"));
        VSTRoom room = stored().getVSTRoomDao().load("01");
        assertEquals("Phòng làm việc", room.getName());
        assertEquals(2, (int) room.getType());
        MyApplication.roomController.deleteRoom(new VSTRoom("", "01", 0, 0, 0, ""));
        assertEquals(0, stored().getVSTRoomDao().queryBuilder().count());

        VSTCamera camera = new VSTCamera(null, "Cổng", "127.0.0.1", 81, "u", "p", "null", "null", "s", "a", "b", "c", "d", "e", "f");
        MyApplication.cameraController.insertCamera(camera);
        // insertCamera fills the generated id into the object passed, and the update below reuses
        // that id.
        assertNotNull(camera.getId());
        MyApplication.cameraController.updateCamera(new VSTCamera(camera.getId(), "Sân", "127.0.0.1", 81, "u", "p", "01", "Phòng ngủ", "s", "a", "b", "c", "d", "e", "f"));
        assertEquals("Sân", stored().getVSTCameraDao().load(camera.getId()).getName());
        // The update moved the camera into room 01, which checkCameraOfRoom now finds.
        assertTrue(MyApplication.cameraController.checkCameraOfRoom("01"));
    }
}
