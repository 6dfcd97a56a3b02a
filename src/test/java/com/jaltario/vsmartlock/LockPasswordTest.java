/*
 * Changes the touch-pad and remote passwords of a placed lock through their screens. checks runs a
 * list of input cases through one screen, and only the final, valid case sends anything. The test
 * then checks the config message sent to the lock, and that the lock's acknowledgement closes the
 * screen.
 */
package com.jaltario.vsmartlock;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jaltario.security.MyCheckSum;
import com.jaltario.smartlockdemo.R;
import com.jaltario.stubs.DeviceStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LockPasswordTest extends PlacedLock {
    static final String LOCK = "4c0c00000003";

    /** Each case: the four fields (old, new, confirm, config password) and the toast's string name. */
    static void checks(Activity screen, int[] fields, int ok, String[][] cases) {
        // Sets each field from the case in order and then presses OK. A fifth entry names the
        // expected toast string, resolved to an id at run time. A four-entry case is the valid
        // input, and its outcome is checked by the caller.
        for (String[] c : cases) {
            for (int i = 0; i < fields.length; i++) {
                ((EditText) screen.findViewById(fields[i])).setText(c[i]);
            }
            screen.findViewById(ok).performClick();
            if (c.length > 4) {
                int id = screen.getResources().getIdentifier(c[4], "string", screen.getPackageName());
                // The joined case is used as the failure message, so a failing assertion shows
                // which case broke.
                assertEquals(String.join(",", c), screen.getString(id), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void touchPadAndRemotePasswordsAreSentAndTheAckClosesTheScreen() throws Exception {
        try (DeviceStandIn lock = device(LOCK)) {
            placeLock(lock, LOCK);
            MyCheckSum sum = new MyCheckSum();

            // open returns the screen it started, so nesting the calls reaches the touch-pad
            // screen through the options menu.
            SetTouchPadPassword touch = open(open(main, R.id.btn2, LockOptionMenu.class),
                    R.id.lockMenuTouchPadPassword, SetTouchPadPassword.class);
            // Each failing case breaks one rule: empty old password, wrong current password, empty
            // config password, five digits, or a mismatched confirmation. The last case is valid.
            checks(touch, new int[]{R.id.editTouchPadOldPassword, R.id.editTouchPadPassword,
                    R.id.editTouchPadPasswordConfirm, R.id.editConfigNodePassword}, R.id.btnTouchPadPasswordOk, new String[][]{
                    {"", "654321", "654321", CONFIG_PASSWORD, "text_field_can_not_be_empty"},
                    {"111111", "654321", "654321", CONFIG_PASSWORD, "incorrect_current_password"},
                    {"123456", "654321", "654321", "", "text_field_can_not_be_empty"},
                    {"123456", "65432", "65432", CONFIG_PASSWORD, "touch_pad_password_notice"},
                    {"123456", "654321", "654320", CONFIG_PASSWORD, "incorrect_confirm_password"},
                    {"123456", "654321", "654321", CONFIG_PASSWORD}});
            // The message is the config password, "TPW", the new password, its checksum, then the
            // address.
            assertEquals("%%CONFG" + CONFIG_PASSWORD + "TPW654321" + sum.getStringChecksum("654321") + LOCK,
                    sent(lock, "%%CONFG"));
            // A progress bar stays visible while the screen waits for the lock's answer.
            assertEquals(View.VISIBLE, touch.findViewById(R.id.progressBarSetTouchPadPass).getVisibility());
            lock.send("%%TPWOK@1@" + LOCK);
            // The lock's TPWOK answer closes the screen and is acknowledged.
            assertTrue(waitFor(touch::isFinishing, 10000));
            assertEquals("%%RVTPS" + LOCK, sent(lock, "%%RVTPS"));

            SetLockPassword remote = open(open(main, R.id.btn2, LockOptionMenu.class),
                    R.id.lockMenuLockPassword, SetLockPassword.class);
            // A seven-character new password is rejected and an eight-character one accepted. A
            // wrong or empty old password is also refused.
            checks(remote, new int[]{R.id.editLockOldPassword, R.id.editLockPassword,
                    R.id.editLockPasswordConfirm, R.id.editConfigNodePassword}, R.id.btnLockPasswordOk, new String[][]{
                    {"123456789", "", "abcd1234", CONFIG_PASSWORD, "text_field_can_not_be_empty"},
                    {"123456789", "abc1234", "abc1234", CONFIG_PASSWORD, "lock_password_notice"},
                    {"123456789", "abcd1234", "abcd1235", CONFIG_PASSWORD, "incorrect_confirm_password"},
                    {"", "abcd1234", "abcd1234", CONFIG_PASSWORD, "text_field_can_not_be_empty"},
                    {"987654321", "abcd1234", "abcd1234", CONFIG_PASSWORD, "incorrect_current_password"},
                    {"123456789", "abcd1234", "abcd1234", CONFIG_PASSWORD}});
            // Same layout as the touch-pad message, with "RPW" in place of "TPW".
            assertEquals("%%CONFG" + CONFIG_PASSWORD + "RPWabcd1234" + sum.getStringChecksum("abcd1234") + LOCK,
                    sent(lock, "%%CONFG"));
            lock.send("%%RPWOK@1@" + LOCK);
            assertTrue(waitFor(remote::isFinishing, 10000));
            // The lock's RPWOK answer closes the screen and is acknowledged with its own reply.
            assertEquals("%%RVRPS" + LOCK, sent(lock, "%%RVRPS"));
        }
    }
}
