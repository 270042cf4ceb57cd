/*
 * Binds Videos into rows with a thumbnail and title, like MoreVideosAdapter, but with two
 * differences. Tapping a row opens the watch URL with ACTION_VIEW instead of an in-app player. The
 * last row also uses a second layout that carries a show-more button. getItemViewType marks only
 * the final position as type 2, and onCreateViewHolder picks the layout from that type. The
 * show-more tap passes heading to MainActivity.viewMoreVideos, so the context must be a
 * MainActivity. Row and share taps only need an Activity.
 */
package com.ixdevan.kapacatmusic.videos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.ixdevan.pastortbjoshua.MainActivity
import com.ixdevan.pastortbjoshua.R
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

class VideosAdapter(val context: Context,  var list: List<Videos> = ArrayList(), val heading: String):
    RecyclerView.Adapter<VideosAdapter.VideosHolder>() {
    inner class VideosHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // The last row uses the layout with the "show more" button
    override fun getItemViewType(position: Int): Int {
        /**
         * With 4 items, positions 0 to 2 are type 1 and position 3 is type 2. With 1 item, that
         * single row is type 2.
         */
        return if (position==list.size-1)2 else 1
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosHolder {
        val holder: VideosHolder
        // Any type other than 1 gets the layout with the show-more button.
        if(viewType==1){
            val view= LayoutInflater.from(context).inflate(R.layout.row_videos_ii, parent,false)
            holder=VideosHolder(view)
        }else{
            val view= LayoutInflater.from(context).inflate(R.layout.row_videos_ii_more, parent, false)
            holder=VideosHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: VideosHolder, position: Int) {
        Picasso.get().load("http://img.youtube.com/vi/"+list[position].video_id.trim()+"/0.jpg")
            .into(holder.itemView.findViewById<RoundedImageView>(R.id.video_image))
        holder.itemView.findViewById<TextView>(R.id.video_title).text=list[position].video_title

        holder.itemView.setOnClickListener {
            val youtubeID : String = list[position].video_id
            // Builds a generic view intent for the watch URL, so the system chooses which app
            // handles it.
            val intent= Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v="+youtubeID))
            (context as Activity).startActivityForResult(intent,9001)
        }

        holder.itemView.findViewById<TextView>(R.id.video_share).setOnClickListener {
            Toast.makeText(context, "Sharing Video ...", Toast.LENGTH_SHORT).show()
            val youtubeID : String = list[position].video_id
            val text = ("https://www.youtube.com/watch?v=$youtubeID" + " Got from ${context.getString(R.string.app_name)} ").trimIndent()
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
            (context as Activity).startActivityForResult(sharingIntent,9002)
        }

        // Type-1 rows have no show_more_button, so findViewById returns null and only the last row
        // gets this listener.
        if(holder.itemView.findViewById<LinearLayout>(R.id.show_more_button)!=null){
            holder.itemView.findViewById<LinearLayout>(R.id.show_more_button).setOnClickListener {
                (context as MainActivity).viewMoreVideos(heading)
            }
        }
    }


    /**
     * Because the last position changes with the list size, the full rebind also moves the
     * show-more row to the new end.
     */
    fun changeList(list: List<Videos>){
        this.list=list
        notifyDataSetChanged()
    }

}
