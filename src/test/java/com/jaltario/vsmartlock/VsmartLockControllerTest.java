package com.jaltario.vsmartlock;

import android.widget.ImageView;

import com.jaltario.database.VsmartLock;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;
import com.jaltario.stubs.LockNotificationServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.jaltario.define.ValuesConfigure.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VsmartLockControllerTest extends PlacedLock {
    static final String LOCK = "4c0c00000007";

    static int icon(ImageView view) {
        // Compares views by the drawable resource their background was created from.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void lockReportsAreStoredAcknowledgedShownAndNotified() throws Exception {
        // Port 0 lets the system choose a free port, and url() reports the port actually bound.
        try (DeviceStandIn lock = device(LOCK); LockNotificationServer web = new LockNotificationServer(0)) {
            // This is set before placing the lock so that every notification posted reaches the
            // local server.
            MyApplication.urlWebServiceLockNotification = web.url();
            placeLock(lock, LOCK);
            ImageView lockIcon = main.findViewById(R.id.imgLock);
            VsmartLock row = lock(LOCK);

            // The assertion below reads the six values in order as auto-lock, primary, secondary,
            // stuck, motor position and alarm mode. A motor position of 1 shows lock_icon.
            lock.send("%%SLSTT@1@1@0@0@1@1@" + LOCK);
            assertEquals("%%RVSLS" + LOCK, sent(lock, "%%RVSLS"));
            assertTrue(waitFor(() -> icon(lockIcon) == R.drawable.lock_icon, 5000));
            assertEquals("1 1 0 0 1 1", row.getAutoLock() + " " + row.getPriLockStatus() + " " + row.getSecLockStatus()
                    + " " + row.getStuckStatus() + " " + row.getMotorPosition() + " " + row.getAlarmMode());

            // A first field of 0 is expected to set motor position 0 and show unlock_icon. The
            // "10:00" reappears in the posted notification content.
            lock.send("%%LMOTO@0@1@1@10:00@" + LOCK);
            assertEquals("%%RVLMO" + LOCK, sent(lock, "%%RVLMO"));
            assertTrue(waitFor(() -> icon(lockIcon) == R.drawable.unlock_icon, 5000));
            assertEquals(0, (int) row.getMotorPosition());

            lock.send("%%LCHAN@0@1@2@00000000@" + LOCK);
            assertEquals("%%RVLCH" + LOCK, sent(lock, "%%RVLCH"));
            lock.send("%%CURPW@3@112233@abcd1234@" + LOCK);
            assertEquals("%%RVPWD" + LOCK, sent(lock, "%%RVPWD"));
            // Primary 0 and secondary 1 come from the %%LCHAN report, and the two passwords from
            // the %%CURPW fields.
            assertEquals("0 1 112233 abcd1234", row.getPriLockStatus() + " " + row.getSecLockStatus()
                    + " " + row.getTouchPadPassword() + " " + row.getLockPassword());

            // Each row holds the report prefix, the acknowledgement header expected back, and the
            // text its notification must carry.
            String[][] warnings = {{"%%INIFW@1@", "%%RVINI", LOCK_INIFW_MESSAGE_1}, {"%%WTPWD@1@10:01@", "%%RVWTP", LOCK_WTPWD_MESSAGE},
                    {"%%DISTP@1@10:02@", "%%RVDTP", LOCK_DISTP_MESSAGE}, {"%%WRPWD@1@10:03@", "%%RVWRP", LOCK_WRPWD_MESSAGE},
                    {"%%STUFB@1@10:04@", "%%RVSTU", LOCK_STUFB_MESSAGE}};
            for (String[] w : warnings) {
                lock.send(w[0] + LOCK);
                assertEquals(w[1] + LOCK, sent(lock, w[1]));
            }

            List<String> posts = new ArrayList<>();
            // The loop collects up to six forms, waiting up to 10 s for each, and stops early when
            // a wait times out. Six covers the motor unlock checked below and the five warnings.
            for (String p; posts.size() < 6 && (p = web.nextPost(10000)) != null; ) {
                posts.add(p);
            }
            // The joined posts serve as the assertion message, so a failure shows everything that
            // was received.
            String all = String.join("\n", posts);
            assertEquals(all, 6, posts.size());
            assertTrue(all, all.contains("content=10:00 " + LOG_MOTOR_UNLOCK_CONTENT + LOG_MOTOR_UNLOCK_CONTENT_1
                    + " " + main.getString(R.string.at1) + " " + ROOM));
            for (String[] w : warnings) {
                assertTrue(w[2], all.contains(LOCK_LOG_TITLE + ROOM + "] " + w[2]));
            }
            // Only the first post is checked for the user field.
            assertTrue(all, posts.get(0).contains("user=" + APP_USER));
        }
    }
}
