/*
 * Shows a list of SensorTagConfig items, each with its tag text, a selection mark when the item is
 * active, and a background icon chosen by the type string of the item's node. getView reuses
 * recycled rows through a Holder kept in the row's tag. It reads items from the list given to the
 * constructor, which is the same list the superclass counts. Changing an item's active flag or tag
 * takes effect the next time its row is drawn.
 */
package com.jaltario.setting.node.NodeGatewayGE;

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
    /**
     * Last row built or reused by getView; replaced on each call.
     */
    View row;

    public AdapterListSensorTagConfig(Context context, int resource, List<SensorTagConfig> list){
        super(context,resource, list);
        // The Context must be an Activity, since it is cast here and its layout inflater is used
        // in getView.
        this.context = (Activity) context;
        this.layout = resource;
        this.list = list;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        row = convertView;
        Holder holder = null;
        // Without a recycled row, the layout is inflated and its three child views are cached; a
        // recycled row brings back its Holder from the tag.
        if (row == null) {
            LayoutInflater inf = context.getLayoutInflater();
            row = inf.inflate(layout, parent, false);
            holder = new Holder();
            holder.txtSensorTagAdd = (TextView) row.findViewById(R.id.sensortag_address);
            holder.imgSelect = (ImageView) row.findViewById(R.id.imgSelection);
            holder.img = (ImageView) row.findViewById(R.id.imgAdapterListSensorTag);
            row.setTag(holder);
        } else {
            holder = (Holder) row.getTag();
        }

        SensorTagConfig nodeSensorTag = list.get(i);
        boolean select = nodeSensorTag.isActive();
        String tagValue = nodeSensorTag.getTagValue();
        // Each item must have a node with a non-null type, because equals is called on the type
        // below.
        String nodeType = nodeSensorTag.getVstNode().getType();
        // Appending "" turns a null tag into the text "null".
        holder.txtSensorTagAdd.setText(tagValue + "");

        // Both branches set visibility, so a recycled row that showed the mark for an active item
        // loses it when reused for an inactive one.
        if(select)
            holder.imgSelect.setVisibility(View.VISIBLE);
        else
            holder.imgSelect.setVisibility(View.GONE);

        // Types are compared one by one in this order and the first match picks the icon. All five
        // gateway types share one icon, and a type matching none of the constants gets the empty
        // node icon.
        if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_1))
            holder.img.setBackgroundResource(R.drawable.metro_node_device_1);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_2))
            holder.img.setBackgroundResource(R.drawable.metro_node_device_2);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_3))
            holder.img.setBackgroundResource(R.drawable.metro_node_device_3);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_4))
            holder.img.setBackgroundResource(R.drawable.metro_node_device_4);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_IR))
            holder.img.setBackgroundResource(R.drawable.metro_node_ir);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_SENSOR))
            holder.img.setBackgroundResource(R.drawable.metro_node_sensor);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DOOR))
            holder.img.setBackgroundResource(R.drawable.metro_node_door);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_MOTION))
            holder.img.setBackgroundResource(R.drawable.metro_node_motion);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_1))
            holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_2))
            holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_3))
            holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_0))
            holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GATEWAY_S))
            holder.img.setBackgroundResource(R.drawable.metro_node_gateway);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_A1))
            holder.img.setBackgroundResource(R.drawable.metro_node_dimming_1);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_DEVICE_DIMMING_Z1))
            holder.img.setBackgroundResource(R.drawable.metro_node_dimming_4);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_MEDIA))
            holder.img.setBackgroundResource(R.drawable.metro_node_nhac);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_COLOR_LED))
            holder.img.setBackgroundResource(R.drawable.metro_node_color_light);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_POWER))
            holder.img.setBackgroundResource(R.drawable.metro_node_power);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_BLIND))
            holder.img.setBackgroundResource(R.drawable.metro_rem);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_PUMP))
            holder.img.setBackgroundResource(R.drawable.metro_node_pump);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_GAS))
            holder.img.setBackgroundResource(R.drawable.metro_node_gas);
        else if (nodeType.equals(VSTDefineValue.NODE_TYPE_LOCK))
            holder.img.setBackgroundResource(R.drawable.metro_node_lock);
        else
            holder.img.setBackgroundResource(R.drawable.metro_node_null);

        return row;
    }

    /**
     * Cached child views of a row, stored as the row's tag.
     */
    public static class Holder {
        TextView txtSensorTagAdd;
        ImageView imgSelect, img;
    }
}
