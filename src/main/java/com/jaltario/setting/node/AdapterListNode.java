/*
 * Renders VSTNode records as rows showing a type title and icon, the node address, its room name
 * and an encode status. getView reuses a recycled row's Holder from its tag, or inflates the
 * layout and caches its five child views. It then reads the address, room name and type of the
 * node at the position. The type string drives two separate decisions: whether a checksum
 * comparison against MyApplication.endCodeChecksum shows a not-encoded label, and which title
 * string and drawable to show. The Context given to the constructor must be an Activity, because
 * it is cast to one.
 */
package com.jaltario.setting.node;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.database.VSTNode;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class AdapterListNode extends ArrayAdapter<VSTNode> {

	/**
	 * Cast from the constructor's Context and used both to inflate rows and to look up string
	 * resources.
	 */
	private Activity context;
	private int layout;
	private List<VSTNode> list;
	/**
	 * Holds the row that getView is building or refilling; each call overwrites it from
	 * convertView before using it.
	 */
	View row;

	public AdapterListNode(Context context, int resource, List<VSTNode> objects) {
		super(context, resource, objects);
		this.context = (Activity) context;
		layout = resource;
		this.list = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		row = convertView;
		Holder holder;

		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layout, parent, false);
			holder = new Holder();
			holder.txtTitle = (TextView) row
					.findViewById(R.id.adapter_list_node_title);
			holder.txtRoomName = (TextView) row
					.findViewById(R.id.adapter_list_node_room);
			holder.txtAddress = (TextView) row
					.findViewById(R.id.adapter_list_node_address);
			holder.txtEncodeStatus = (TextView) row
					.findViewById(R.id.adapter_list_node_status);
			holder.img = (ImageView) row.findViewById(R.id.imgAdapterListNode);

			row.setTag(holder);
		} else {
			holder = (Holder) row.getTag();
		}
		VSTNode node = list.get(position);
		String address = node.getAddress();
		// Prefixing with an empty string turns a null room name into the text "null", which the
		// check near the end of getView detects to show the no-room message.
		String roomName = "" + node.getRoomName();
		String nodeType = node.getType();
		
		// Logs the address and type of each bound node under the "xLock" tag on every getView
		// call, so scrolling writes one entry per row shown.
		Log.i("xLock", "name " + node.getAddress() + "type " + nodeType);
		// The encode status is shown only when ENCODE_LOCAL equals OK and the node is not a sensor,
		// motion or door node; otherwise it is cleared. getType() must not be null, since methods
		// are called on it directly.
		if (VSTDefineValue.ENCODE_LOCAL == VSTDefineValue.OK
				&& !nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_SENSOR)
				&& !nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_MOTION)
				&& !nodeType.equalsIgnoreCase(VSTDefineValue.NODE_TYPE_DOOR)) {
			// Reached only for types other than sensor, motion and door. The checksum must be
			// non-null because equalsIgnoreCase is called on it. A checksum equal to
			// endCodeChecksum, ignoring case, clears the label, and any other value shows
			// not_encode.
			String checkSum = node.getCheckSum();
			if (!checkSum.equalsIgnoreCase(MyApplication.endCodeChecksum)) {
				holder.txtEncodeStatus.setText(""
						+ context.getString(R.string.not_encode));
			} else {
				holder.txtEncodeStatus.setText("");
			}
		} else {
			holder.txtEncodeStatus.setText("");
		}

		// Starts empty, so an unmatched type leaves the title blank while the icon falls back to
		// metro_node_null. The checks below use case-sensitive equals, unlike the case-insensitive
		// checks above. A type that differs only in case therefore gets the fallback here but is
		// still excluded from the encode check.
		String nameType = "";
		if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_1)) {
			nameType = context.getString(R.string.device1);
			holder.img.setBackgroundResource(R.drawable.metro_node_device_1);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_2)) {
			nameType = context.getString(R.string.device2);
			holder.img.setBackgroundResource(R.drawable.metro_node_device_2);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_3)) {
			nameType = context.getString(R.string.device3);
			holder.img.setBackgroundResource(R.drawable.metro_node_device_3);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_4)) {
			nameType = context.getString(R.string.device4);
			holder.img.setBackgroundResource(R.drawable.metro_node_device_4);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_IR)) {
			nameType = context.getString(R.string.node_ir);
			holder.img.setBackgroundResource(R.drawable.metro_node_ir);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_SENSOR)) {
			nameType = context.getString(R.string.node_sensor);
			holder.img.setBackgroundResource(R.drawable.metro_node_sensor);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DOOR)) {
			nameType = context.getString(R.string.node_door);
			holder.img.setBackgroundResource(R.drawable.metro_node_door);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_MOTION)) {
			holder.img.setBackgroundResource(R.drawable.metro_node_motion);
			nameType = context.getString(R.string.node_motion);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_1)) {
			nameType = context.getString(R.string.node_getway_1);
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_2)) {
			nameType = context.getString(R.string.node_getway_2);
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_3)) {
			nameType = context.getString(R.string.node_getway_3);
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_0)) {
			nameType = context.getString(R.string.node_getway_s);
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_S)) {
			nameType = context.getString(R.string.node_getway_s);
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_A1)) {
			nameType = context.getString(R.string.device_dim_1);
			holder.img.setBackgroundResource(R.drawable.metro_node_dimming_1);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_B)) {
			nameType = context.getString(R.string.node_getway_b);
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_E)) {
			nameType = context.getString(R.string.node_getway_e);
			holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_Z1)) {
			nameType = context.getString(R.string.device_dim_1);
			holder.img.setBackgroundResource(R.drawable.metro_node_dimming_4);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_MEDIA)) {
			nameType = context.getString(R.string.node_media);
			holder.img.setBackgroundResource(R.drawable.metro_node_nhac);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_COLOR_LED)) {
			nameType = context.getString(R.string.node_color);
			holder.img.setBackgroundResource(R.drawable.metro_node_color_light);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_POWER)) {
			nameType = context.getString(R.string.node_power);
			holder.img.setBackgroundResource(R.drawable.metro_node_power);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_BLIND)) {
			holder.img.setBackgroundResource(R.drawable.metro_rem);
			nameType = context.getString(R.string.node_blinds);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_PUMP)) {
			nameType = context.getString(R.string.node_pump);
			holder.img.setBackgroundResource(R.drawable.metro_node_pump);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GAS)) {
			nameType = context.getString(R.string.node_gas);
			holder.img.setBackgroundResource(R.drawable.metro_node_gas);
		} else if (nodeType.equals(VSTDefineValue.NODE_TYPE_LOCK)) {
			nameType = context.getString(R.string.node_lock);
			holder.img.setBackgroundResource(R.drawable.metro_node_lock);
		} else {
			holder.img.setBackgroundResource(R.drawable.metro_node_null);
		}
		holder.txtTitle.setText(nameType);
		holder.txtAddress
				.setText(context.getString(R.string.address) + " : " + address);

		// A room name of "null" in any letter case, including the text produced from a null value
		// above, shows no_room_setup instead.
		if (roomName.equalsIgnoreCase("null")) {

			holder.txtRoomName.setText(""
					+ context.getString(R.string.no_room_setup));
		} else {
			holder.txtRoomName.setText("" + roomName);
		}

		return row;
	}

	public void checkSum(Holder holder, String checkSum) {

		if (checkSum.equalsIgnoreCase(MyApplication.endCodeChecksum)) {
			holder.txtEncodeStatus.setText(""
					+ context.getString(R.string.not_encode));
		} else {
			holder.txtEncodeStatus.setText("");
		}
	}

	/**
	 * Caches the title, address, room and status labels and the icon of one row; it is stored as
	 * the row's tag.
	 */
	public static class Holder {
		TextView txtTitle, txtAddress, txtRoomName, txtEncodeStatus;
		ImageView img;

	}
}
