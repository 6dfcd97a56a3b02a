/*
 * Lets the user pick a blind position on a 0–10 seek bar and returns it to the calling screen.
 * onCreate takes the start position from the second "@"-separated field of the incoming "content"
 * and shows the "name" extra, and the seek bar listener keeps value in step with the bar. OK
 * returns "1@value" and Cancel returns "xxx", both with result code 1, so the caller tells them
 * apart by the content string.
 */
package com.jaltario.setting.context;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltario.smartlockdemo.R;

public class BlindsContext extends AppCompatActivity {

    SeekBar seekBar;

    TextView blind_contxt_device_name;
    Button blindContextBtnOk, blindContextBtncancel;

    int value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blinds_context);

        initInfo();

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("DATA");

        String content= bundle.getString("content");
        String name= bundle.getString("name");

        // content needs at least two "@"-separated fields with an integer second one, or data[1]
        // or parseInt throws; the first field is not used.
        String data[] = content.split("@");
        value = Integer.parseInt(data[1]);

        // Concatenating with "" shows a null name as the text "null".
        blind_contxt_device_name.setText(name + "");

        seekBar.setMax(10);
        // The listener is attached after this call, so value keeps the parsed number; a number
        // above 10 is shown as 10 on the bar, but value stays as parsed until the bar is moved.
        seekBar.setProgress(value);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                value = i;
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void initInfo() {
        seekBar = findViewById(R.id.blindContextSeekBar);
        blind_contxt_device_name = findViewById(R.id.blind_contxt_device_name);
        blindContextBtnOk = findViewById(R.id.blindContextBtnOk);
        blindContextBtncancel = findViewById(R.id.blindContextBtncancel);

        // The button listeners are attached here, so both buttons work only once initInfo has run.
        btnOkOnClick();
        btnCancelOnClick();
    }

    public void btnOkOnClick() {
        blindContextBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first field is fixed at 1, so a bar at 7 returns "1@7".
                int state = 1;
                String content = state + "@" + value;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                intent.putExtra("DATA", bundle);
                setResult(1, intent);
                finish();
            }
        });
    }

    public void btnCancelOnClick() {
        blindContextBtncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel returns "xxx" in place of the "state@value" pair, with the same result
                // code 1 as OK.
                String content = "xxx";
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("content", content);
                intent.putExtra("DATA", bundle);
                setResult(1, intent);
                finish();
            }
        });
    }
}
