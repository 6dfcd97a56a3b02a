/*
 * Shows each ODeviceContext as a row with its name, a device-type icon and a status icon, both in
 * the list and in the dropdown. getView inflates a row only when none is recycled and keeps its
 * views in a Holder set as the row tag. It then picks the type icon from the device type and the
 * status icon from the device status.
 */
package com.jaltario.setting.context.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.setting.context.object.ODeviceContext;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class AdapterListDeviceContext extends ArrayAdapter<ODeviceContext>
{
	private Activity context;
	private int layout;
	View row = null;
	private List<ODeviceContext> list;
	
	public AdapterListDeviceContext(Context context, int resource, List<ODeviceContext> objects) 
	{
		super(context, resource, objects);
		// The cast requires an Activity, because getView uses its layout inflater; any other
		// Context fails here with ClassCastException.
		this.context=(Activity) context;
		this.layout=resource;
		this.list=objects	;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		// Dropdown entries use the same layout and binding as the closed view, so both look
		// identical.
		return getView(position, convertView, parent);
	}
	
	/**
	 * Each call rebinds the name and the type icon from the device at position, so a recycled row
	 * does not keep the previous device's name or type.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;
		Holder holder = null;
		// The three child views are looked up only when a new row is inflated; recycled rows get
		// them back from the tag.
		if(row == null)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layout, parent,false);
            
            holder = new Holder();
            holder.txtName = (TextView)row.findViewById(R.id.adapterListDeviceContextTxtName);
            holder.imgDevice = (ImageView)row.findViewById(R.id.adapterListDeviceContextImgType);
            holder.imgOnOff = (ImageView)row.findViewById(R.id.adapterListDeviceContextImgStatus);
            
            row.setTag(holder);
        }
        else
        {
            holder = (Holder) row.getTag();
        }
		ODeviceContext device = list.get(position);
		String name = device.getDeviceName();
		int type = device.getDeviceType();
		int status = device.getStatus();
		device.getContent();

		// Appending "" turns a null device name into the text "null".
		holder.txtName.setText(name + "");
		// Type codes 0 to 9 each have their own icon, and any other code, such as 12 or -1, uses
		// the outlet icon. Inside each case status 0 shows the off icon, 1 shows the on icon, and
		// any other value, such as 2, shows the do-not-care icon.
		switch (type) 
		{
		case 0:	//light
			holder.imgDevice.setImageResource(R.drawable.device_light);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		case 1: //fan
			holder.imgDevice.setImageResource(R.drawable.device_fan);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		// Type 2 sets only the device icon and leaves imgOnOff untouched, so that image is
		// whatever the row last displayed.
		case 2:	//tivi
			holder.imgDevice.setImageResource(R.drawable.device_tivi);
			break;
		case 3:	//air
			holder.imgDevice.setImageResource(R.drawable.device_air);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		case 4:	//lamp
			holder.imgDevice.setImageResource(R.drawable.device_lamp);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		case 5:	//coloLight
			holder.imgDevice.setImageResource(R.drawable.device_color_light);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		case 6:	//gradentLight
			holder.imgDevice.setImageResource(R.drawable.device_light_gradent);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		case 7:	//pump
			holder.imgDevice.setImageResource(R.drawable.device_pump);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		case 8:	//outlet
			holder.imgDevice.setImageResource(R.drawable.device_outlet);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		case 9:	//blinds
			holder.imgDevice.setImageResource(R.drawable.device_blinds);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		// Unknown type codes get the outlet icon together with the usual three-way status mapping.
		default:	//outlet
			holder.imgDevice.setImageResource(R.drawable.device_outlet);
			if(status == 0)
				holder.imgOnOff.setImageResource(R.drawable.context_device_off);
			else if(status == 1)
				holder.imgOnOff.setImageResource(R.drawable.context_device_on);
			else
				holder.imgOnOff.setImageResource(R.drawable.context_device_do_not_care);
			break;
		}
		return row;
	}
	
	/**
	 * Caches the row's name text and its two icons so getView does not search the row again on
	 * reuse.
	 */
	public static class Holder
	{
		TextView txtName;
		ImageView imgDevice, imgOnOff;
	}

}
