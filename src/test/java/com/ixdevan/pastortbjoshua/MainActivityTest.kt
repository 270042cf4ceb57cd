/*
 * Robolectric tests drive MainActivity over its videos.json asset and check the home layout, row
 * clicks, sharing, the show-more screen and adapter list replacement. start() gives each test a
 * fresh activity, then idles the main looper so RecyclerView rows exist before they are looked up.
 * Picasso is replaced once with a singleton that records requested thumbnail URLs and loads
 * nothing, so tests can assert which URL an adapter asked for.
 */
package com.ixdevan.pastortbjoshua

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.*
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixdevan.kapacatmusic.videos.*
import com.ixdevan.pastortbjoshua.player.YTPlayerActivity
import com.squareup.picasso.Picasso
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        // URLs asked of Picasso, which loads nothing; its singleton outlives each test.
        val thumbnails = mutableListOf<String>()
    }

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Picasso allows its singleton to be set only once per process, so an empty list marks the
        // first test. The transformer blanks each URI after recording it.
        if (thumbnails.isEmpty()) Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication())
            .requestTransformer { thumbnails.add(it.uri.toString()); it.buildUpon().setUri(Uri.EMPTY).build() }.build())
        // setup() runs create, start and resume, so onCreate has built the home screen.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * This is the root passed to setContentView: the ScrollView on home, a RecyclerView after
     * show-more, or a WebView in the player.
     */
    private fun content(of: android.app.Activity = activity) = of.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Child 0 of the ScrollView is the vertical LinearLayout; its child 1 is the first heading's
     * list, which follows that heading's TextView.
     */
    private fun sermons() = ((content() as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView

    private fun row(position: Int, list: RecyclerView = sermons()) = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun showMore(): RecyclerView {
        // Row 4 is the fifth and last row on home, and only the last row carries the show-more
        // button, as the changeList test checks.
        sermons().scrollToPosition(4)
        idle()
        row(4).findViewById<View>(R.id.show_more_button).performClick()
        idle()
        return content() as RecyclerView
    }

    @Test
    fun homeShowsEachHeadingWithItsFirstFiveVideos() {
        // Four children means two headings, each a TextView plus a list.
        assertEquals(4, (sermons().parent as ViewGroup).childCount)
        assertEquals(5, sermons().adapter!!.itemCount)
        assertEquals("Sermon 1", row(0).findViewById<TextView>(R.id.video_title).text)
        assertTrue(thumbnails.contains("http://img.youtube.com/vi/sermon1/0.jpg"))
    }

    @Test
    fun homeRowOpensWatchUrl() {
        row(1).performClick()
        with(shadowOf(activity).nextStartedActivityForResult) {
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals("https://www.youtube.com/watch?v=sermon2", intent.dataString)
            assertEquals(9001, requestCode)
        }
    }

    @Test
    fun shareSendsWatchUrlWithAppName() {
        row(0).findViewById<View>(R.id.video_share).performClick()
        assertEquals("Sharing Video ...", ShadowToast.getTextOfLatestToast())
        with(shadowOf(activity).nextStartedActivityForResult) {
            assertEquals("text/plain", intent.type)
            assertEquals("https://www.youtube.com/watch?v=sermon1 Got from Videos ", intent.getStringExtra(Intent.EXTRA_TEXT))
            assertEquals(9002, requestCode)
        }
    }

    @Test
    fun showMoreListsAllVideosOfTheHeading() {
        // The first heading has six videos, of which home showed five.
        assertEquals(6, (showMore().adapter as MoreVideosAdapter).itemCount)
        assertEquals("Sermons", activity.title)
    }

    @Test
    fun moreRowPlaysTheVideoInYTPlayer() {
        row(0, showMore()).performClick()
        with(shadowOf(activity).nextStartedActivityForResult) {
            assertEquals(YTPlayerActivity::class.java.name, intent.component!!.className)
            assertEquals(9001, requestCode)
            // Launching the captured intent checks that the player loads the id the intent
            // carries.
            val player = Robolectric.buildActivity(YTPlayerActivity::class.java, intent).setup().get()
            assertEquals("https://www.youtube.com/embed/sermon1", shadowOf(content(player) as WebView).lastLoadedUrl)
        }
    }

    @Test
    fun changeListReplacesRowsAndMovesShowMoreToTheLast() {
        (sermons().adapter as VideosAdapter).changeList(listOf(Videos(" abc ", "A"), Videos("def", "B")))
        // Idling lets the RecyclerView lay out the new rows before they are looked up.
        idle()
        assertEquals(2, sermons().adapter!!.itemCount)
        assertNull(row(0).findViewById(R.id.show_more_button))
        assertNotNull(row(1).findViewById(R.id.show_more_button))
        assertTrue(thumbnails.contains("http://img.youtube.com/vi/abc/0.jpg"))
    }
}
