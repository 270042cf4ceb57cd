/*
 * Pairs a video's id with its title, read from videos.json entries.
 */
package com.ixdevan.kapacatmusic.videos

data class Videos(val video_id: String, val video_title: String)
