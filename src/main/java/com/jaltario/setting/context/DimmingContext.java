/*
 * Lets the user pick a dimming level on a 0–9 seek bar and returns it to the calling screen.
 * onCreate takes the starting level from the second "@"-separated field of the incoming "content"
 * and shows the "name" extra, and the listener updates value as the bar moves. OK returns
 * "1@value" and Cancel returns "xxx", both under result code 1, so only the content string
 * separates the two outcomes.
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

public class DimmingContext extends AppCompatActivity {

    SeekBar seekBar;

    TextView dimming_context_device_name;
    Button dimmingContextBtnOk, dimmingContextBtncancel;

    int value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimming_context);

        initInfo();

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("DATA");

        String content= bundle.getString("content");

        // content must split into at least two "@"-separated fields with an integer second one, or
        // data[1] or parseInt throws; the first field is not used.
        String data[] = content.split("@");
        value = Integer.parseInt(data[1]);

        String name= bundle.getString("name");
        // Appending "" makes a null name appear as the text "null".
        dimming_context_device_name.setText(name + "");

        seekBar.setMax(9);
        // The listener is set only after this call, so value keeps the parsed level; a level above
        // 9 appears as 9 on the bar, but value keeps the parsed number until the user drags.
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
        seekBar = findViewById(R.id.dimmingContextSeekBar);
        dimming_context_device_name = findViewById(R.id.dimming_context_device_name);
        dimmingContextBtnOk = findViewById(R.id.dimmingContextBtnOk);
        dimmingContextBtncancel = findViewById(R.id.dimmingContextBtncancel);

        // Both click listeners are attached here, so the buttons respond only after initInfo has
        // run.
        btnOkOnClick();
        btnCancelOnClick();
    }

    public void btnOkOnClick() {
        dimmingContextBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first field is always 1, so a bar left at 4 returns "1@4".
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
        dimmingContextBtncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends "xxx" in place of a numeric pair and reuses result code 1.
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
