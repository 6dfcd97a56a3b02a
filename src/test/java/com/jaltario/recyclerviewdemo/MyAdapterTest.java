/*
 * Checks the main screen's room list. With two rooms and a lock placed only in room 01, the screen
 * first shows room 00, whose lock button only shows a toast. Tapping room 01 then switches the
 * name, the lock icon, the room picture and the lock button's target, which becomes ActivityUnLock
 * for that lock's address.
 */
package com.jaltario.recyclerviewdemo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.jaltario.database.VSTRoom;
import com.jaltario.database.VsmartLock;
import com.jaltario.define.ValuesConfigure;
import com.jaltario.setting.ScreenTest;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.jaltario.vsmartlock.ActivityUnLock;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAdapterTest extends ScreenTest {

    @Test
    public void tappingARoomShowsItsNamePictureAndLock() {
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", "00", 0, 1, 0, "x"));
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng ngủ", "01", 1, 1, 0, "x"));
        // The lock is stored with LOCK_OPEN and room 01, which the unlock icon and the
        // ActivityUnLock extra are checked against later.
        MyApplication.daoSession.getVsmartLockDao().insert(new VsmartLock("AABBCCDDEEFF", "Khoá", "01", "123456",
                "123456789", 0, 0, 0, 0, ValuesConfigure.LOCK_OPEN, 0, 1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = main.findViewById(R.id.recyclerLock);
        ImageView picture = main.findViewById(R.id.imgRoomView);
        // The RecyclerView binds rows only after layout passes, so the test waits for row 1 to
        // exist before tapping it.
        assertTrue(waitFor(() -> recycler.findViewHolderForAdapterPosition(1) != null, 2000));
        main.findViewById(R.id.imgLock).performClick();
        assertEquals("Khoá chưa được thiết lập vào phòng ", ShadowToast.getTextOfLatestToast());

        assertTrue(waitFor(() -> picture.getDrawable() != null, 5000));
        // Kept to tell the first room's picture apart from the one loaded after the tap.
        Drawable before = picture.getDrawable();
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("Phòng ngủ", text(main, R.id.txtRoomName));
        assertEquals(R.drawable.unlock_icon, shadowOf(main.findViewById(R.id.imgLock).getBackground()).getCreatedFromResId());
        // the picture of room "01" replaces the one of room "00"; Picasso waits for the next frame
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return picture.getDrawable() != null && picture.getDrawable() != before;
        }, 5000));
        main.findViewById(R.id.imgLock).performClick();
        // Read from main's own shadow, since the lock button starts ActivityUnLock from the
        // activity.
        Intent unlock = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityUnLock.class.getName(), unlock.getComponent().getClassName());
        assertEquals("AABBCCDDEEFF", unlock.getBundleExtra("DATA").getString("address"));
    }
}
