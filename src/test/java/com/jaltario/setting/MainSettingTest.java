/*
 * Opens MainSetting from the main menu and taps each grid cell in turn, checking that cells 0 to 6
 * start their screens in the listed order and that the eighth cell starts nothing.
 */
package com.jaltario.setting;

import android.content.Intent;
import android.widget.GridView;

import com.jaltario.setting.camera.ListCamera;
import com.jaltario.setting.configwifi.ConfigWifi;
import com.jaltario.setting.context.QuickControl;
import com.jaltario.setting.node.EnterPasswordConfigNodeActivity;
import com.jaltario.setting.password.MainPasswordSetting;
import com.jaltario.setting.room.ListRoom;
import com.jaltario.setting.user.EConnectionManager;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MainSettingTest extends ScreenTest {

    @Test
    public void theMenuOpensItAndEachCellOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // next() requires that the menu item started MainSetting last, and builds MainSetting from
        // that intent.
        MainSetting setting = next(main, MainSetting.class);
        GridView grid = setting.findViewById(R.id.gvMainSetting);
        Class<?>[] screens = {ListRoom.class, EnterPasswordConfigNodeActivity.class, ConfigWifi.class,
                ListCamera.class, MainPasswordSetting.class, QuickControl.class, EConnectionManager.class};
        // Seven screens plus the backup cell make eight cells; a new cell needs its screen added
        // here in grid order.
        assertEquals(screens.length + 1, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            click(grid, i);
            Intent started = shadowOf(setting).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // each screen opens; what it asks for on opening is not this test's
            Robolectric.buildActivity(screens[i].asSubclass(android.app.Activity.class), started).setup();
            // Drains any intents left on MainSetting's queue so that the intent read after the
            // next click belongs to that click.
            while (shadowOf(setting).getNextStartedActivity() != null) {
            }
        }
        // the backup cell has no screen
        click(grid, screens.length);
        assertNull(shadowOf(setting).getNextStartedActivity());
    }
}
