/*
 * Shows a list of Videos as RecyclerView rows, each with a YouTube thumbnail and a title. Tapping
 * a row starts YTPlayerActivity with the row's video_id in the "video_id" extra. Tapping the share
 * view sends a plain-text watch link through ACTION_SEND. Both taps cast context to Activity, so
 * the adapter must be built with an Activity context. changeList swaps in a new list and rebinds
 * every row.
 */
package com.ixdevan.kapacatmusic.videos

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.ixdevan.pastortbjoshua.R
import com.ixdevan.pastortbjoshua.player.YTPlayerActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.squareup.picasso.Picasso

/**
 * Whatever layout is passed must contain video_image, video_title and video_share, because
 * onBindViewHolder looks each of them up by id.
 */
class MoreVideosAdapter(val context: Context,  var list: List<Videos> = ArrayList(), val layout: Int=R.layout.row_videos_ii):
    RecyclerView.Adapter<MoreVideosAdapter.VideosHolder>() {
    inner class VideosHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideosHolder {
        val view= LayoutInflater.from(context).inflate(layout, parent,false)
        return VideosHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: VideosHolder, position: Int) {
        // The thumbnail URL uses the trimmed id, so an id of " abc " loads .../vi/abc/0.jpg.
        Picasso.get().load("http://img.youtube.com/vi/"+list[position].video_id.trim()+"/0.jpg")
            .into(holder.itemView.findViewById<RoundedImageView>(R.id.video_image))
        holder.itemView.findViewById<TextView>(R.id.video_title).text=list[position].video_title

        // The click handlers capture position at bind time, so they rely on rows being rebound
        // whenever the list changes, as changeList does.
        holder.itemView.setOnClickListener {
            (context as Activity).startActivityForResult(
                    Intent(context,YTPlayerActivity::class.java)
                        .putExtra("video_id",list[position].video_id)
                ,9001
            )
        }

        holder.itemView.findViewById<TextView>(R.id.video_share).setOnClickListener {
            Toast.makeText(context, "Sharing Video ...", Toast.LENGTH_SHORT).show()
            val youtubeID : String = list[position].video_id
            // For id abc, the shared text is the watch link for abc followed by "Got from" and the
            // app_name string.
            val text = ("https://www.youtube.com/watch?v=$youtubeID" + " Got from ${context.getString(R.string.app_name)} ").trimIndent()
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
            (context as Activity).startActivityForResult(sharingIntent,9002)
        }
    }


    /**
     * This keeps the given list reference and does not copy it. notifyDataSetChanged then rebinds
     * all rows and refreshes their click handlers.
     */
    fun changeList(list: List<Videos>){
        this.list=list
        notifyDataSetChanged()
    }

}
