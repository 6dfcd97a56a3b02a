/*
 * Shows a pattern lock screen that can be left only by drawing the stored lock pattern. Back
 * presses and touches outside the window do nothing. While the screen exists, the shared
 * MyApplication.isLockScreen flag is false; onDestroy sets it back to true.
 */
package com.jaltario.setting.password.swipelockscreen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;
import com.jaltario.controller.PasswordController;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class SwipeLockScreen extends Activity
{
    private MaterialLockView materialLockView;
    /**
     * Stored lock pattern, read once in onCreate. Each drawn pattern is compared with it.
     */
    String pass = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_lock_screen);
        setFinishOnTouchOutside(false); // no close
        materialLockView = (MaterialLockView) findViewById(R.id.pattern);
        PasswordController passwordController = new PasswordController();
        pass = passwordController.getLockScreenPassword();
        // Stays false until onDestroy. That covers every way this activity ends, not only a
        // correct pattern.
        MyApplication.isLockScreen = false;
        materialLockView.clearPattern();
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener()
        {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern)
            {
                // A wrong pattern leaves the screen up with the grid cleared, so the user can try
                // again without limit.
                if(!SimplePattern.equals(pass))
                {
                    materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                    materialLockView.clearPattern();
                    Toast.makeText(SwipeLockScreen.this, "" + getString(R.string.incorrect_password), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                    // Finishing on a match is the only exit this class provides, since back is
                    // swallowed below.
                    finish();
                }
                super.onPatternDetected(pattern, SimplePattern);
            }
        });
    }

    /**
     * The empty body keeps the back button from closing the lock screen.
     */
    @Override
    public void onBackPressed()
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Set after super.onDestroy, so the flag turns true again however the screen ends.
        MyApplication.isLockScreen = true;
    }
}
