/*
 * Exercises the admin and node configuration password screens. Each refused try must show its
 * error toast, leave the screen open and leave the stored password alone. A valid entry closes the
 * screen and updates the first stored password row. Expected messages are looked up from string
 * resources by name, so the toast text follows the app's strings.
 */
package com.jaltario.setting.password;

import android.content.DialogInterface;

import com.jaltario.database.VSTPassword;
import com.jaltario.setting.ScreenTest;
import com.jaltario.smartlockdemo.MainActivity;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PasswordTest extends ScreenTest {

    private static VSTPassword password() {
        return stored().getVSTPasswordDao().queryBuilder().list().get(0);
    }

    @Test
    public void changeTheAdminPassword() {
        MainPasswordSetting settings = Robolectric.buildActivity(MainPasswordSetting.class).setup().get();
        settings.findViewById(R.id.mainPassBtnAdmin).performClick();
        AdminPassword admin = next(settings, AdminPassword.class);
        // Each row is the current, new and confirm password, then the resource name of the
        // expected toast. An empty field, a wrong current password and a mismatched confirmation
        // are each refused.
        String[][] tries = {
                {"aaaaa", "", "bbbbb", "fill_out"},
                {"", "bbbbb", "bbbbb", "fill_out"},
                {"AAAAA", "bbbbb", "bbbbb", "incorrect_current_password"},
                {"aaaaa", "bbbbb", "BBBBB", "incorrect_confirm_password"}};
        for (String[] t : tries) {
            type(admin, R.id.adminPasswordCurrentPassword, t[0]);
            type(admin, R.id.adminPasswordNewPassword, t[1]);
            type(admin, R.id.adminPasswordConfirmPassword, t[2]);
            admin.findViewById(R.id.adminPasswordbtnOk).performClick();
            int message = admin.getResources().getIdentifier(t[3], "string", admin.getPackageName());
            assertEquals(admin.getString(message), ShadowToast.getTextOfLatestToast());
            assertFalse(admin.isFinishing());
        }
        // The admin password starts as "aaaaa", and none of the refused tries changed it.
        assertEquals("aaaaa", password().getAdminPassword());
        // Only the confirmation is retyped; current "aaaaa" and new "bbbbb" are still in their
        // fields from the last try, so this is a valid change.
        type(admin, R.id.adminPasswordConfirmPassword, "bbbbb");
        admin.findViewById(R.id.adminPasswordbtnOk).performClick();
        assertTrue(admin.isFinishing());
        assertEquals("bbbbb", password().getAdminPassword());
    }

    @Test
    public void setTheNodeConfigPasswordAtFirstRun() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At first run MainActivity shows dialogs, and the second one shown leads to the node
        // password screen.
        dialogButton(ShadowDialog.getShownDialogs().get(1), DialogInterface.BUTTON_POSITIVE);
        NodeSettingPassword node = next(main, NodeSettingPassword.class);
        // Refused entries: empty fields, a mismatched confirmation, and passwords of all digits,
        // all letters or only seven characters. "abcd1234" mixes letters and digits in eight
        // characters and is accepted.
        String[][] tries = {
                {"", "", "fill_out"},
                {"abcd1234", "abcd1235", "incorrect_confirm_password"},
                {"12345678", "12345678", "error_node_configure_password"},
                {"abcdefgh", "abcdefgh", "error_node_configure_password"},
                {"abc1234", "abc1234", "error_node_configure_password"}};
        for (String[] t : tries) {
            type(node, R.id.nodePasswordNodeSettingPassword, t[0]);
            type(node, R.id.nodePasswordConfirmPassword, t[1]);
            node.findViewById(R.id.nodePasswordBtnOk).performClick();
            int message = node.getResources().getIdentifier(t[2], "string", node.getPackageName());
            assertEquals(node.getString(message), ShadowToast.getTextOfLatestToast());
            assertFalse(node.isFinishing());
        }
        assertEquals("", MyApplication.passwordController.getNodeConfigPassword());
        type(node, R.id.nodePasswordNodeSettingPassword, "abcd1234");
        type(node, R.id.nodePasswordConfirmPassword, "abcd1234");
        node.findViewById(R.id.nodePasswordBtnOk).performClick();
        assertTrue(node.isFinishing());
        assertEquals("abcd1234", password().getNodeConfigPassword());
    }
}
