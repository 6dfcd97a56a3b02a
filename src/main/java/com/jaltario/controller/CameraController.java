/*
 * Reads and writes VSTCamera rows through the shared DAO session in MyApplication and builds an
 * HTML page that shows a camera's stream.
 */
package com.jaltario.controller;

import android.text.TextUtils;

import com.jaltario.database.VSTCamera;
import com.jaltario.database.VSTCameraDao;
import com.jaltario.smartlockdemo.MyApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class CameraController {

    public CameraController() {
    }

    public List<VSTCamera> getListCamera() {
        return MyApplication.daoSession.getVSTCameraDao().queryBuilder().list();
    }

    public List<VSTCamera> getListCameraOfRoom(String roomId) {
        return MyApplication.daoSession.getVSTCameraDao().queryBuilder().where(VSTCameraDao.Properties.RoomId.eq(roomId)).list();
    }

    /**
     * Insert and update drop any database exception, so a failed write is silent; deleteCamera
     * below lets exceptions propagate.
     */
    public void insertCamera(VSTCamera camera) {
        try {
            MyApplication.daoSession.getVSTCameraDao().insert(camera);
        } catch (Exception ignored) {
        }
    }

    public void updateCamera(VSTCamera camera) {
        try {
            MyApplication.daoSession.getVSTCameraDao().update(camera);
        } catch (Exception ignored) {
        }
    }

    public String getDataViewCamera(VSTCamera cameraItem) {
        String streamUrl = "http://" + String.valueOf(cameraItem.getCameraIp()) + ":" + String.valueOf(cameraItem.getPort()) + "/videostream.cgi?usr=" + queryValue(cameraItem.getUser()) + "&pwd=" + queryValue(cameraItem.getPassword());
        return "<html><body>\n" +
                "<img src=\"" + TextUtils.htmlEncode(streamUrl) + "\" width=\"100%\" height=\"100%\">\n" +
                "</body></html>";
    }

    /**
     * String.valueOf turns a null value into the text "null" before encoding; UTF-8 is always
     * supported in Java, so the catch branch returns the raw text only in theory.
     */
    private static String queryValue(String value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public void deleteCamera(VSTCamera camera) {
        MyApplication.daoSession.getVSTCameraDao().delete(camera);
    }

    /**
     * True when at least one camera belongs to the room; false if none does or the query throws.
     */
    public boolean checkCameraOfRoom(String roomId) {
        boolean checkCamera = false;
        try {
            List<VSTCamera> list = MyApplication.daoSession.getVSTCameraDao().queryBuilder().where(VSTCameraDao.Properties.RoomId.eq(roomId)).list();
            if (list.size() > 0) {
                checkCamera = true;
            }
        } catch (Exception ignored) {
        }
        return checkCamera;
    }
}
