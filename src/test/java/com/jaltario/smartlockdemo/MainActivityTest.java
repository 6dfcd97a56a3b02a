/*
 * Starts MainActivity on different stored data and checks what it shows. The tests cover the
 * first-run dialogs, the name of a stored room, and the lock button with and without a lock placed
 * in the shown room. The last test checks that a stored account reaches the connected state.
 */
package com.jaltario.smartlockdemo;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jaltario.AppTest;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VsmartLock;
import com.jaltario.vsmartlock.ActivityUnLock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void freshInstallAsksForPatternNodePasswordAndAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Collects the message text of every dialog shown, joined with "|" in the order shown, so
        // the assertion checks both which dialogs appear and their order.
        String shown = "";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += ((TextView) dialog.findViewById(android.R.id.message)).getText() + "|";
        }
        // A fresh install shows three prompts: the lock screen password, the config password, then
        // the account.
        assertEquals(activity.getString(R.string.set_lock_screen_password) + "|"
                + activity.getString(R.string.set_password_config_info) + "|"
                + activity.getString(R.string.login_account) + "|", shown);
    }

    @Test
    public void storedRoomShowsItsName() {
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", "00", 0, 1, 0, "x"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Phòng khách", ((TextView) activity.findViewById(R.id.txtRoomName)).getText().toString());
    }

    @Test
    public void lockControlsToastWithNoLockUntilOneIsPlacedInTheShownRoom() {
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no room and no lock, tapping the lock icon only shows a toast and starts nothing.
        empty.findViewById(R.id.imgLock).performClick();
        assertEquals("Khoá chưa được thiết lập vào phòng ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());

        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", "00", 0, 1, 0, "x"));
        // A new main screen is built after the room is stored, so that it shows room "00".
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // placed in the room while the main screen is away, as ChooseRoom2 does
        MyApplication.vsmartLockController.createLock("8a0d0e0000f1");
        VsmartLock lock = MyApplication.vsmartLockController.getLockByAddress("8a0d0e0000f1");
        lock.setRoomId("00");
        MyApplication.vsmartLockController.updateLock(lock);
        // The resume makes the screen reload, picking up the lock now placed in room "00".
        main.pause().resume();
        main.get().findViewById(R.id.imgLock).performClick();
        Intent unlock = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ActivityUnLock.class.getName(), unlock.getComponent().getClassName());
        // The lock's address reaches the unlock screen in the "DATA" bundle.
        assertEquals("8a0d0e0000f1", unlock.getBundleExtra("DATA").getString("address"));
    }

    @Test
    public void connectsWithTheStoredAccount() {
        storeAccount();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The services the activity asked for are run here, before waiting up to 20000 ms for the
        // connected text.
        startRequestedServices();
        TextView connection = activity.findViewById(R.id.txtConnection);
        assertTrue(waitFor(() -> connection.getText().toString().equals("Đã kết nối"), 20000));
    }
}
