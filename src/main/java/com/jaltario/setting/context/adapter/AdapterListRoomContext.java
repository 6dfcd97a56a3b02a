/*
 * Shows each VSTRoom as a row with its name and a background picture chosen by room type, both in
 * the list and in the dropdown. A row is inflated only when none is recycled, and its views are
 * kept in a Holder stored as the row tag. Every call rebinds the name and the picture from the
 * room at the given position.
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

import com.jaltario.database.VSTRoom;
import com.jaltario.define.VSTDefineValue;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class AdapterListRoomContext extends ArrayAdapter<VSTRoom>
{

	private Activity context;
	private int layout;
	View row = null;
	private List<VSTRoom> list;
	
	public AdapterListRoomContext(Context context, int resource, List<VSTRoom> objects) 
	{
		super(context, resource, objects);
		// The cast requires an Activity, because getView uses its layout inflater; any other
		// Context throws ClassCastException here.
		this.context=(Activity) context;
		this.layout=resource;
		this.list=objects	;
	}

	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		// Dropdown entries reuse getView, so they look the same as the selected item.
		return getView(position, convertView, parent);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;
		Holder holder = null;
		if(row == null)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layout, parent,false);
            
            holder = new Holder();
            holder.txtName = (TextView)row.findViewById(R.id.adapterListRoomContextName);
            holder.img = (ImageView)row.findViewById(R.id.adapterListRoomContextImg);
            
            row.setTag(holder);
        }
        else
        {
            holder = (Holder) row.getTag();
        }
		VSTRoom vstRoom = list.get(position);
		String name = vstRoom.getName();
		int roomType = vstRoom.getType();
		// Appending "" shows a null room name as the text "null".
		holder.txtName.setText(name + "");
		// Room types are matched against VSTDefineValue constants. A type with no case sets no
		// background, so the ImageView keeps its layout background, or on a recycled row the
		// picture of the room shown there before.
		switch (roomType) {
		case VSTDefineValue.ROOM_TYPE_LIVING_ROOM:
			holder.img.setBackgroundResource(R.drawable.room_phongkhach);
			break;
		case VSTDefineValue.ROOM_TYPE_BED_ROOM:
			holder.img.setBackgroundResource(R.drawable.room_phongngu);
			break;
		case VSTDefineValue.ROOM_TYPE_KITCHEN:
			holder.img.setBackgroundResource(R.drawable.room_nhabep);
			break;
		case VSTDefineValue.ROOM_TYPE_OUTSIDE:
			holder.img.setBackgroundResource(R.drawable.room_sanvuon);
			break;
		case VSTDefineValue.ROOM_TYPE_BATH_ROOM:
			holder.img.setBackgroundResource(R.drawable.room_phongtam);
			break;
		case VSTDefineValue.ROOM_TYPE_DRESSING_ROOM:
			holder.img.setBackgroundResource(R.drawable.room_phongthaydo);
			break;
		case VSTDefineValue.ROOM_TYPE_GARAGE:
			holder.img.setBackgroundResource(R.drawable.room_gara);
			break;
		}
		return row;
	}
	
	/**
	 * Caches the name text and the picture view so recycled rows skip findViewById.
	 */
	public static class Holder
	{
		TextView txtName;
		ImageView img;
	}

}
