/*
 * Plays the video whose id arrives as the video_id intent extra by loading its YouTube embed page
 * full-screen in a WebView.
 */
package com.ixdevan.pastortbjoshua.player

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

// Stand-in for a YouTube player: the embed page in a WebView.
class YTPlayerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val player = WebView(this)
        // JavaScript is turned on so the embed page's player script can run.
        player.settings.javaScriptEnabled = true
        player.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("video_id"))
        setContentView(player)
    }
}
