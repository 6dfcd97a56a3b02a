/*
 * Fills each list row with the name of one VSTContext, reusing recycled rows through a Holder
 * stored as the row's view tag.
 */
package com.jaltario.setting.context.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaltario.database.VSTContext;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class AdapterListContext extends ArrayAdapter<VSTContext>{
	private Activity context;
	private int layout;
	View row = null;
	private List<VSTContext> list;
	
	public AdapterListContext(Context context, int resource, List<VSTContext> objects) 
	{
		super(context, resource, objects);
		// The cast requires an Activity, because getView uses its layout inflater; any other
		// Context throws ClassCastException here.
		this.context=(Activity) context;
		this.layout=resource;
		this.list=objects	;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		row = convertView;
		Holder holder = null;
		// A row is inflated only when there is none to recycle, and the holder caches the TextView
		// so later calls skip findViewById.
		if(row == null)
        {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layout, parent,false);
            
            holder = new Holder();
            holder.txtContextName = (TextView)row.findViewById(R.id.adapterListContext_txtName);
            
            row.setTag(holder);
        }
        else
        {
            holder = (Holder) row.getTag();
        }
		VSTContext vstContext = list.get(position);
		String name = vstContext.getName();
		// Appending "" turns a null name into the text "null" instead of handing null to setText.
		holder.txtContextName.setText(name + "");
		return row;
	}
	
	public static class Holder
	{
		TextView txtContextName;
	}

}
