/*
 * Binds rooms to list rows, one row per room, each showing the room name and an image picked by
 * room type. Rows are recycled through a Holder kept in each row's tag, so views are looked up
 * only when a row is first inflated. The list passed to the constructor is the one read at each
 * position, so the caller's list and the adapter stay in step.
 */
package com.jaltario.setting.room;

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

public class AdapterListRoom extends ArrayAdapter<VSTRoom>
{
    private Activity context;
    private int layout;
    private List<VSTRoom> list;
    /**
     * Row being built by the latest getView call. It is kept on the adapter instead of as a local,
     * so each call overwrites it.
     */
    View row;
    public AdapterListRoom( Context context,
                             int textViewResourceId,
                             List<VSTRoom> objects )
    {
        super( context, textViewResourceId, objects );
        // The context must be an Activity, because the cast throws otherwise. It is needed for
        // getLayoutInflater.
        this.context = (Activity) context;
        this.layout = textViewResourceId;
        this.list = objects;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        row = convertView;
        Holder holder;
        // A new row is inflated without attaching it to the parent. Its views are cached in a
        // Holder on the row's tag, so reused rows skip findViewById.
        if( row == null )
        {
            LayoutInflater inflater = context.getLayoutInflater();
            row = inflater.inflate( layout, parent, false );
            holder = new Holder();
            holder.txtName = (TextView) row.findViewById( R.id.adapterListRoomTypeName );
            holder.img = (ImageView) row.findViewById( R.id.adapterListRoomTypeImg );
            row.setTag( holder );
        }
        else holder = (Holder)row.getTag();
        // The room is read from the stored list by position. Changes the caller makes to that list
        // show up here.
        VSTRoom room = list.get( position );
        String name = room.getName();
        int roomType = room.getType();
        holder.txtName.setText("" + name);
        // The switch has no default case. A type outside these seven leaves the image untouched,
        // so a recycled row keeps the background it had before.
        switch (roomType)
        {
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
     * Static, so it holds no reference to the adapter. It holds only the two child views of one
     * row.
     */
    public static class Holder
    {
        TextView txtName;
        ImageView img;
    }
}
