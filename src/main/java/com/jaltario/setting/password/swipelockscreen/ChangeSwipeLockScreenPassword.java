/*
 * Runs a three-step change of the lock-screen pattern by relaunching itself, with the step number
 * and a pattern passed in a "DATA" bundle. Step 1 checks the drawn pattern against the stored lock
 * pattern. Step 2 takes any new pattern and passes it on. Step 3 saves it only if the drawn
 * pattern matches the one from step 2. Each step finishes itself when it moves on, so only the
 * current step stays on the back stack.
 */
package com.jaltario.setting.password.swipelockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.amnix.materiallockview.MaterialLockView;
import com.jaltario.controller.PasswordController;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class ChangeSwipeLockScreenPassword extends AppCompatActivity
{
    private MaterialLockView materialLockView;
    TextView txtPattern;
    /**
     * Step number from the launching intent: 1 checks the current pattern, 2 takes a new one, 3
     * confirms it. Any other value sets no label and only compares against pass, with no toast.
     */
    int type;
    /**
     * Pattern the drawn one must equal. In step 1 it is the stored lock pattern; in step 3 it is
     * the pattern drawn in step 2.
     */
    String pass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_lock_screen);

        materialLockView = (MaterialLockView) findViewById(R.id.pattern);
        txtPattern = (TextView) findViewById(R.id.swipe_lock_screen);
        pass = MyApplication.passwordController.getLockScreenPassword();

        // Every launch must carry a "DATA" bundle holding "type". Without the bundle, the next
        // line throws.
        Bundle bundle = getIntent().getBundleExtra("DATA");
        type = bundle.getInt("type");
        // Steps 2 and 3 swap the stored pattern for the one carried in the bundle. Step 2 never
        // compares against it.
        if(type != 1)
        {
            pass = bundle.getString("pass");
        }

        if(type == 1)
        {
            txtPattern.setText("" + getString(R.string.current_password));
        }
        else if(type == 2)
        {
            txtPattern.setText("" + getString(R.string.new_password));
        }
        else if(type == 3)
        {
            txtPattern.setText("" + getString(R.string.confirm_password));
        }

        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener()
        {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern)
            {
                // Step 2 accepts whatever is drawn and relaunches this screen as step 3, carrying
                // the pattern. Finishing here keeps step 2 off the back stack.
                if(type == 2)
                {
                    Intent intent = new Intent(ChangeSwipeLockScreenPassword.this, ChangeSwipeLockScreenPassword.class);
                    Bundle b = new Bundle();
                    b.putInt("type", 3);
                    b.putString("pass", SimplePattern);
                    intent.putExtra("DATA", b);
                    startActivity(intent);
                    finish();
                }
                else {
                    // On a mismatch the screen stays on the same step. It marks the pattern wrong,
                    // shows the step's message and clears the grid for another try.
                    if (!SimplePattern.equals(pass)) {
                        materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                        if (type == 1) {
                            Toast.makeText(ChangeSwipeLockScreenPassword.this, "" + getString(R.string.incorrect_current_password), Toast.LENGTH_SHORT).show();
                        } else if (type == 3) {
                            Toast.makeText(ChangeSwipeLockScreenPassword.this, "" + getString(R.string.incorrect_confirm_password), Toast.LENGTH_SHORT).show();
                        }
                        materialLockView.clearPattern();
                    } else {
                        materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                        // A correct step 1 opens step 2. The "pass" extra sent along is never
                        // compared there.
                        if (type == 1) {
                            Intent intent = new Intent(ChangeSwipeLockScreenPassword.this, ChangeSwipeLockScreenPassword.class);
                            Bundle b = new Bundle();
                            b.putInt("type", 2);
                            b.putString("pass", "12345");
                            intent.putExtra("DATA", b);
                            startActivity(intent);
                            finish();
                        } else if (type == 3) {
                            // Step 3 reaches this point only when the confirm pattern equals the
                            // step 2 pattern. Drawing pattern A in step 2 and A again saves A; any
                            // other pattern keeps the user on step 3.
                            PasswordController passwordController = new PasswordController();
                            passwordController.changeLockScreenPassword(SimplePattern);
                            finish();
                        }
                    }
                }
                // Hands the event on to the listener's own handling after this step's work is
                // done.
                super.onPatternDetected(pattern, SimplePattern);
            }
        });
    }
}
