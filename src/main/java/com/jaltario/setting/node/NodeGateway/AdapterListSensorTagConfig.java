/*
 * Shows a list of SensorTagConfig entries as rows. Each row displays the entry's tag value, a
 * selection marker while the entry is active, and an icon picked from the type of the entry's
 * node. getView inflates a row and caches its child views in a Holder stored as the row's tag.
 * When a row is recycled, it reads those cached views back from the tag.
 */
package com.jaltario.setting.node.NodeGateway;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.define.VSTDefineValue;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class AdapterListSensorTagConfig extends ArrayAdapter<SensorTagConfig> {

	private Activity context;
	private int layout;
	private List<SensorTagConfig> list;

	public AdapterListSensorTagConfig(Context context, int layout,
			List<SensorTagConfig> objects) {
		super(context, layout, objects);
		// The cast fails with ClassCastException unless an Activity is passed. getView needs the
		// Activity for getLayoutInflater.
		this.context = (Activity) context;
		this.layout = layout;
		// getView reads entries by position from this reference, the same list handed to the
		// superclass.
		this.list = objects;
	}

	/**
	 * Holds the three child views looked up once per inflated row, so recycled rows skip
	 * findViewById.
	 */
	public static class Holder {
		TextView txtSensorTagAdd;
		ImageView imgSelect;
		ImageView img;
	}
	View row;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;
		Holder holder;
		if (row == null) {

			LayoutInflater inflater = context.getLayoutInflater();
			// Passing false leaves attaching the row to the list, while parent still provides
			// layout parameters.
			row = inflater.inflate(layout, parent, false);
			holder = new Holder();
			holder.txtSensorTagAdd = (TextView) row
					.findViewById(R.id.sensortag_address);
			holder.imgSelect = (ImageView) row.findViewById(R.id.imgSelection);
			holder.img = (ImageView)row.findViewById(R.id.imgAdapterListSensorTag);

			row.setTag(holder);

		} else {
			holder = (Holder) row.getTag();
		}
		SensorTagConfig node = list.get(position);
		boolean select = node.isActive();
		String tagValue = node.getTagValue();
		String nodeType = node.getVstNode().getType();
		// Concatenating with "" shows a null tag value as the text "null" instead of failing.
		holder.txtSensorTagAdd.setText("" + tagValue);
		// Both branches set visibility because a recycled row keeps whatever state its previous
		// entry left.
		if (select) {
			holder.imgSelect.setVisibility(View.VISIBLE);
		} else {
			holder.imgSelect.setVisibility(View.GONE);
		}
		// Every branch sets a background, so a reused row never shows the prior entry's icon; both
		// dimming types share one icon, and unknown types fall through to metro_node_null.
		if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_1)){
			holder.img.setBackgroundResource(R.drawable.metro_node_device_1);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_2)){
			holder.img.setBackgroundResource(R.drawable.metro_node_device_2);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_3)){
			holder.img.setBackgroundResource(R.drawable.metro_node_device_3);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_4)){
			holder.img.setBackgroundResource(R.drawable.metro_node_device_4);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_IR)){
			holder.img.setBackgroundResource(R.drawable.metro_node_ir);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_SENSOR)){
			holder.img.setBackgroundResource(R.drawable.metro_node_sensor);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DOOR)){
			holder.img.setBackgroundResource(R.drawable.metro_node_door);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_MOTION)){
			holder.img.setBackgroundResource(R.drawable.metro_node_motion);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_1)){
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_A1)){
			holder.img.setBackgroundResource(R.drawable.metro_node_dimming_1);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_Z1)){
			holder.img.setBackgroundResource(R.drawable.metro_node_dimming_1);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_COLOR_LED)){
			holder.img.setBackgroundResource(R.drawable.metro_node_color_light);
		}else if (nodeType.equals(VSTDefineValue.NODE_TYPE_POWER)){
			holder.img.setBackgroundResource(R.drawable.metro_node_power);
		}else holder.img.setBackgroundResource(R.drawable.metro_node_null);
		return row;
	}
}
