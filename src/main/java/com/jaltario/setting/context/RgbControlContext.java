/*
 * Lets the user edit a colour-light setting that arrives as an "@"-separated string, and hands the
 * edited string back to the calling screen. onCreate finds the picker views and parses the
 * incoming "content" extra into rgbColor, brightness and nColor. It then seeds the colour wheel
 * and opacity bar from those values and installs listeners that rewrite the fields as the user
 * drags. The back key and the off-colour button both build the same "1@rgb@brightness@color"
 * string and finish with result code 1.
 */
package com.jaltario.setting.context;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.jaltario.smartlockdemo.R;

public class RgbControlContext extends Activity implements ColorPicker.OnColorChangedListener{
	String content, rgbColor, brightness;
	int nColor, value;
	ColorPicker picker;
	SVBar svBar;
	OpacityBar opacityBar;
	SaturationBar saturationBar;
	ValueBar valueBar;
	Button btnOffColorLight_context;
	Handler handler;
	boolean isSendMessageControl = true;
	String deviceId;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rgb_control_context);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The views must be looked up before anything below touches picker or opacityBar, or those
        // calls would hit null fields.
        initInfo();
        // The caller must pass a "DATA" bundle holding "content" with at least four "@"-separated
        // parts, and part 0 is ignored; a missing part, or non-numeric text in parts 2 or 3,
        // throws during onCreate.
        content = getIntent().getBundleExtra("DATA").getString("content");
        String data[] = content.split("@");
        rgbColor = data[1];
        brightness = data[2];
        nColor = Integer.parseInt(data[3]);
        
        picker.addSVBar(svBar);
       	picker.addSaturationBar(saturationBar);
       	picker.addValueBar(valueBar);
       	handler = new Handler();
        picker.getColor();
    	picker.setOldCenterColor(picker.getColor());
    	picker.setOnColorChangedListener(this);
    	picker.setShowOldCenterColor(false);
    	picker.setColor(nColor);
        int x = Integer.parseInt(brightness);
		// Brightness is kept as 0-100 but the bar works in 0-255, so 100 becomes 255 and 50
		// becomes (int) 127.5 = 127.
		opacityBar.setOpacity((int) (x * 2.55));
		//event onColorChange
		picker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
			public void onColorChanged(int color) {
				nColor = color;
	            // Splits the ARGB int into bytes and zero-pads each to three digits, so 0xFF10A0FF
	            // gives r=16, g=160, b=255 and rgbColor "016160255".
	            int b = color & 0xFF;
	            int g = (color >> 8) & 0xFF;
	            int r = (color >> 16) & 0xFF;
	            String red = getValue(r);
	            String green = getValue(g);
	            String blue = getValue(b);
	            rgbColor = red + green + blue;
			}
		});
		opacityBar.setOnOpacityChangedListener(new OpacityBar.OnOpacityChangedListener() {
			
			@Override
			public void onOpacityChanged(int opacity) {
				// Turns the bar's 0-255 value back into a percentage, so 255 gives 100 and 128
				// gives (int) 50.19 = 50, which is stored as "050".
				value = (int) (opacity / 2.55);
				brightness = getValue(value);
				
			}
		});
		
		valueBar.setOnValueChangedListener(new ValueBar.OnValueChangedListener() {
			public void onValueChanged(int value) {
				
			}
		});
		saturationBar.setOnSaturationChangedListener(new SaturationBar.OnSaturationChangedListener() {
			public void onSaturationChanged(int saturation) {
			}
		});
    }
	
	@Override
	public void onColorChanged(int color) {
		
	}

	public void initInfo(){
    	picker = (ColorPicker)findViewById(R.id.picker_context);
        svBar  = (SVBar)findViewById(R.id.svbar_context);
        opacityBar = (OpacityBar) findViewById(R.id.opacitybar_context);
        saturationBar = (SaturationBar)findViewById(R.id.saturationbar_context);
        valueBar = (ValueBar)findViewById(R.id.valuebar_context);
        btnOffColorLight_context = (Button)findViewById(R.id.btnOffColorLight_context);
        
        // Must stay after the button lookup above, because it attaches the click listener to
        // btnOffColorLight_context.
        btnOkOnClick();
	}

	@Override
    public void onDestroy() {
    	super.onDestroy();
    }
	/**
	 * Left-pads a number to three digits, so 7 gives "007" and 42 gives "042"; values of 100 or
	 * more are returned as plain text.
	 */
	public static String getValue(int nValue){
		String strReturn = "";
		if(nValue < 10)
			strReturn = "00" + nValue;
		else{
			if(nValue < 100)
				strReturn = "0" + nValue;
			else
				strReturn = "" + nValue;
		}
		return strReturn;
	}
	
	/**
	 * Back does not cancel: it returns the current fields, and rgbColor and brightness still hold
	 * the incoming text if no listener has fired.
	 */
	public void onBackPressed(){
		String content = "1@" + rgbColor + "@" + brightness + "@" + nColor;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("content", content);
		intent.putExtra("DATA", bundle);
		setResult(1, intent);
		finish();
	}
	/**
	 * Gives btnOffColorLight_context the same result string and result code as onBackPressed, then
	 * closes the screen.
	 */
	public void btnOkOnClick(){
		btnOffColorLight_context.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String content = "1@" + rgbColor + "@" + brightness + "@" + nColor;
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
