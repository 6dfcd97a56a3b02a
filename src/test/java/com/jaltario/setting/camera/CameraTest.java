/*
 * Drives the camera screens from the drawer through add, room choice, update, delete and viewing,
 * and checks each step against the cameras kept by the camera controller and its store. Tests
 * build state either through the screens or by inserting cameras directly with storeCamera, then
 * read it back through camera(), which expects exactly one stored camera. After any change, a list
 * screen is paused and resumed so that it reloads and its row count reflects the store.
 */
package com.jaltario.setting.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.jaltario.database.VSTCamera;
import com.jaltario.database.VSTRoom;
import com.jaltario.setting.ScreenTest;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CameraTest extends ScreenTest {

    private static final int[] FIELDS = {R.id.editCameraName, R.id.editCameraIp, R.id.editCameraPort,
            R.id.editCameraUser, R.id.editCameraPassword};

    private static VSTCamera storeCamera(String name, String roomId) {
        VSTCamera camera = new VSTCamera(null, name, "10.0.0.5", 81, "admin", "pw", roomId, "Phòng khách",
                "http://10.0.0.5:81/videostream.cgi?usr=admin&pwd=pw", "up", "down", "left", "right", "stop", "snap");
        MyApplication.cameraController.insertCamera(camera);
        return camera;
    }

    /**
     * Reads the store directly rather than the controller and fails unless exactly one camera
     * exists, so every test using it must keep a single camera.
     */
    private static VSTCamera camera() {
        List<VSTCamera> cameras = stored().getVSTCameraDao().queryBuilder().list();
        assertEquals(1, cameras.size());
        return cameras.get(0);
    }

    @Test
    public void addCameraStoresItsStreamAndPtzUrls() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<ListCamera> cameras = drawer(main, R.id.nav_setting_camera, ListCamera.class);
        cameras.get().findViewById(R.id.fabAddCamera).performClick();
        AddCamera add = next(cameras.get(), AddCamera.class);
        String[] values = {"Cổng", "10.0.0.5", "81", "admin", "pw"};
        // Blanks each of the five fields in turn while filling the other four; each OK must show
        // the fill_out toast and store nothing. The last pass (empty = 4) leaves only the password
        // blank, which is why the password alone is retyped afterwards.
        for (int empty = 0; empty < FIELDS.length; empty++) {
            for (int i = 0; i < FIELDS.length; i++) {
                type(add, FIELDS[i], i == empty ? "" : values[i]);
            }
            add.findViewById(R.id.btnCameraOk).performClick();
            assertEquals(add.getString(R.string.fill_out), ShadowToast.getTextOfLatestToast());
            assertTrue(MyApplication.cameraController.getListCamera().isEmpty());
        }
        // Five rejected attempts must not close the add screen.
        assertFalse(add.isFinishing());
        type(add, R.id.editCameraPassword, "pw");
        add.findViewById(R.id.btnCameraOk).performClick();
        assertTrue(add.isFinishing());

        VSTCamera camera = camera();
        assertEquals("Cổng", camera.getName());
        assertEquals(81, (int) camera.getPort());
        // The stream and PTZ URLs are built from the typed address, port, user and password; the
        // direction and snapshot URLs each carry user and password as query values.
        assertEquals("http://10.0.0.5:81/videostream.cgi?usr=admin&pwd=pw", camera.getStreamVideo());
        assertEquals("http://10.0.0.5:81/moveptz.xml?dir=up&user=admin&password=pw", camera.getMoveUp());
        assertEquals("http://10.0.0.5:81/moveptz.xml?dir=stop&user=admin&password=pw", camera.getStopMove());
        assertEquals("http://10.0.0.5:81/snap.jpg?user=admin&password=pw", camera.getDowndloadImage());
        // Pausing and resuming makes the list reload, and it then shows the one saved camera.
        cameras.pause().resume();
        assertEquals(1, ((ListView) cameras.get().findViewById(R.id.list_camera_listView)).getAdapter().getCount());
    }

    @Test
    public void putInARoomEditAndDeleteACamera() {
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", "00", 0, 1, 0, "x"));
        MyApplication.roomController.insertRoom(new VSTRoom("Nhà bếp", "01", 2, 1, 0, "x"));
        // The room id is the literal text "null", so the camera starts unplaced.
        storeCamera("Cổng", "null");
        ActivityController<ListCamera> cameras = Robolectric.buildActivity(ListCamera.class).setup();
        ListView list = cameras.get().findViewById(R.id.list_camera_listView);

        click(list, 0);
        ChooseRoomCamera chooser = next(cameras.get(), ChooseRoomCamera.class);
        // Row 1 of the chooser is the second room inserted; picking it stores that room's id and
        // name while the camera keeps its name.
        click(chooser.findViewById(R.id.choose_room_listView), 1);
        assertTrue(chooser.isFinishing());
        assertEquals("01", camera().getRoomId());
        assertEquals("Nhà bếp", camera().getRoomName());
        assertEquals("Cổng", camera().getName());
        // The list is reloaded so that the long click below acts on the updated row.
        cameras.pause().resume();

        longClick(list, 0);
        // In the long-click dialog the positive button opens the editor; the negative button, used
        // further down, deletes.
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        UpdateCamera update = next(cameras.get(), UpdateCamera.class);
        // The editor fills the port field with the stored number as text.
        assertEquals("81", text(update, R.id.editCameraPort));
        type(update, R.id.editCameraUser, "");
        update.findViewById(R.id.btnCameraOk).performClick();
        assertEquals(update.getString(R.string.fill_out), ShadowToast.getTextOfLatestToast());
        type(update, R.id.editCameraUser, "root");
        type(update, R.id.editCameraPort, "88");
        update.findViewById(R.id.btnCameraOk).performClick();
        assertTrue(update.isFinishing());
        VSTCamera camera = camera();
        assertEquals(88, (int) camera.getPort());
        assertEquals("01", camera.getRoomId());
        // Saving rebuilds the stream URL from the new port 88 and user root, and the room chosen
        // earlier is kept.
        assertEquals("http://10.0.0.5:88/videostream.cgi?usr=root&pwd=pw", camera.getStreamVideo());
        cameras.pause().resume();

        longClick(list, 0);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(MyApplication.cameraController.getListCamera().isEmpty());
        // The list empties right after the delete, without a pause and resume.
        assertEquals(0, list.getAdapter().getCount());
    }

    /**
     * Opens the per-room list with the room id inside a Bundle under the extra key "DATA".
     */
    private static ActivityController<ListCameraOfRoom> room(String roomId) {
        Bundle data = new Bundle();
        data.putString("roomId", roomId);
        return Robolectric.buildActivity(ListCameraOfRoom.class, new Intent().putExtra("DATA", data)).setup();
    }

    private static ListView camerasOf(String roomId) {
        return room(roomId).get().findViewById(R.id.list_camera_listView);
    }

    @Test
    public void watchTheCamerasOfARoom() {
        VSTCamera camera = storeCamera("Cổng", "00");
        // A room with no camera hides its list entirely.
        assertEquals(View.GONE, camerasOf("01").getVisibility());
        // The id "HOME" lists cameras from every room: it shows the camera in room 00 here and,
        // once a second camera is added to room 01, shows both.
        ActivityController<ListCameraOfRoom> homeScreen = room("HOME");
        ListView home = homeScreen.get().findViewById(R.id.list_camera_listView);
        assertEquals(1, home.getCount());
        ListView list = camerasOf("00");
        assertEquals(1, list.getAdapter().getCount());

        click(list, 0);
        // The row's context is the room list activity, which is the one that starts ShowCamera.
        ShowCamera show = next((Activity) list.getContext(), ShowCamera.class);
        WebView web = show.findViewById(R.id.showCameraAlertWebView);
        String page = shadowOf(web).getLastLoadData().data;
        // The player page must hold the stream URL HTML-escaped inside a src attribute, so its &
        // characters appear as &amp;.
        assertTrue(page, page.contains("src=\"" + TextUtils.htmlEncode(camera.getStreamVideo()) + "\""));

        // the HOME list shows a camera added while it was left
        storeCamera("Sân", "01");
        homeScreen.pause().resume();
        assertEquals(2, home.getCount());
    }
}
