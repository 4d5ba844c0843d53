/*
 * Lets the listener and collector drive playback, switch fullscreen, move between items and read
 * position, duration and resolution without depending on the screen class.
 */
package cl.norveno.megago.player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlayer;

/** The player screen as seen by the listener and collector. */
public interface IMGOPlayer {
    boolean isNetworkAvailable(Context context);

    void addPlayerCallback(MGOMDSPlayerCallback callback);

    void play();

    void pause();

    void seekTo(long position);

    void reloadPlayer(MGOMDSPlayerConfig config);

    int getHeight();

    long getCurrentPosition();

    /**
     * Exposes the ExoPlayer itself for direct calls.
     */
    ExoPlayer getMsPlayer();

    long getDuration();

    String getResolution();

    void enterFullscreen();

    void exitFullscreen();

    void playNext();

    void playPrev();

    void showDaiClickerView(Boolean show);

    Handler getCurrentHandler();
}
