/*
 * Lets the user set the node configuration password and saves it through a PasswordController. The
 * OK listener reads the password and its confirmation and rejects, in order, empty fields, a
 * mismatch and a password that fails checkPassword, showing a toast for each. Only after all three
 * pass does it save and close the screen. checkPassword accepts exactly eight characters with at
 * least one digit and at least one non-digit, and uses checkNumber to classify each character.
 */
package com.jaltario.setting.password;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jaltario.controller.PasswordController;
import com.jaltario.smartlockdemo.R;

public class NodeSettingPassword extends AppCompatActivity {

    EditText editNodeSettingPassword, editConfirmPassword;
    String fill_out, incorrect_admin_password, incorrect_confirm_password,
            error_node_configure_password_1, error_node_configure_password;
    Button nodePasswordBtnOk;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // FLAG_KEEP_SCREEN_ON keeps the display from turning off while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_node_setting_password);
        initInfo();
    }
    public void initInfo(){
        editNodeSettingPassword = (EditText)findViewById(R.id.nodePasswordNodeSettingPassword);
        editConfirmPassword = (EditText)findViewById(R.id.nodePasswordConfirmPassword);
        fill_out = getString(R.string.fill_out);
        incorrect_admin_password = getString(R.string.incorrect_admin_password);
        incorrect_confirm_password = getString(R.string.incorrect_confirm_password);
        error_node_configure_password_1 = getString(R.string.error_node_configure_password_1);
        error_node_configure_password = getString(R.string.error_node_configure_password);
        nodePasswordBtnOk = (Button)findViewById(R.id.nodePasswordBtnOk);
        btnOkOnClick();
    }
    public void btnOkOnClick(){
        nodePasswordBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nodeSettingPassword = editNodeSettingPassword.getText().toString();
                String confirmPassWord = editConfirmPassword.getText().toString();
                if(nodeSettingPassword.isEmpty() || confirmPassWord.isEmpty()){
                    Toast.makeText(NodeSettingPassword.this, fill_out, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!nodeSettingPassword.equals(confirmPassWord)){
                    Toast.makeText(NodeSettingPassword.this, incorrect_confirm_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                if(!checkPassword(nodeSettingPassword)){
                    Toast.makeText(NodeSettingPassword.this, error_node_configure_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                PasswordController passwordController = new PasswordController();
                passwordController.setNodeConfigPassword(nodeSettingPassword);
                NodeSettingPassword.this.finish();
            }
        });
    }
    // Valid only with exactly 8 characters mixing digits and non-digits
    public boolean checkPassword(String passWord){
        boolean result = false;
        int countNumber = 0, countString = 0;
        // "abcd1234" has 4 digits and 4 other characters, so it passes. "12345678" has 8 digits
        // and fails the all-digit check, and "ab12" fails because its length is not 8.
        int length = passWord.length();
        if(length == 8){
            for(int i = 0; i < length; i++){
                // Each one-character substring is classified on its own. A lone sign such as "-"
                // therefore counts as a non-digit, because parseInt rejects a sign with no digits
                // after it.
                String string = passWord.substring(i, i+1);
                if(checkNumber(string)) countNumber++;
                else countString++;
            }
            // With the length fixed at 8 the two counts add up to 8. So once neither count equals
            // 8, both are positive and the next test returns true.
            if(countNumber == length || countString == length) return false;
            if(countNumber > 0 && countString > 0) return true;
        }
        return result;
    }
    public boolean checkNumber(String s){
        boolean result = false;
        // parseInt on one character succeeds only when Java treats that character as a decimal
        // digit, which includes digits from other scripts. The exception it throws otherwise marks
        // the character as a non-digit.
        try {
            Integer.parseInt(s);
            result = true;
        }catch (Exception e){
            result = false;
        }
        return result;
    }
}
