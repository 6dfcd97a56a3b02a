/*
 * Runs a lock and then an unlock on a placed lock. The unlock screen asks the lock for a token,
 * shows the password form once the token arrives, and rejects bad input. It then sends a checksum
 * built from the token and the password, and closes when the lock reports that its motor has
 * moved. icon tells the locked icon from the unlocked one by the resource its background was made
 * from.
 */
package com.jaltario.vsmartlock;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jaltario.security.MyCheckSum;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityUnLockTest extends PlacedLock {
    static final String LOCK = "4c0c00000001";

    static int icon(ImageView view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void rightPasswordLocksAndTheMotorReplyClosesTheScreen() throws Exception {
        try (DeviceStandIn lock = device(LOCK)) {
            placeLock(lock, LOCK);
            ImageView lockIcon = main.findViewById(R.id.imgLock);
            // A freshly placed lock shows the unlocked icon.
            assertEquals(R.drawable.unlock_icon, icon(lockIcon));

            ActivityUnLock unlock = open(main, R.id.imgLock, ActivityUnLock.class);
            // Opening the screen sends the config-password request and then the token request.
            assertEquals("%%RQPWD" + CONFIG_PASSWORD + LOCK, sent(lock, "%%RQPWD"));
            assertEquals("%%RQRTO" + LOCK, sent(lock, "%%RQRTO"));
            lock.send("%%RTOKK@A1B2C3D4@" + LOCK);
            View form = unlock.findViewById(R.id.linearLayoutEnterPassword);
            assertTrue(waitFor(() -> form.getVisibility() == View.VISIBLE, 10000));
            // The app acknowledges the token reply.
            assertEquals("%%RVRTO" + LOCK, sent(lock, "%%RVRTO"));

            EditText password = unlock.findViewById(R.id.editEnterPasswordUnlock);
            // An empty password, a seven-character one and a wrong nine-digit one each produce
            // their own toast. The string names are resolved to ids at run time.
            String[][] wrong = {{"", "text_field_can_not_be_empty"}, {"1234567", "lock_password_notice"},
                    {"987654321", "wrong_password"}};
            for (String[] c : wrong) {
                password.setText(c[0]);
                unlock.findViewById(R.id.btnOkEnterPassword).performClick();
                int id = unlock.getResources().getIdentifier(c[1], "string", unlock.getPackageName());
                assertEquals(c[0], unlock.getString(id), ShadowToast.getTextOfLatestToast());
            }

            password.setText("123456789");
            unlock.findViewById(R.id.btnOkEnterPassword).performClick();
            MyCheckSum sum = new MyCheckSum();
            // The expected value is computed here with MyCheckSum: the checksum of a fixed string,
            // followed by the password, then checksummed again.
            String crc = sum.getStringChecksum(sum.getStringChecksum("1A213B425C637D84") + "123456789");
            assertEquals("%%LCKSL" + crc + LOCK, sent(lock, "%%LCKSL"));
            // what goes out encrypted is not written to the log in plain text
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                assertFalse(item.msg, item.msg.contains(crc));
            }

            // A motor report with position 1 closes the screen and is acknowledged. The app then
            // stores position 1 and switches the main icon to the locked drawable.
            lock.send("%%LMOTO@1@0@1@00000000@" + LOCK);
            assertTrue(waitFor(unlock::isFinishing, 10000));
            assertEquals("%%RVLMO" + LOCK, sent(lock, "%%RVLMO"));
            assertEquals(1, (int) lock(LOCK).getMotorPosition());
            assertTrue(waitFor(() -> icon(lockIcon) == R.drawable.lock_icon, 5000));

            // now locked: the same password unlocks
            ActivityUnLock again = open(main, R.id.imgLock, ActivityUnLock.class);
            lock.send("%%RTOKK@A1B2C3D4@" + LOCK);
            View form2 = again.findViewById(R.id.linearLayoutEnterPassword);
            assertTrue(waitFor(() -> form2.getVisibility() == View.VISIBLE, 10000));
            ((EditText) again.findViewById(R.id.editEnterPasswordUnlock)).setText("123456789");
            again.findViewById(R.id.btnOkEnterPassword).performClick();
            // The checksum is the same as for locking because the token and the password are the
            // same; only the command changes.
            assertEquals("%%ULOCK" + crc + LOCK, sent(lock, "%%ULOCK"));
        }
    }
}
