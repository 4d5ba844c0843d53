/*
 * Extends ExoPlayer's TimelineQueueNavigator so the media session's item description comes from
 * navigation arguments rather than from the timeline.
 */
package cl.norveno.megago.fragments.player

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

/** Describes the playing video to the media session with the fragment's title and subtitle. */
internal class VideoQueueNavigator(
    mediaSession: MediaSessionCompat,
    private val fragment: PlayerFragment,
) : TimelineQueueNavigator(mediaSession) {
    /**
     * player and windowIndex are ignored, so every window gets the same title and subtitle, read
     * from args on each call.
     */
    override fun getMediaDescription(
        player: Player,
        windowIndex: Int,
    ): MediaDescriptionCompat =
        MediaDescriptionCompat.Builder()
            .setTitle(fragment.args.title)
            .setSubtitle(fragment.args.subtitle)
            .build()
}
