/*
 * Fills each row of a device list with the device's name, id, room name and an icon chosen from
 * its type and on/off state. getView reuses recycled rows through a Holder stored as the row's tag
 * and reads one VSTDevice from the list passed in. It then calls getRoomName, which looks the room
 * up in the shared DAO session, and getDeviceOnOff, which turns the stored state into an int.
 * GatewayBConfig passes in its own list and refills it in place, so new rows appear after
 * notifyDataSetChanged without building a new adapter.
 */
package com.jaltario.setting.node.NodeGatewayGE;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.database.VSTDevice;
import com.jaltario.database.VSTRoom;
import com.jaltario.database.VSTRoomDao;
import com.jaltario.smartlockdemo.MyApplication;
import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterDeviceOfGatewayB extends ArrayAdapter<VSTDevice> {
    /**
     * Cast from the constructor's Context, so the adapter must be built with an Activity; any
     * other Context fails the cast with ClassCastException. The Activity is needed for
     * getLayoutInflater in getView.
     */
    private Activity context;
    private int layout;
    /**
     * The same list object is handed to the superclass, so changes made by its owner are seen both
     * by the superclass count and by getView.
     */
    private ArrayList<VSTDevice> list;
    /**
     * Holds whichever row the last getView call built or reused; it is overwritten on every call.
     */
    View row;



    public AdapterDeviceOfGatewayB(Context context, int resource, ArrayList<VSTDevice> list) {
        super(context, resource,list);
        this.context = (Activity) context;
        this.layout = resource;
        this.list = list;

    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        row = convertView;
        Holder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in a Holder, letting later reuse skip findViewById; otherwise the
        // cached Holder comes back from the tag.
        if(row == null){
            LayoutInflater inflater  = context.getLayoutInflater();
            row = inflater.inflate(layout,parent,false);
            holder = new Holder();
            holder.image = (ImageView) row.findViewById(R.id.imgDeviceOfGatewayB);
            holder.txtName = (TextView) row.findViewById(R.id.txtDeviceNameGatewayB);
            holder.txtRoom = (TextView) row.findViewById(R.id.txtDeviceRoomGatewayB);
            holder.txtAddress = (TextView) row.findViewById(R.id.txtDeviceIdGatewayB);
            row.setTag(holder);
        }else holder  = (Holder) row.getTag();

        Log.i("error","i = "+i);
        VSTDevice vstDevice  = list.get(i);
        String deviceId = vstDevice.getDeviceId();
        String rommId = vstDevice.getRoomId();
        String name = vstDevice.getName();
        int type = vstDevice.getType();
        // The state is turned into text and parsed; anything that is not integer text, including a
        // null turned into "null", gives 0, which picks the off icon below.
        int onoff = getDeviceOnOff(vstDevice.getDeviceOnOff()+"");

        holder.txtName.setText(name + "");
        holder.txtAddress.setText(deviceId);
        // Runs one database query for each row every time getView is called.
        String room = getRoomName(rommId);
        holder.txtRoom.setText(room);

        // Each type picks an icon; most use onoff == 0 for off and any other value for on. Types 2
        // and 3 ignore the state, and types 8, 10 and any unlisted type share the outlet icons.
        switch (type) {
            case 0:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_light);
                else
                    holder.image.setImageResource(R.drawable.device_light_on);
                break;
            case 1:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_fan);
                else
                    holder.image.setImageResource(R.drawable.device_fan_on);
                break;
            case 2:
                holder.image.setImageResource(R.drawable.device_tivi);
                break;
            case 3:
                    holder.image.setImageResource(R.drawable.device_air);

                break;
            case 4:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_lamp);
                else
                    holder.image.setImageResource(R.drawable.device_lamp_on);
                break;
            case 5:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_color_light);
                else
                    holder.image.setImageResource(R.drawable.device_color_light_on);
                break;
            case 6:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_light_gradent);
                else
                    holder.image.setImageResource(R.drawable.device_light_gradent_on);
                break;
            case 7:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_pump_off);
                else
                    holder.image.setImageResource(R.drawable.device_pump);
                break;
            case 8:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_outlet);
                else
                    holder.image.setImageResource(R.drawable.device_outlet_on);
                break;
            // Blinds use three states: 0 picks the closed icon, 2 the open one, and any other
            // value, e.g. 1, the plain blinds icon.
            case 9:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_blinds_close);
                else if (onoff == 2)
                    holder.image.setImageResource(R.drawable.device_blinds_open);
                else
                    holder.image.setImageResource(R.drawable.device_blinds);
                break;

            case 10:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.device_outlet);
                else
                    holder.image.setImageResource(R.drawable.device_outlet_on);
                break;
            case 11:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.alert_off);
                else
                    holder.image.setImageResource(R.drawable.alert_on);
                break;
            case 12:
                if (onoff == 0)
                    holder.image.setImageResource(R.drawable.fence_no);
                else
                    holder.image.setImageResource(R.drawable.fence_yes);
                break;
            default:
                if(onoff==0)
                    holder.image.setImageResource(R.drawable.device_outlet);
                else
                    holder.image.setImageResource(R.drawable.device_outlet_on);
                break;
        }
        return row;
    }
    /**
     * Cached child views of one row, kept as the row's tag so recycled rows are filled without new
     * lookups.
     */
    public static class Holder{
        TextView txtName,txtRoom,txtAddress;
        ImageView image;
    }

    /**
     * Returns the name of the first room whose RoomId equals roomId. If none match, or the query
     * throws, the fixed placeholder text set at the start is returned instead.
     */
    public String getRoomName(String roomId){
        String name = "chưa cài đặt phòng";
        try {
            List<VSTRoom> vstRoomList = MyApplication.daoSession.getVSTRoomDao().queryBuilder().where(VSTRoomDao.Properties.RoomId.eq(roomId)).list();
            if(vstRoomList.size()>0){
                VSTRoom vstRoom = vstRoomList.get(0);
                name = vstRoom.getName();
            }else name = "chưa cài đặt phòng";
        }catch (Exception e){

        }
        return name;
    }

    /**
     * Parses m as a decimal int; a null, empty or non-numeric input makes parseInt throw, the
     * exception is dropped and 0 is returned. Example: "1" gives 1, "on" gives 0.
     */
    public int getDeviceOnOff(String m){
        int mode = 0;
        try {
           mode = Integer.parseInt(m);
        }catch (Exception e){}
        return mode;
    }
}
