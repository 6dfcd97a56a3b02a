/*
 * Checks two lock options on placed locks. Turning auto-relock on is sent to the lock, but the
 * stored value changes only after the lock confirms. Turning password entry off makes unlocking
 * ask a yes-or-no question in place of the password form.
 */
package com.jaltario.vsmartlock;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.jaltario.define.ValuesConfigure;
import com.jaltario.security.MyCheckSum;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LockOptionMenuTest extends PlacedLock {

    @Test
    public void autoRelockIsSentAndStoredWhenTheLockAnswers() throws Exception {
        String address = "4c0c00000004";
        try (DeviceStandIn lock = device(address)) {
            placeLock(lock, address);
            LockOptionMenu menu = open(main, R.id.btn2, LockOptionMenu.class);
            Button auto = menu.findViewById(R.id.lockMenuSetAuto);
            assertEquals(menu.getString(R.string.turn_on_auto_lock), auto.getText().toString());
            auto.performClick();
            // The menu closes as soon as the request has been sent.
            assertTrue(menu.isFinishing());
            assertEquals("%%AURLK1" + address, sent(lock, "%%AURLK"));
            // The request has been sent but not confirmed, so the stored value is still 0.
            assertEquals(0, (int) lock(address).getAutoLock());

            // The lock confirms with 1; the app acknowledges it and then stores 1.
            lock.send("%%ARLST@1@" + address);
            assertEquals("%%RVARL" + address, sent(lock, "%%RVARL"));
            assertTrue(waitFor(() -> lock(address).getAutoLock() == 1, 5000));

            menu = open(main, R.id.btn2, LockOptionMenu.class);
            auto = menu.findViewById(R.id.lockMenuSetAuto);
            // The button text now offers turning the option off, and pressing it sends 0.
            assertEquals(menu.getString(R.string.turn_off_auto_lock), auto.getText().toString());
            auto.performClick();
            assertEquals("%%AURLK0" + address, sent(lock, "%%AURLK"));
        }
    }

    @Test
    public void unlockWithoutPasswordAsksYesOrNo() throws Exception {
        String address = "4c0c00000005";
        try (DeviceStandIn lock = device(address)) {
            placeLock(lock, address);
            LockOptionMenu menu = open(main, R.id.btn3, LockOptionMenu.class);
            // When the menu is opened from btn3, it hides the auto-lock button.
            assertEquals(View.GONE, menu.findViewById(R.id.lockMenuSetAuto).getVisibility());
            menu.findViewById(R.id.lockMenuDisableEnterPassword).performClick();
            // The new setting is stored at once, with no reply from the lock.
            assertEquals(ValuesConfigure.ENTER_PASSWORD_DISABLE, (int) lock(address).getEnterPass());

            // Keeps the latest dialog from before unlocking, so the wait can spot the new one.
            Dialog before = ShadowDialog.getLatestDialog();
            ActivityUnLock unlock = open(main, R.id.imgLock, ActivityUnLock.class);
            lock.send("%%RTOKK@H8G7F6E5@" + address);
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before, 10000));
            // The password form stays hidden.
            assertEquals(View.INVISIBLE, unlock.findViewById(R.id.linearLayoutEnterPassword).getVisibility());
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            MyCheckSum sum = new MyCheckSum();
            // Confirming sends the lock command with a checksum over this token and the password
            // 123456789, which was never typed on this screen.
            String crc = sum.getStringChecksum(sum.getStringChecksum("1H283G475F667E85") + "123456789");
            assertEquals("%%LCKSL" + crc + address, sent(lock, "%%LCKSL"));
            assertTrue(unlock.isFinishing());
        }
    }
}
