/*
 * Sends log blocks from a placed lock to the log screen. The test checks the rows the screen adds
 * and the request it sends for the next block. It also checks that a block received twice is not
 * added again.
 */
package com.jaltario.vsmartlock;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActivityLogFileTest extends PlacedLock {
    static final String LOCK = "4c0c00000002";

    @Test
    public void logBlocksFillTheListAndTheNextBlockIsAsked() throws Exception {
        try (DeviceStandIn lock = device(LOCK)) {
            placeLock(lock, LOCK);
            ActivityLogFile log = open(main, R.id.btn1, ActivityLogFile.class);
            // Opening the screen asks the lock for block 0.
            assertEquals("%%RQTLF0" + LOCK, sent(lock, "%%RQTLF"));

            // 30 events: a reboot and a motor change (6553F100 = 1700000000 s), then block 1
            lock.send("%%SLELF@100@30@0!@4@1@6553F100@0@0@6@1@6553F100@1@1!" + LOCK);
            ListAdapter rows = ((ListView) log.findViewById(R.id.lvLogFile)).getAdapter();
            // The two events in block 0 give two rows.
            assertTrue(waitFor(() -> rows.getCount() == 2, 10000));
            ObjectLockLogFile first = (ObjectLockLogFile) rows.getItem(0);
            assertEquals("5:13 15/11/2023", first.getTime());
            // A row's content is the log title, the room name, "] " and then the event text.
            assertEquals(ValuesConfigure.LOCK_LOG_TITLE + ROOM + "] " + ValuesConfigure.LOG_EVENT_SYSTEM_REBOOT_CONTENT,
                    first.getContent());
            // Once block 0 has arrived, the next request is for block 1.
            assertEquals("%%RQTLF1" + LOCK, sent(lock, "%%RQTLF"));

            // a block seen again is not added twice
            lock.send("%%SLELF@100@30@0!@4@1@6553F100@0@0!" + LOCK);
            // auto-relock turned off, and a motor change with no reason given
            lock.send("%%SLELF@100@30@1!@3@1@6553F100@0@0@6@1@6553F100@1@0!" + LOCK);
            // Four rows in total: two from block 0, two from block 1, and none from the repeated
            // block.
            assertTrue(waitFor(() -> rows.getCount() == 4, 10000));
            // Row 2 is the first event of block 1, which turns auto-relock off.
            assertEquals(ValuesConfigure.LOCK_LOG_TITLE + ROOM + "] " + ValuesConfigure.LOG_EVENT_AUTO_RELOCK_CHANGE_0,
                    ((ObjectLockLogFile) rows.getItem(2)).getContent());
        }
    }
}
