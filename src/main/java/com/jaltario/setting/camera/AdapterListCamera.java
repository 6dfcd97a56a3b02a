/*
 * Supplies ListView rows for cameras, each showing the camera's name, its room name and a fixed
 * camera icon. Rows are inflated from the given layout only when no view can be recycled. A Holder
 * stored in the row's tag caches the child views, so reused rows skip findViewById.
 */
package com.jaltario.setting.camera;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltario.database.VSTCamera;
import com.jaltario.smartlockdemo.R;

import java.util.List;

public class AdapterListCamera extends ArrayAdapter<VSTCamera> {

    private Activity context;
    private int layout;
    private List<VSTCamera> list;
    /**
     * Kept as a field, but reassigned from convertView on every getView call.
     */
    View row;

    public AdapterListCamera(Context context, int resource, List<VSTCamera> objects) {
        super(context, resource, objects);
        this.context = (Activity)context;
        this.layout = resource;
        this.list = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        row = convertView;
        if (row == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate(layout, parent, false);
            holder = new Holder();
            holder.txtCameraName = (TextView) row.findViewById(R.id.adapter_list_camera_camera_name);
            holder.txtRoomName = (TextView) row.findViewById(R.id.adapter_list_camera_roomId);
            holder.img = (ImageView) row.findViewById(R.id.imgAdapterListCamera);
            row.setTag(holder);
        } else {
            holder = (Holder) row.getTag();
        }
        VSTCamera camera = list.get(position);
        String name = camera.getName();
        String room = camera.getRoomName();
        // Concatenating with "" shows the text "null" when a camera has no name or room.
        holder.txtCameraName.setText("" + name);
        holder.txtRoomName.setText("" + room);
        holder.img.setBackgroundResource (R.drawable.camera);
        return row;
    }

    /**
     * Being static, a holder keeps no reference to an adapter instance.
     */
    public static class Holder{
        TextView txtCameraName;
        TextView txtRoomName;
        ImageView img;
    }
}
