/*
 * Creates a time-limited key on a placed lock. The test checks the key screen's input rules and
 * the message sent to the lock, including its start and end times. It then checks the share intent
 * that follows.
 */
package com.jaltario.smartlockdemo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.jaltario.stubs.DeviceStandIn;
import com.jaltario.vsmartlock.PlacedLock;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewKeyTest extends PlacedLock {
    static final String LOCK = "4c0c00000006";

    @Test
    public void timeLimitedKeyIsSentThenShared() throws Exception {
        try (DeviceStandIn lock = device(LOCK)) {
            placeLock(lock, LOCK);
            NewKey key = open(main, R.id.btn4, NewKey.class);
            ((Spinner) key.findViewById(R.id.spinnerType)).setSelection(2);
            // Choosing type position 2 makes the screen switch to key id "02"; this does not
            // happen at once, so the test waits for it.
            waitFor(() -> key.getId().equals("02"), 2000);
            EditText text = key.findViewById(R.id.editNewKey);
            // Five digits are rejected for length.
            text.setText("12345");
            key.findViewById(R.id.btnOk).performClick();
            assertEquals("Mật khẩu phải có 6 số ", ShadowToast.getTextOfLatestToast());
            // Six digits that include a 9 are rejected.
            text.setText("123459");
            key.findViewById(R.id.btnOk).performClick();
            assertEquals("Mật khẩu không được có số 9 ", ShadowToast.getTextOfLatestToast());

            // Seconds since the epoch, to compare with the times sent in the message.
            long now = System.currentTimeMillis() / 1000;
            text.setText("123456");
            key.findViewById(R.id.btnOk).performClick();
            String m = sent(lock, "%%STTPW");
            // The message is the command, id "02", two 8-hex-digit times, the six-digit key, then
            // the lock address.
            assertTrue(m, m.matches("%%STTPW02[0-9A-F]{16}123456" + LOCK));
            // Characters 9 to 16 hold the start time and 17 to 24 the end time, each parsed as
            // base-16 seconds. The start must be within a minute of now, and the span must be 7200
            // seconds, two hours, give or take one.
            long start = Long.parseLong(m.substring(9, 17), 16);
            long end = Long.parseLong(m.substring(17, 25), 16);
            assertTrue(m, Math.abs(start - now) < 60 && Math.abs(end - start - 7200) <= 1);

            AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
            // Confirming the share prompt must start an ACTION_SEND intent carrying the key text,
            // and must close the screen.
            share.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertTrue(waitFor(() -> shadowOf(key).peekNextStartedActivity() != null, 5000));
            Intent sent = shadowOf(key).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Mật khẩu mở khóa là: 123456 "));
            assertTrue(key.isFinishing());
        }
    }
}
