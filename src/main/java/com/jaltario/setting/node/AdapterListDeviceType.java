/*
 * Renders DeviceObject entries as rows holding a name and an icon picked by the entry's integer
 * type. The constructor keeps the caller's list and layout resource. getView reuses a recycled
 * row's Holder from its tag, or inflates the layout and caches both child views, then fills them
 * from the entry at the position. The Context passed in must be an Activity, because it is cast to
 * one for its layout inflater.
 */
package com.jaltario.setting.node;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.smartlockdemo.R;

import java.util.List;

public class AdapterListDeviceType extends ArrayAdapter<DeviceObject> {

	private Activity context;	
	View row;
	private int layout;
	private List<DeviceObject> list;

	
	
	public AdapterListDeviceType(Context context, int resource,
			List<DeviceObject> objects) {
		super(context, resource, objects);
		this.context = (Activity) context;
		layout = resource;
		this.list = objects;
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A non-null convertView is a recycled row whose tag already holds its Holder, so
		// findViewById runs only once per inflated row.
		row = convertView;
		Holder holder;

		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layout, parent, false);
			holder = new Holder();
			holder.txtName = (TextView) row
					.findViewById(R.id.adapterListDeviceTypeName);
			holder.imgRoomType = (ImageView) row
					.findViewById(R.id.adapterListDeviceTypeImg);

			row.setTag(holder);
		} else {
			holder = (Holder) row.getTag();
		}
		DeviceObject deviceObject = list.get(position);
		String name = deviceObject.getName();
		int type = deviceObject.getType();
		
		// Concatenating with an empty string shows a null name as the text "null" instead of
		// passing null to setText.
		holder.txtName.setText("" + name);
		
		
		// Types 0 to 9 map to drawables case by case. Type 10 and any value with no case, such as
		// 11 or -1, show the same outlet icon as type 8.
		switch (type) {
		case 0:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_light);
			break;
		case 1:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_fan);
			break;
		case 2:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_tivi);
			break;
		case 3:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_air);
			break;
		case 4:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_lamp);
			break;
		case 5:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_color_light);
			break;

		case 6:
			holder.imgRoomType
					.setBackgroundResource(R.drawable.device_light_gradent);
			break;
		case 7:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_pump);
			break;

		case 8:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_outlet);
			break;

		case 9:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_blinds);
			break;
		case 10:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_outlet);
			break;
		default:
			holder.imgRoomType.setBackgroundResource(R.drawable.device_outlet);
			break;
		}

		return row;
	}

	/**
	 * Keeps one row's text and image views so a recycled row is refilled without looking them up
	 * again.
	 */
	public static class Holder {
		TextView txtName;
		ImageView imgRoomType;

	}

}
