/*
 * Builds a home screen from the bundled videos.json asset, stacked in a scroll view: for each
 * top-level key, a title and a horizontal list of that key's first five videos. viewMoreVideos
 * swaps the whole content for a vertical list of every video under one heading. It reads the JSON
 * that onCreate parsed, so it must run after onCreate.
 */
package com.ixdevan.pastortbjoshua

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixdevan.kapacatmusic.videos.MoreVideosAdapter
import com.ixdevan.kapacatmusic.videos.Videos
import com.ixdevan.kapacatmusic.videos.VideosAdapter
import org.json.JSONObject

class MainActivity : Activity() {
    private lateinit var videos: JSONObject

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each top-level key maps to an array of objects holding video_id and video_title; a
        // missing asset or malformed JSON throws, and the activity fails to start.
        videos = JSONObject(assets.open("videos.json").reader().readText())
        val home = LinearLayout(this)
        home.orientation = LinearLayout.VERTICAL
        for (heading in videos.keys()) {
            home.addView(TextView(this).apply { text = heading })
            // take(5) of a six-video heading gives five rows; a heading with fewer videos gets a
            // shorter list.
            home.addView(list(VideosAdapter(this, videosOf(heading).take(5), heading), RecyclerView.HORIZONTAL))
        }
        setContentView(ScrollView(this).apply { addView(home) })
    }

    fun viewMoreVideos(heading: String) {
        title = heading
        setContentView(list(MoreVideosAdapter(this, videosOf(heading)), RecyclerView.VERTICAL))
    }

    private fun list(adapter: RecyclerView.Adapter<*>, orientation: Int) = RecyclerView(this).apply {
        layoutManager = LinearLayoutManager(context, orientation, false)
        this.adapter = adapter
    }

    private fun videosOf(heading: String) = videos.getJSONArray(heading).let { array ->
        List(array.length()) { array.getJSONObject(it).run { Videos(getString("video_id"), getString("video_title")) } }
    }
}
