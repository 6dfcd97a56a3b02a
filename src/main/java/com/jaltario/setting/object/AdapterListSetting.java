/*
 * Binds a list of VSTSetting entries to list rows, each row showing the setting's name and an icon
 * chosen by its type. getView reuses a recycled row when one is passed in. It caches the row's two
 * child views in a Holder stored as the row's tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.jaltario.setting.object;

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

public class AdapterListSetting extends ArrayAdapter<VSTSetting>
{

    private Activity context;
    private int layout;
    private List<VSTSetting> list;
    View row;

    public AdapterListSetting(Context context, int textViewResourceId, List<VSTSetting> objects) {
        super(context, textViewResourceId, objects);
        // The cast requires an Activity as the context, because getView inflates rows through the
        // activity's layout inflater. Any other Context fails here with a ClassCastException.
        this.context=(Activity) context;
        // The layout must contain views with the ids txtAdapterListSetting and
        // imgAdapterListSetting. Otherwise findViewById returns null for the holder fields, and
        // getView fails when it sets the text.
        this.layout=textViewResourceId;
        this.list=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        row=convertView;

        if(row==null)
        {
            LayoutInflater inflater=context.getLayoutInflater();
            row=inflater.inflate(layout, parent, false);

            holder=new Holder();
            holder.txtName=(TextView) row.findViewById(R.id.txtAdapterListSetting);
            holder.img = (ImageView)row.findViewById(R.id.imgAdapterListSetting);
            row.setTag(holder);
        }
        else
        {
            holder=(Holder) row.getTag();
        }

        VSTSetting setting=list.get(position);
        int type = setting.getType();
        String name = setting.getName();
        // Concatenating with an empty string makes a null name show as the text "null" instead of
        // throwing.
        holder.txtName.setText(""+name);

        // Icon depends on the setting type
        switch (type){
            case VSTDefineValue.SETTING_TYPE_ROOM: holder.img.setBackgroundResource(R.drawable.setting_room); break;
            case VSTDefineValue.SETTING_TYPE_NODE: holder.img.setBackgroundResource(R.drawable.setting_device); break;
            case VSTDefineValue.SETTING_TYPE_WIFI: holder.img.setBackgroundResource(R.drawable.setting_wifi); break;
            case VSTDefineValue.SETTING_TYPE_CAMERA: holder.img.setBackgroundResource(R.drawable.setting_camera); break;
            case VSTDefineValue.SETTING_TYPE_PASSWORD: holder.img.setBackgroundResource(R.drawable.setting_password); break;
            case VSTDefineValue.SETTING_TYPE_CONTEXT: holder.img.setBackgroundResource(R.drawable.setting_context); break;
            case VSTDefineValue.SETTING_TYPE_ACCOUNT: holder.img.setBackgroundResource(R.drawable.setting_account); break;
            case VSTDefineValue.SETTING_TYPE_BACKUP_DATABASE: holder.img.setBackgroundResource(R.drawable.setting_backup); break;
        }

        return row;
    }

    public static class Holder{
        ImageView img;
        TextView txtName;
    }
}
