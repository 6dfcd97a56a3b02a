/*
 * Small remote-control activity for an IR TV. Each of six buttons sends HEADER_SEND_IR_CONTROL
 * followed by a fixed three-digit code and the deviceId through MyService; the id comes from the
 * DATA bundle of the launching intent. The seventh button opens the full TiviControl2 screen with
 * the same deviceId and closes this one.
 */
package com.jaltario.setting.node.ir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.jaltario.define.ValuesConfigure;
import com.jaltario.smartlockdemo.MyService;
import com.jaltario.smartlockdemo.R;

public class TVMini extends AppCompatActivity {
	
	ImageButton btnPower1, btnPower2, btnChanelUp, btnChanelDown, btnVolUp, btnVolDown, btnFull;
	String ID;
	final String POWER_1 = "000";
	final String CH_UP = "028";
	final String CH_DOWN = "029";
	final String TV_POWER = "045";
	final String TV_VOL_UP = "047";
	final String TV_VOL_DOWN = "048";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tvmini);

		// Adjusts the window attributes object in place: centered, no background dimming, and
		// shifted 200 pixels down from the center.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount=0.0f;
		lp.x=0;
		lp.y=200;
		
		btnPower1 = (ImageButton)findViewById(R.id.tvminiBtnpower1);
		btnPower2 = (ImageButton)findViewById(R.id.tvminiBtnpower2);
		btnChanelUp = (ImageButton)findViewById(R.id.tvminiBtnChanelUp);
		btnChanelDown = (ImageButton)findViewById(R.id.tvminiBtnChanelDown);
		btnVolUp = (ImageButton)findViewById(R.id.tvminiBtnVolUp);
		btnVolDown = (ImageButton)findViewById(R.id.tvminiBtnVolDown);
		btnFull = (ImageButton)findViewById(R.id.tvminiBtnFull);
		
		// Read before any click can happen; every listener below appends it when clicked.
		ID = getIntent().getBundleExtra("DATA").getString("deviceId");
		
		btnPower1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// POWER_1 is 000, the same code the air-conditioner screen sends for Off, while
				// btnPower2 sends 045.
				String message = ValuesConfigure.HEADER_SEND_IR_CONTROL + POWER_1 + ID;
				guiTin(message);
			}
		});
		
		btnPower2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String message = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_POWER + ID;
				guiTin(message);
			}
		});
		btnChanelUp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String message = ValuesConfigure.HEADER_SEND_IR_CONTROL + CH_UP + ID;
				guiTin(message);
			}
		});
		btnChanelDown.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String message = ValuesConfigure.HEADER_SEND_IR_CONTROL + CH_DOWN + ID;
				guiTin(message);
			}
		});
		btnVolUp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String message = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_VOL_UP + ID;
				guiTin(message);
			}
		});
		btnVolDown.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String message = ValuesConfigure.HEADER_SEND_IR_CONTROL + TV_VOL_DOWN + ID;
				guiTin(message);
			}
		});
		btnFull.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the id on in the same DATA bundle shape this activity reads, then
				// finishes so Back does not return to the mini remote.
				Intent intent = new Intent(TVMini.this,TiviControl2.class);
				Bundle bundle = new Bundle();
				bundle.putString("deviceId", ID);
				intent.putExtra("DATA", bundle);
				startActivity(intent);
				finish();
			}
		});
	}
	/**
	 * Every command goes to MyService together with the device id.
	 */
	private void guiTin(String content) {
		MyService.sendMessage(content, ID);
	}
	
}
