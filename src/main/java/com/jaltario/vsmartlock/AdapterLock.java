/*
 * Renders each lock as a row showing its name and a single lock icon, reusing recycled rows
 * through a view holder stored in the row tag.
 */
package com.jaltario.vsmartlock;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.database.VsmartLock;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;

public class AdapterLock extends ArrayAdapter<VsmartLock> {
    private Activity context;
    private ArrayList<VsmartLock> list;
    private int layout;
    /**
     * Holds the last row built; every getView call reassigns it.
     */
    View row;
    public AdapterLock(Context context, int resource, ArrayList<VsmartLock> objects) {
        super(context, resource, objects);
        // The context must be an Activity, since getView takes its inflater; any other context
        // fails this cast.
        this.context =(Activity) context;
        this.layout=resource;
        this.list=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row=convertView;
        Holder holder=null;
        // Child views are looked up only when a row is inflated; a recycled row returns them from
        // its tag.
        if(row==null)
        {
            LayoutInflater inflater= context.getLayoutInflater();
            row=inflater.inflate(layout,parent,false);
            holder=new Holder();
            holder.image=(ImageView)row.findViewById(R.id.adapter_list_device_img);
            holder.imageClock=(ImageView)row.findViewById(R.id.adapter_list_device_img_lock);
            holder.imageLockTouch=(ImageView)row.findViewById(R.id.adapter_list_device_img_lock_touch);
            holder.txtName=(TextView)row.findViewById(R.id.adapter_list_device_name);
            row.setTag(holder);
        }else {
            holder=(Holder) row.getTag();
        }
        VsmartLock device = list.get(position);
        String name  = device.getName();
        int priOnOff = device.getPriLockStatus();
        int secOnOff = device.getSecLockStatus();
        // Icon lock_0 shows only when both statuses sum to 0. For example, primary 0 and secondary
        // 1 give 1, so lock_1 shows.
        int onOff = priOnOff + secOnOff;

       holder.txtName.setText(name+"");

       // The touch and clock icons are hidden on every row regardless of state.
       holder.imageLockTouch.setVisibility(View.INVISIBLE);
            if(onOff == 0)
            {
                holder.image.setImageResource(R.drawable.lock_0);
            }else {
                holder.image.setImageResource(R.drawable.lock_1);

            }
            holder.imageClock.setVisibility(View.INVISIBLE);

        return row;
    }




    public static class Holder
    {
        ImageView image,imageClock,imageLockTouch;
        TextView txtName;
    }
}
