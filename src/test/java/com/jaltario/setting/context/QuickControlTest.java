/*
 * Builds a scene on the quick control screen from five stored devices, opening each device's
 * editor in turn and handing its result back, then checks the scene saved in the store. The device
 * list fills asynchronously, so the test waits for it before clicking any row. The saved scene
 * keeps its devices as a JSON list, which is decoded with Gson to check each device's content
 * string in list order. A blank name or a name already in use is refused with a toast.
 */
package com.jaltario.setting.context;

import android.app.Activity;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltario.database.VSTContext;
import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTRoom;
import com.jaltario.setting.ScreenTest;
import com.jaltario.setting.context.object.ODeviceContext;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class QuickControlTest extends ScreenTest {

    /**
     * Stores a device directly through the DAO, always in room 00; type selects which editor a row
     * opens and isDimming marks the first light as dimmable.
     */
    private static void storeDevice(String name, String id, int type, int isDimming) {
        MyApplication.daoSession.getVSTDeviceDao().insert(new VSTDevice(name, id, type, "00", 0, isDimming, 0, "", 0));
    }

    /** Taps a device of the scene and returns the editor it opens. */
    private static <T extends Activity> T edit(QuickControl quick, int position, Class<T> editor) {
        // Rows follow insertion order: 0 dimmer, 1 air conditioner, 2 colour light, 3 blinds, 4
        // fan.
        click(quick.findViewById(R.id.lvVSTContextListDevice), position);
        return next(quick, editor);
    }

    @Test
    public void createASceneWithTheValuesChosenInEachEditor() {
        MyApplication.roomController.insertRoom(new VSTRoom("Phòng khách", "00", 0, 1, 0, "x"));
        storeDevice("Đèn", "AABBCCDDEEFF00", 0, 1);
        storeDevice("Máy lạnh", "112233445566", 3, 0);
        storeDevice("Đèn màu", "223344556677", 5, 0);
        storeDevice("Rèm", "334455667788", 9, 0);
        storeDevice("Quạt", "AABBCCDDEEFF01", 1, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuickControl quick = drawer(main, R.id.nav_setting_context, QuickControl.class).get();
        ListView devices = quick.findViewById(R.id.lvVSTContextListDevice);
        // Waits up to 2000 ms for all five stored devices to appear in the list.
        assertTrue(waitFor(() -> devices.getAdapter().getCount() == 5, 2000));

        DimmingContext dimming = edit(quick, 0, DimmingContext.class);
        ((SeekBar) dimming.findViewById(R.id.dimmingContextSeekBar)).setProgress(6);
        dimming.findViewById(R.id.dimmingContextBtnOk).performClick();
        handBack(quick, dimming);

        AirConditionerContext air = edit(quick, 1, AirConditionerContext.class);
        ((NumberPicker) air.findViewById(R.id.AirContext_tempNumberPicker)).setValue(20);
        ((RadioButton) air.findViewById(R.id.AirContext_radio_fan_mode_strong)).setChecked(true);
        // Pressing back is how the air conditioner editor returns its values; it has no OK button
        // in this flow.
        air.onBackPressed();
        handBack(quick, air);

        RgbControlContext rgb = edit(quick, 2, RgbControlContext.class);
        ((ColorPicker) rgb.findViewById(R.id.picker_context)).setColor(0xFF3366CC);
        // The colour editor is closed with its off button after a colour is set, and the saved
        // content below still carries that colour.
        rgb.findViewById(R.id.btnOffColorLight_context).performClick();
        handBack(quick, rgb);

        BlindsContext blinds = edit(quick, 3, BlindsContext.class);
        ((SeekBar) blinds.findViewById(R.id.blindContextSeekBar)).setProgress(7);
        blinds.findViewById(R.id.blindContextBtnOk).performClick();
        handBack(quick, blinds);

        // The fan row opens no editor here; the test checks afterwards only that the scene stores
        // content "9" for it.
        click(devices, 4);
        quick.findViewById(R.id.btnVSTContextOk).performClick();
        // Saving with a blank scene name is refused.
        assertEquals(quick.getString(R.string.context_name_is_empty), ShadowToast.getTextOfLatestToast());
        type(quick, R.id.txtAlertContextName, "Buổi tối");
        quick.findViewById(R.id.btnVSTContextOk).performClick();
        // A successful save clears the name field.
        assertEquals("", text(quick, R.id.txtAlertContextName));

        List<VSTContext> scenes = stored().getVSTContextDao().queryBuilder().list();
        assertEquals(1, scenes.size());
        assertEquals("Buổi tối", scenes.get(0).getName());
        List<ODeviceContext> saved = new Gson().fromJson(scenes.get(0).getDeviceContent(),
                new TypeToken<List<ODeviceContext>>() {}.getType());
        assertEquals(5, saved.size());
        assertEquals("1@6", saved.get(0).getContent());
        // The saved id moves the trailing 00 of the stored id to the front, so AABBCCDDEEFF00
        // becomes 00AABBCCDDEEFF.
        assertEquals("00AABBCCDDEEFF", saved.get(0).getDeviceId());
        // strong fan, auto swing, 20 degrees
        assertEquals("018", saved.get(1).getContent());
        // 051102204 is red 51, green 102 and blue 204 of 0xFF3366CC, each padded to three digits;
        // the appended int is negative (-13408564) because the alpha byte sets the sign bit.
        assertEquals("1@051102204@100@" + 0xFF3366CC, saved.get(2).getContent());
        assertEquals("1@7", saved.get(3).getContent());
        assertEquals("9", saved.get(4).getContent());

        type(quick, R.id.txtAlertContextName, "Buổi tối");
        quick.findViewById(R.id.btnVSTContextOk).performClick();
        // A second scene with the same name is refused with a toast, and the store still holds one
        // scene.
        assertEquals(quick.getString(R.string.context_name_duplicate), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().getVSTContextDao().queryBuilder().list().size());
    }
}
