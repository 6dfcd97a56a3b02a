package com.jaltario.smartlockdemo;

import android.app.Dialog;
import android.widget.TextView;

import com.jaltario.AppTest;
import com.jaltario.database.VSTRoom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void freshInstallAsksForPatternNodePasswordAndAccount() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String shown = "";
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown += ((TextView) dialog.findViewById(android.R.id.message)).getText() + "|";
        }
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
    public void connectsWithTheStoredAccount() {
        storeAccount();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        startRequestedServices();
        TextView connection = activity.findViewById(R.id.txtConnection);
        assertTrue(waitFor(() -> connection.getText().toString().equals("Đã kết nối"), 20000));
    }
}
