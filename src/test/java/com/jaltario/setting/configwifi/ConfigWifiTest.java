/*
 * Opens the Wi-Fi settings screen from the main screen's drawer, checks that its action bar title
 * is the setting_wifi string, and checks that the up button closes it.
 */
package com.jaltario.setting.configwifi;

import com.jaltario.setting.ScreenTest;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ConfigWifiTest extends ScreenTest {

    @Test
    public void opensFromTheDrawerAndClosesOnUp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConfigWifi wifi = drawer(main, R.id.nav_setting_wifi, ConfigWifi.class).get();
        assertEquals(wifi.getString(R.string.setting_wifi), wifi.getSupportActionBar().getTitle().toString());
        // A menu item with the platform home id stands in for the action bar's up arrow.
        wifi.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(wifi.isFinishing());
    }
}
