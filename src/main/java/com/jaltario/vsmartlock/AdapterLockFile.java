/*
 * Renders lock log entries as rows of time and content text, reusing recycled rows through a view
 * holder kept in the row tag. ActivityLogFile passes in the log buffer's own list, so entries
 * appended there appear after notifyDataSetChanged.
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

import com.jaltario.smartlockdemo.R;

import java.util.ArrayList;

public class AdapterLockFile extends ArrayAdapter<ObjectLockLogFile> {
    private Activity context;
    private ArrayList<ObjectLockLogFile> list;
    private int layout;
    View row;
    public AdapterLockFile(Context context, int resource, ArrayList<ObjectLockLogFile> objects) {
        super(context, resource, objects);
        // Requires an Activity context, because getView calls its getLayoutInflater.
        this.context =(Activity) context;
        this.layout=resource;
        this.list=objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        row=convertView;
        Holder holder=null;
        // Holder fields are filled only for a newly inflated row; recycled rows return theirs from
        // the tag.
        if(row==null)
        {
            LayoutInflater inflater= context.getLayoutInflater();
            row=inflater.inflate(layout,parent,false);
            holder=new Holder();
            holder.img = (ImageView) row.findViewById(R.id.imgAdapterLogFile);
            holder.txtTime = (TextView) row.findViewById(R.id.lockLogTime);
            holder.txtContent = (TextView) row.findViewById(R.id.lockLogContent);
            row.setTag(holder);
        }else {
            holder= (Holder) row.getTag();
        }

        // Position indexes the list passed to the constructor, so the buffer and the adapter must
        // share the same list object.
        ObjectLockLogFile logFile = list.get(position);

        String time = logFile.getTime();
        String content = logFile.getContent();

        holder.txtTime.setText(time);
        holder.txtContent.setText(content);

        return row;
    }

    public static class Holder
    {
        ImageView img;
        TextView txtTime,txtContent;
    }

}
