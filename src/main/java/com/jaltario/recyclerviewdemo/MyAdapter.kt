/*
 * Shows a list of VSTRoom entries in a RecyclerView, one row per entry, with the room name as text
 * and a picture chosen by roomId. onCreateViewHolder inflates a row and ViewHolder caches its
 * views once; onBindViewHolder then fills them from listSmartLock and forwards each row tap, with
 * the room and its position, to clickListener.
 */
package com.jaltario.recyclerviewdemo

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Picasso
import com.jaltario.database.VSTRoom
import com.jaltario.smartlockdemo.R

class MyAdapter(val context: Context, val listSmartLock: ArrayList<VSTRoom>, val clickListener:(VSTRoom,Int)->Unit) : RecyclerView.Adapter<MyAdapter.ViewHolder>() {

    var onItemClick2: (Int) -> Unit = {}

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val smartLock =  listSmartLock[position]
        holder.mAddress.setText(smartLock.name)
        when {
            // Room ids "00" to "04" each pick one drawable, scaled with fit() to the ImageView's
            // size; any other roomId loads nothing, so a recycled row keeps the picture it last
            // showed.
            smartLock.roomId == "00" -> Picasso.with(context).load(R.drawable.living_room1).fit().into(holder.imgRoom)
            smartLock.roomId == "01" -> Picasso.with(context).load(R.drawable.living_room2).fit().into(holder.imgRoom)
            smartLock.roomId == "02" -> Picasso.with(context).load(R.drawable.bed_room1).fit().into(holder.imgRoom)
            smartLock.roomId == "03" -> Picasso.with(context).load(R.drawable.bed_room2).fit().into(holder.imgRoom)
            smartLock.roomId == "04" -> Picasso.with(context).load(R.drawable.bed_room3).fit().into(holder.imgRoom)
        }

        holder.container.setOnClickListener {
            // The position is captured when the row is bound, so the callback gets the index the
            // row had at its last bind.
            clickListener(smartLock,position)
        }



    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; passing
        // parent still lets the layout's own parameters apply.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_adapter, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return listSmartLock.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = view
        val mAddress: TextView = view.findViewById(R.id.adapterAddress)
        val imgRoom: ImageView = view.findViewById(R.id.imgRoom)
        val imgCheck: ImageView = view.findViewById(R.id.imgCheck)
    }
    private fun animate(root:View){

        var animation = AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left)
        root.startAnimation(animation)
    }
}
