/*
 * Drives the room screens under Robolectric and checks both what they show and what ends up stored
 * through MyApplication.roomController. The list, add, edit, type and chooser activities are
 * reached from one another with the shared ScreenTest helpers. Each test starts from an empty room
 * store, so ids such as "00" and counts such as 1 are asserted directly.
 */
package com.jaltario.setting.room;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.jaltario.database.VSTRoom;
import com.jaltario.setting.ScreenTest;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomTest extends ScreenTest {

    /**
     * Stores a room with the given name, id and type, passing fixed values for the other
     * constructor fields, and returns the same object so a test can refer to it.
     */
    private static VSTRoom storeRoom(String name, String id, int type) {
        VSTRoom room = new VSTRoom(name, id, type, 1, 0, "x");
        MyApplication.roomController.insertRoom(room);
        return room;
    }

    /**
     * Reads the ListView from the controller's current activity each time, so callers see the view
     * as it is after a pause and resume.
     */
    private static ListView list(ActivityController<ListRoom> rooms) {
        return rooms.get().findViewById(R.id.list_room_listView);
    }

    @Test
    public void addRoomIsStoredListedAndShownOnTheMainScreen() {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        ActivityController<ListRoom> rooms = drawer(main, R.id.nav_setting_room, ListRoom.class);
        rooms.get().findViewById(R.id.fab_add_room).performClick();
        AddRoom add = next(rooms.get(), AddRoom.class);

        // Saving with neither a name nor a type must show the fill-out toast and keep the screen
        // open.
        add.findViewById(R.id.btnAddRoomOk).performClick();
        assertEquals(add.getString(R.string.fill_out), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.add_room_img_set_room_type).performClick();
        ListRoomType types = next(add, ListRoomType.class);
        // Position 2 in the type list is the kitchen type, and the stored type checked below is
        // that same number 2.
        click(types.findViewById(R.id.list_room_type_listView), 2);
        handBack(add, types);
        assertEquals(add.getString(R.string.kitchen), text(add, R.id.add_room_room_type));
        type(add, R.id.editRoomName, "Bếp");
        add.findViewById(R.id.btnAddRoomOk).performClick();
        assertTrue(add.isFinishing());

        // With the store empty, the first room added takes id "00".
        VSTRoom room = MyApplication.roomController.getRoomById("00");
        assertEquals("Bếp", room.getName());
        assertEquals(2, (int) room.getType());
        // The list is read only after a pause and resume, so the new room must appear when the
        // screen comes back rather than when it is first created.
        rooms.pause().resume();
        assertEquals(1, list(rooms).getAdapter().getCount());
        assertEquals("Bếp", ((VSTRoom) list(rooms).getAdapter().getItem(0)).getName());

        // The main screen also picks up the new room on resume, and its recycler then holds one
        // item.
        mainScreen.pause().resume();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerLock)).getAdapter().getItemCount());
    }

    @Test
    public void editRoomStoresNameAndTypeAndKeepsItsImage() {
        // The room is stored with an image name so the test can show that editing leaves the image
        // unchanged.
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", "00", 0, 1, 0, "phong.png"));
        ActivityController<ListRoom> rooms = Robolectric.buildActivity(ListRoom.class).setup();
        click(list(rooms), 0);
        EditRoomActivity edit = next(rooms.get(), EditRoomActivity.class);
        assertEquals("Phòng khách", text(edit, R.id.editRoomName));
        assertEquals(edit.getString(R.string.living_room), text(edit, R.id.add_room_room_type));

        // Clearing the name must block saving, just as in the add flow.
        type(edit, R.id.editRoomName, "");
        edit.findViewById(R.id.btnAddRoomOk).performClick();
        assertEquals(edit.getString(R.string.fill_out), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        edit.findViewById(R.id.add_room_img_set_room_type).performClick();
        ListRoomType types = next(edit, ListRoomType.class);
        // Position 1 picks type 1, which differs from the stored living-room type 0, so the change
        // is visible in the stored row.
        click(types.findViewById(R.id.list_room_type_listView), 1);
        handBack(edit, types);
        type(edit, R.id.editRoomName, "Phòng ngủ");
        edit.findViewById(R.id.btnAddRoomOk).performClick();
        assertTrue(edit.isFinishing());

        // unique() fails if more than one row matches, so this also proves that editing updated
        // the room in place instead of adding a second one.
        VSTRoom room = stored().getVSTRoomDao().queryBuilder().unique();
        assertEquals("Phòng ngủ", room.getName());
        assertEquals(1, (int) room.getType());
        assertEquals("phong.png", room.getImage());
    }

    @Test
    public void listRoomAsksOnePermissionAtATimeAndNotAgainOnReturn() {
        ActivityController<ListRoom> rooms = Robolectric.buildActivity(ListRoom.class).setup();
        ShadowActivity screen = shadowOf(rooms.get());
        // writing to storage is granted to the app here, so it is not asked
        String[] asked = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        for (String permission : asked) {
            // Only one permission is pending at a time, and each one is answered before the next
            // is requested.
            ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
            assertArrayEquals(new String[]{permission}, request.requestedPermissions);
            // the dialog closes and the screen comes back
            rooms.pause().resume();
            // The same request object after the resume means that coming back from the dialog did
            // not ask again.
            assertSame(request, screen.getLastRequestedPermission());
            // Denying each request lets the next permission be asked; denying the camera ends with
            // the toast checked after the loop.
            rooms.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
        }
        assertEquals("Camera is required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRoomAfterConfirmingThenAddOneUnderAFreeId() {
        storeRoom("Phòng khách", "00", 0);
        storeRoom("Nhà bếp", "01", 2);
        storeRoom("Phòng ngủ", "02", 1);
        ActivityController<ListRoom> rooms = Robolectric.buildActivity(ListRoom.class).setup();

        // Long-pressing row 1 selects room "01", and the negative button must leave all three
        // rooms stored.
        longClick(list(rooms), 1);
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, MyApplication.roomController.countRoom());

        longClick(list(rooms), 1);
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        List<VSTRoom> left = MyApplication.roomController.getAllRoom();
        assertEquals(2, left.size());
        // The remaining rooms keep their ids and their order, with "01" gone.
        assertEquals("00", left.get(0).getRoomId());
        assertEquals("02", left.get(1).getRoomId());
        assertEquals(2, list(rooms).getAdapter().getCount());

        // two rooms left, and "02" is taken
        rooms.get().findViewById(R.id.fab_add_room).performClick();
        AddRoom add = next(rooms.get(), AddRoom.class);
        type(add, R.id.editRoomName, "Bếp");
        add.findViewById(R.id.btnAddRoomOk).performClick();
        // The new room gets "03", not the freed "01".
        assertEquals("Bếp", MyApplication.roomController.getRoomById("03").getName());
    }

    @Test
    public void changeRoomReturnsHomeOrThePickedRoom() {
        storeRoom("Nhà bếp", "01", 2);
        // Row 0 is a home entry with id "home" and the stored rooms follow it, so one stored room
        // gives a count of 2.
        String[][] expected = {{"HOME", "home"}, {"Nhà bếp", "01"}};
        for (int position = 0; position < 2; position++) {
            // A fresh chooser is built for each position, because each click finishes the screen.
            ChangeRoom chooser = Robolectric.buildActivity(ChangeRoom.class).setup().get();
            ListView list = chooser.findViewById(R.id.choose_room_listView);
            assertEquals(2, list.getAdapter().getCount());
            click(list, position);
            assertTrue(chooser.isFinishing());
            // The result is code 1, with the name and id in a bundle stored under "DATA".
            assertEquals(1, shadowOf(chooser).getResultCode());
            Bundle data = shadowOf(chooser).getResultIntent().getBundleExtra("DATA");
            assertEquals(expected[position][0], data.getString("roomName"));
            assertEquals(expected[position][1], data.getString("roomId"));
        }
    }
}
