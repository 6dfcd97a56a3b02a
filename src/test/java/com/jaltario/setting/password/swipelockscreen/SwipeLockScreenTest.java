/*
 * Tests the lock pattern screens by calling the pattern listener directly instead of touching the
 * view. It covers unlocking with the stored pattern, and setting and changing the pattern through
 * chained ChangeSwipeLockScreenPassword steps. Each accepted step finishes and starts the next. A
 * refused pattern shows a toast, keeps the step open and leaves the stored pattern as it was.
 */
package com.jaltario.setting.password.swipelockscreen;

import android.app.Activity;
import android.content.DialogInterface;

import com.amnix.materiallockview.MaterialLockView;
import com.jaltario.controller.PasswordController;
import com.jaltario.setting.ScreenTest;
import com.jaltario.setting.password.MainPasswordSetting;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SwipeLockScreenTest extends ScreenTest {

    /** Draws the pattern, given as its cell numbers, through the listener the screen set. */
    static void draw(Activity screen, String pattern) {
        MaterialLockView view = screen.findViewById(R.id.pattern);
        // The listener is read from the view's onPatternListener field, so no touch events are
        // needed.
        MaterialLockView.OnPatternListener listener = ReflectionHelpers.getField(view, "onPatternListener");
        List<MaterialLockView.Cell> cells = new ArrayList<>();
        for (char c : pattern.toCharArray()) {
            // Digits 1 to 9 number a three-by-three grid row by row: '5' gives row 1, column 1,
            // and '7' gives row 2, column 0.
            cells.add(new MaterialLockView.Cell((c - '1') / 3, (c - '1') % 3));
        }
        listener.onPatternDetected(cells, pattern);
        waitFor(() -> true, 0);
    }

    private static String pattern() {
        return stored().getVSTPasswordDao().queryBuilder().list().get(0).getLockScreenPassword();
    }

    @Test
    public void lockScreenOpensOnlyForTheStoredPattern() {
        // With a pattern stored before MainActivity starts, the next screen is expected to be
        // SwipeLockScreen.
        PasswordController.changeLockScreenPassword("1235");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeLockScreen lock = next(main, SwipeLockScreen.class);
        assertFalse(MyApplication.isLockScreen);

        draw(lock, "123");
        assertEquals(lock.getString(R.string.incorrect_password), ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        // Back does not close the lock screen; only the right pattern does.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        draw(lock, "1235");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void setThePatternAtFirstRunThenChangeIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At first run, the first dialog MainActivity shows leads to setting the pattern.
        dialogButton(ShadowDialog.getShownDialogs().get(0), DialogInterface.BUTTON_POSITIVE);
        ChangeSwipeLockScreenPassword step = next(main, ChangeSwipeLockScreenPassword.class);
        assertEquals(step.getString(R.string.new_password), text(step, R.id.swipe_lock_screen));
        draw(step, "147");
        assertTrue(step.isFinishing());
        // Drawing the new pattern finishes that step and opens a confirm step; "148" differs from
        // it, so nothing is stored.
        ChangeSwipeLockScreenPassword confirm = next(step, ChangeSwipeLockScreenPassword.class);
        draw(confirm, "148");
        assertEquals(confirm.getString(R.string.incorrect_confirm_password), ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
        assertEquals("", pattern());
        draw(confirm, "147");
        assertTrue(confirm.isFinishing());
        assertEquals("147", pattern());

        MainPasswordSetting settings = Robolectric.buildActivity(MainPasswordSetting.class).setup().get();
        settings.findViewById(R.id.mainPassBtnLockScreen).performClick();
        // From the settings, the first step asks for the current pattern "147" before the new and
        // confirm steps; a wrong one such as "1478" is refused.
        ChangeSwipeLockScreenPassword current = next(settings, ChangeSwipeLockScreenPassword.class);
        draw(current, "1478");
        assertEquals(current.getString(R.string.incorrect_current_password), ShadowToast.getTextOfLatestToast());
        assertFalse(current.isFinishing());
        draw(current, "147");
        ChangeSwipeLockScreenPassword newStep = next(current, ChangeSwipeLockScreenPassword.class);
        draw(newStep, "2589");
        ChangeSwipeLockScreenPassword confirmStep = next(newStep, ChangeSwipeLockScreenPassword.class);
        draw(confirmStep, "2589");
        assertTrue(confirmStep.isFinishing());
        assertEquals("2589", pattern());
    }
}
