/*
 * Shows a fixed list of device types to pick from and returns the chosen type's integer code to
 * the calling activity. onCreate reads a result code from the "DATA" bundle of the starting intent
 * and builds the list from localized names. On a tap it puts the entry's type into a new "DATA"
 * bundle, sets that as the result under the same code, and finishes.
 */
package com.jaltario.setting.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseDeviceType extends Activity {
	ListView listView;
	AdapterListDeviceType adapter;
	String outlet, pump, light, fan, tivi, air_conditioner, lamp, color_light,
			light_garden, other;
	List<DeviceObject> list = new ArrayList<DeviceObject>();
	int result;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_device_type);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// initInfo must run before initList, because initList builds its entries from the name
		// strings that initInfo loads.
		initInfo();
		// The starting intent must carry a "DATA" bundle, since getInt is called on it directly. A
		// missing "result" key yields 0.
		Bundle bundle = getIntent().getBundleExtra("DATA");
		result = bundle.getInt("result");
		initList();
		adapter = new AdapterListDeviceType(this,
				R.layout.layout_adapter_list_device_type, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i,
					long id) {
				DeviceObject device = list.get(i);
				int type = device.getType();
				Intent iDevice = new Intent();
				Bundle bundle = new Bundle();
				bundle.putInt("type", type);
				iDevice.putExtra("DATA", bundle);
				setResult(result, iDevice);
				finish();
			}

		});
	}

	public void initInfo() {
		listView = (ListView) findViewById(R.id.choose_device_listView);
		light = getString(R.string.light);
		fan = getString(R.string.fan);
		tivi = getString(R.string.tivi);
		air_conditioner = getString(R.string.air_conditioner);
		lamp = getString(R.string.lamp);
		color_light = getString(R.string.color_light);
		light_garden = getString(R.string.lightgarden);
		outlet = getString(R.string.outlet);
		pump = getString(R.string.pump);
		other = getString(R.string.other);
	}
	/**
	 * Adds six entries in display order with the type codes 0, 1, 4, 6, 8 and 10, which
	 * AdapterListDeviceType maps to icons. Type 10 shows the outlet icon.
	 */
	public void initList(){
		DeviceObject _light = new DeviceObject(light, 0);
		DeviceObject _fan = new DeviceObject(fan, 1);
		DeviceObject _lamp = new DeviceObject(lamp, 4);
		DeviceObject _light_garden = new DeviceObject(light_garden, 6);
		DeviceObject _outlet = new DeviceObject(outlet, 8);
		DeviceObject _other = new DeviceObject(other, 10);
		list.add(_light);
		list.add(_fan);
		list.add(_lamp);
		list.add(_light_garden);
		list.add(_outlet);
		list.add(_other);
	}
}
