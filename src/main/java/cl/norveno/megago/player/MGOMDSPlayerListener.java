/*
 * Turns ExoPlayer events into app callbacks and analytics collector events, tracking play, pause,
 * buffering, seek and end state in shared flags. A repeating timer samples the playback position
 * by posting reads to msHandler, and ENDED and pause events report the sampled value. A second
 * java.util.Timer polls connectivity every two seconds and posts prepare() once a network is
 * present. endReported lets either the ENDED state or a delayed near-end task report the ending,
 * whichever runs first. release() stops both timers and drops all references; handlers that check
 * for null then do nothing.
 */
package cl.norveno.megago.player;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MGOMDSPlayerListener implements Player.Listener {
    private static final String TAG = "MDSPlayerListener";
    /**
     * Set at construction. On a ready state while firstPlay is true, the elapsed milliseconds are
     * sent as the load event: ready 1500 ms after construction reports 1500.
     */
    public Date initPreparePlayerTimestamp;
    /**
     * Used once. The first ready state with true calls setPlayWhenReady(true) and then clears it,
     * so later ready states after buffering or seeks do not restart a paused player.
     */
    public Boolean autoplay = false;
    private IMGOPlayer megaGOMDSPlayer;
    private MGOMDSPlayerConfig config;
    private ExoPlayer smsPlayer;
    private MGOMDSPlayerCollector collector;
    private Handler msHandler;
    private List<MGOMDSPlayerCallback> msCallbacks;
    private MGOMDSDAIController daiController;
    private Context msContext;
    private MGOMDSPlayerConfig msConfig;
    /**
     * Playback continues to the next item automatically only when config.loadNextAutomatically is
     * true and this is non-null. The constructor sets it to null.
     */
    private MGOMDSPlayerConfig nextEpisodeConfig;
    private MGOMDSPlayerConfig prevEpisodeConfig;
    private Boolean isPlaying = false;
    private Boolean isBuffering = false;
    private Boolean isFromSeek = false;
    /**
     * Cleared by the first onIsPlayingChanged call, not by STATE_READY. Every ready state before
     * that call reports a load event again and calls track() again.
     */
    private boolean firstPlay = true;
    private Long previousCurrentTime = (long)0;
    private Long bufferingInit;
    /**
     * Written on the handler thread by the sampling task. For LIVE it is the position inside the
     * current period, and after an ending it is the full duration.
     */
    private Long playerCurrentTime = (long)0;
    private Long playerDurationTime = (long)0;
    private Integer heigthResolution;
    private Integer widthResolution;
    private Timer retryTimer;
    /**
     * In seconds. Each retry tick therefore runs every 2 * 1000 = 2000 ms.
     */
    private int RETRY_FRECUENCY = 2;
    private Boolean retryInit = false;
    /** Set by whichever end path runs first (ENDED or the final-second task), cleared by a seek. */
    private boolean endReported = false;
    /**
     * A single reused instance; timeline.getPeriod() fills it on each sample instead of allocating
     * a new one.
     */
    private Timeline.Period period = new Timeline.Period();
    private MGOMDSCustomTimer currentTimeTimer;

    public MGOMDSPlayerListener() { }

    public MGOMDSPlayerListener(
            IMGOPlayer megaGOMDSPlayer,
            MGOMDSPlayerConfig config,
            ExoPlayer smsPlayer,
            MGOMDSPlayerCollector collector,
            Handler msHandler,
            List<MGOMDSPlayerCallback> msCallbacks,
            MGOMDSDAIController daiController,
            Context msContext
    ) {
        this.megaGOMDSPlayer = megaGOMDSPlayer;
        this.config = config;
        this.smsPlayer = smsPlayer;
        this.collector = collector;
        this.msHandler = msHandler;
        this.msCallbacks = msCallbacks;
        this.daiController = daiController;
        this.msContext = msContext;
        this.msConfig = config;
        this.nextEpisodeConfig = null;
        this.prevEpisodeConfig = null;
        this.autoplay = config.autoplay;
        this.initPreparePlayerTimestamp = new Date();
    }

    /**
     * Ends the current-time and retry timers; their tasks post nothing once msHandler is null.
     */
    public void release() {
        stopStreamCurrentTime();
        // retryTimer is cancelled but not nulled, so startRetryPing cannot create another timer
        // after release.
        if (retryTimer != null) { retryTimer.cancel(); }
        this.megaGOMDSPlayer = null;
        this.config = null;
        this.smsPlayer = null;
        this.collector = null;
        this.msHandler = null;
        this.msCallbacks = null;
        this.daiController = null;
        this.msContext = null;
        this.msConfig = null;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        try {
            if (smsPlayer != null) {
                switch (state) {
                    case Player.STATE_READY:
                        // bufferingInit was stored on entering STATE_BUFFERING. Buffering that
                        // starts at wall-clock 10,000 ms and becomes ready at 12,500 ms is
                        // reported as 2500 ms at the current position.
                        if (isBuffering) {
                            Long bufferingTime = System.currentTimeMillis() - this.bufferingInit;
                            this.collector.addBufferingEvent(this.smsPlayer.getCurrentPosition(), bufferingTime);
                            isBuffering = false;
                            this.collector.setBuffering(isBuffering);
                        }

                        if (this.firstPlay) {
                            this.collector.addPlayerLoadEvent(new Date().getTime() - initPreparePlayerTimestamp.getTime());
                            this.collector.track(msHandler, this.smsPlayer);
                            if (daiController != null) {daiController.startPoller();}
                        }

                        // Every ready state fires onReady, including those after buffering and
                        // seeks.
                        for(MGOMDSPlayerCallback callback : msCallbacks) {
                            callback.onReady();
                        }

                        if(autoplay) {
                            smsPlayer.setPlayWhenReady(autoplay);
                            autoplay = false;
                        }

                        // The duration is refreshed on every ready state, because ExoPlayer
                        // reports an unset value until the media's duration is known.
                        collector.setDuration(this.getDuration());

                    break;
                    case Player.STATE_ENDED:
                            // This guard is shared with the delayed near-end task, so onEnd and
                            // the end events fire once per ending until a seek clears the flag.
                            if (endReported) { break; }
                            endReported = true;
                            for(MGOMDSPlayerCallback callback : msCallbacks) {
                                callback.onEnd();
                            }

                            playerCurrentTime = smsPlayer != null ? smsPlayer.getDuration() : (long) 0;
                            collector.addPlayingEvent(playerCurrentTime, msHandler, smsPlayer);
                            collector.addContentEndEvent(playerCurrentTime);
                            isPlaying = false;
                            collector.setPlaying(isPlaying);
                            collector.stopCollector();
                            collector.track(msHandler, smsPlayer);
                            // Playing the next item requires both the config flag and a non-null
                            // next episode.
                            if (this.config.loadNextAutomatically && this.nextEpisodeConfig != null) { megaGOMDSPlayer.playNext(); }
                        break;
                    case Player.STATE_BUFFERING:
                        // When buffering begins within the last second of a VOD, the end is
                        // reported after the remaining time instead of counting as buffering. With
                        // a duration of 60,000 and a sampled position of 59,200, 59,200 >= 59,000,
                        // so the task runs after 800 ms. The sampled position can lag by up to one
                        // timer period.
                        if (playerCurrentTime >= smsPlayer.getDuration() - 1000 && config.type == MGOMDSPlayerConfig.VideoTypes.VOD) {
                            // new Handler() binds to the Looper of the thread delivering this
                            // callback, so the delayed task runs on that same thread.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // A released listener or an ending already reported does
                                    // nothing.
                                    if (smsPlayer == null || endReported || smsPlayer.isPlayingAd()){
                                        return;
                                    }
                                    endReported = true;

                                    for(MGOMDSPlayerCallback callback : msCallbacks) {
                                        callback.onEnd();
                                    }

                                    playerCurrentTime = smsPlayer.getDuration();
                                    collector.addPlayingEvent(smsPlayer.getDuration(), msHandler, smsPlayer);
                                    collector.addContentEndEvent(smsPlayer.getDuration());
                                    isPlaying = false;
                                    collector.setPlaying(isPlaying);
                                    collector.stopCollector();
                                    collector.track(msHandler, smsPlayer);
                                    if (config.loadNextAutomatically && nextEpisodeConfig != null) { megaGOMDSPlayer.playNext();}
                                }
                            }, smsPlayer.getDuration() - playerCurrentTime);
                        } else {
                            // An ordinary stall: the start time is recorded for the buffering
                            // event that STATE_READY reports later.
                            bufferingInit = System.currentTimeMillis();
                            isBuffering = true;
                            this.collector.setBuffering(true);
                            for (MGOMDSPlayerCallback callback : msCallbacks) {
                                callback.onBuffering();
                            }
                        }

                        // Offline while buffering starts the retry timer only when reconnection is
                        // enabled. retryInit stops a second timer from starting.
                        if(!isNetworkAvailable(msContext) && config.automaticallyReconect && !retryInit) {
                            startRetryConnection();
                        }
                    break;
                }
            }
        } catch (Exception ex) {
            // Exceptions in any branch are only logged, which includes null fields reached after
            // release().
            Log.e(TAG, "Exception ", ex);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean _isPlaying) {
        try {
            if (msHandler == null) { Log.w(TAG, "msHandler is null"); return; }

            if (!_isPlaying) {
                // ExoPlayer also reports not-playing during a stall, so no pause is sent while
                // isBuffering is set.
                if (isBuffering) {return;}

                if(firstPlay) { firstPlay= false; }

                for(MGOMDSPlayerCallback callback : msCallbacks) {
                    callback.onPause();
                }

                // Sampling stops here, so playerCurrentTime keeps its last value until play
                // resumes.
                stopStreamCurrentTime();

                this.collector.stopCollector();
                // The playing event uses the last sampled position, while the pause event reads
                // the player's current position.
                this.collector.addPlayingEvent(this.playerCurrentTime, msHandler, smsPlayer);
                if (smsPlayer != null) { this.collector.addPauseEvent(smsPlayer.getCurrentPosition());}
                isPlaying = false;
                this.collector.setPlaying(isPlaying);

                this.collector.track(msHandler, smsPlayer);
            } else {
                if(firstPlay) { firstPlay = false; }

                // Para volver a intentar la conexion, mientras se escucha se sigue intentando
                if(this.config.automaticallyReconect) { startRetryConnection(); }

                // The retry timer above starts even while online. Its first tick that finds a
                // network cancels it and posts prepare().
                for (MGOMDSPlayerCallback callback : msCallbacks) { callback.onPlay(); }
                // Stopping before starting ensures at most one sampling timer exists.
                stopStreamCurrentTime();
                startStreamCurrentTime();
                isPlaying = true;
                this.collector.setPlaying(isPlaying);
                // The play event is skipped when playback resumes after a seek, because the seek
                // already logged it. The flag is then cleared so the next play is counted.
                if (!isFromSeek && smsPlayer != null) { this.collector.addPlayEvent(smsPlayer.getCurrentPosition()); }
                isFromSeek = false;
                // Stopping and starting again restarts the collector on every play.
                this.collector.stopCollector();
                this.collector.startCollector();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Exception ", ex);
        }
    }

    @Override
    public void onPlayerError(@Nullable PlaybackException error) {
        try {
            if (error != null) {
                Log.e(TAG, "Exception ", error);
            }

            ExoPlaybackException exoError =  (ExoPlaybackException) error;
            JSONObject jsonErrorMessage = new JSONObject();
            int type = exoError.type;
            // Each error type maps to ERROR_TYPE plus a detail field under a different key:
            // MESSAGE for SOURCE and RENDERER, TYPE_UNEXPECTED for UNEXPECTED, and ERROR for any
            // other type. Readers must check which key is present.
            switch (type) {
                case ExoPlaybackException.TYPE_SOURCE:
                    jsonErrorMessage.put("ERROR_TYPE","SOURCE");
                    jsonErrorMessage.put("MESSAGE",exoError.getSourceException().toString());
                break;
                case ExoPlaybackException.TYPE_RENDERER:
                    jsonErrorMessage.put("ERROR_TYPE","RENDERER");
                    jsonErrorMessage.put("MESSAGE",exoError.getRendererException().toString());
                    break;
                case ExoPlaybackException.TYPE_UNEXPECTED:
                    jsonErrorMessage.put("ERROR_TYPE","UNEXPECTED");
                    jsonErrorMessage.put("TYPE_UNEXPECTED",exoError.getUnexpectedException().toString());
                break;
                default:
                    jsonErrorMessage.put("ERROR_TYPE","OTHER");
                    jsonErrorMessage.put("ERROR",exoError.toString());
            }

            if (this.collector != null) { this.collector.addErrorEvent(jsonErrorMessage); }
            // Callbacks are notified only while a player is attached, and null entries in the list
            // are skipped.
            if (this.smsPlayer != null) { for (MGOMDSPlayerCallback callback : this.msCallbacks) { if (callback != null) callback.onPlaybackErrors(jsonErrorMessage); } }
            if (this.megaGOMDSPlayer != null && !this.megaGOMDSPlayer.isNetworkAvailable(this.msContext) && config.automaticallyReconect && !retryInit) {
                startRetryConnection();
            }
        } catch (JSONException e) {
            Log.e(TAG, "Exception ", e);
        }
    }

    @Override
    public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {
        // Only seeks are handled. Other discontinuity reasons, such as auto transitions, are
        // ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            this.isFromSeek = true;
            // Clearing endReported lets a seek back from the end report a later ending again.
            this.endReported = false;

            // A seek where both positions are below 1 ms, such as 0 to 0, is also logged as a play
            // at the start.
            if (oldPosition.positionMs < 1 && newPosition.positionMs < 1) { this.collector.addPlayEvent(oldPosition.positionMs); }

            this.collector.addPlayingEvent(oldPosition.positionMs, msHandler, smsPlayer);
            // The new position is passed first and the old position second.
            this.collector.addSeekEvent(newPosition.positionMs, oldPosition.positionMs);

            this.previousCurrentTime = newPosition.positionMs;
        }
    }

    @Override
    public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
        this.widthResolution = videoSize.width;
        this.heigthResolution = videoSize.height;

        this.collector.setWidthResolution(widthResolution);
        this.collector.setHeigthResolution(heigthResolution);
        Log.d(TAG, "onVideoSizeChanged-widthResolution: " + widthResolution + " " + "heigthResolution: " + heigthResolution);
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {
        // TXXX ID3 text frames are queued to the DAI controller with the frame value as mediaId
        // and the current position as timestamp. EventMessage payloads are only logged, decoded
        // with the platform default charset.
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof TextInformationFrame) {
                TextInformationFrame frame = (TextInformationFrame) entry;
                if ("TXXX".equals(frame.id)) {
                    JSONObject metadataDTO = new JSONObject();

                    try {
                        metadataDTO.put("mediaId", frame.value);
                        metadataDTO.put("timestamp", smsPlayer.getCurrentPosition());

                        if (daiController != null) {
                            daiController.addMediaEventToQueue(metadataDTO);
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Exception ", e);
                    }
                }
            }
            else if (entry instanceof EventMessage) {
                EventMessage eventMessage = (EventMessage) entry;
                Log.w(TAG, new String(eventMessage.messageData));
            }
        }
    }

    private void startRetryConnection() {
        this.startRetryPing();
    }

    private void startRetryPing() {
        try {
            // retryInit is reset when a retry ends, so at most one retry timer runs at a time.
            if(retryTimer == null && !retryInit) {retryInit = true;
                this.retryTimer = new Timer();
                // The first tick comes after 2000 ms, and ticks repeat every 2000 ms until a tick
                // finds a network.
                this.retryTimer.schedule(new RetryTask(), this.RETRY_FRECUENCY * 1000L, this.RETRY_FRECUENCY * 1000L);
            }
        } catch (Exception ex) { Log.e(TAG, "Exception ", ex); }
    }

    private class RetryTask extends TimerTask {
        Runnable retryConnectCallback;

        /**
         * Runs on the Timer thread. Offline, a tick waits; once online, prepare is posted to
         * msHandler so the player is touched on the handler's thread, and the retry ends.
         */
        @Override
        public void run() {
            try {
                // msHandler is tested first, so after release() the network check never runs with
                // a null context.
                if (msHandler != null && isNetworkAvailable(msContext)) {
                    // Cancelling inside the running task makes this tick the timer's last.
                    // Clearing retryTimer and retryInit lets a later startRetryPing create a new
                    // timer.
                    retryTimer.cancel();
                    retryTimer = null;
                    retryInit = false;
                    // The Runnable is kept in a field so that, once it has run, it can remove any
                    // further copies still queued on msHandler.
                    retryConnectCallback = new Runnable() {
                        @Override
                        public void run() {
                            if(smsPlayer != null) { smsPlayer.prepare(); }

                            if (msHandler != null) {
                                msHandler.removeCallbacks(retryConnectCallback);
                            }
                        }
                    };

                    if(msHandler != null) { msHandler.post(retryConnectCallback); }
                }
            } catch (Exception ex ) { Log.e(TAG, "Exception ", ex); }
        }
    }

    private void stopStreamCurrentTime() {
        if(currentTimeTimer != null) {
            this.currentTimeTimer.endTimer();
        }
    }

    private void startStreamCurrentTime() {
        try {
            this.currentTimeTimer = new MGOMDSCustomTimer(new GetCurrentTimeTask(), true);
            this.currentTimeTimer.startTimer();
        } catch (Exception ex) { Log.e(TAG, "Exception ", ex); }
    }

    /**
     * getNewTask() returns a new TimerTask on every call, since a java.util.TimerTask instance can
     * be scheduled only once.
     */
    private class GetCurrentTimeTask implements IMGOMDSCustomTaskFactory {
        Runnable getPlayerCurrentTimeCallback;

        @Override
        public TimerTask getNewTask() {
            return new TimerTask() {
                @Override
                public void run() {
                    try {
                        // The task runs on a timer thread but reads the player by posting to
                        // msHandler, because ExoPlayer must be accessed from its application
                        // thread.
                        if (msHandler != null) {
                            getPlayerCurrentTimeCallback = new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // For LIVE, the window position minus the period's offset
                                        // within the window gives the position inside the period.
                                        // A window position of 30,000 with the period starting
                                        // 1,200,000 ms before the window (offset -1,200,000) gives
                                        // 1,230,000. An empty timeline leaves the value unchanged.
                                        if (getCurrentMediaConfig().type == MGOMDSPlayerConfig.VideoTypes.LIVE) {
                                            long windowPosition = getCurrentPosition();

                                            Timeline timeline = smsPlayer.getCurrentTimeline();
                                            if (!timeline.isEmpty()) {
                                                int windowIndex = smsPlayer.getCurrentPeriodIndex();
                                                Timeline.Period period = timeline.getPeriod(windowIndex, getPeriod());

                                                long windowDuration = period.getPositionInWindowMs();
                                                playerCurrentTime = windowPosition - windowDuration;
                                            }
                                        } else {
                                            // For VOD and EPISODE, the position and duration are
                                            // copied as the player reports them.
                                            playerCurrentTime = getCurrentPosition();
                                            playerDurationTime = getDuration();
                                        }
                                        msHandler.removeCallbacks(getPlayerCurrentTimeCallback);
                                    } catch (Exception e) { e.printStackTrace(); }
                                }
                            };

                            msHandler.post(getPlayerCurrentTimeCallback);
                        } else {Log.w(TAG, "msHandler is null");}
                    } catch (Exception ex) {
                        Log.e(TAG, "Exception ", ex);
                        // A failure while scheduling the read resets the sampled position to 0.
                        playerCurrentTime = (long) 0;
                    }
                }
            };
        }
    }

    public MGOMDSPlayerConfig getCurrentMediaConfig() { return this.msConfig; }

    /**
     * Any exception, including a null player after release(), yields 0. getDuration below follows
     * the same rule.
     */
    public long getCurrentPosition() { try{ return smsPlayer.getCurrentPosition(); } catch (Exception ignored) { return 0;}}

    public long getDuration(){ try{ return smsPlayer.getDuration(); } catch (Exception ignored) { return 0;}}

    public Timeline.Period getPeriod() { return this.period; }

    /**
     * Connected means an active network exists and reports itself connected. A null context throws
     * here.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Each ad method forwards to every registered callback in list order. They must run before
     * release(), which nulls the list. Completed maps to onAdEnded and started maps to onAdPlay.
     */
    public void callOnAdLoaded() {
        for(MGOMDSPlayerCallback callback : this.msCallbacks) {
            callback.onAdLoaded();
        }
    }

    public void callOnAdStarted() {
        for(MGOMDSPlayerCallback callback : this.msCallbacks) {
            callback.onAdPlay();
        }
    }

    public void callOnAdPaused() {
        for(MGOMDSPlayerCallback callback : msCallbacks) {
            callback.onAdPause();
        }
    }

    public void callOnAdResumed() {
        for(MGOMDSPlayerCallback callback : msCallbacks) {
            callback.onAdResume();
        }
    }

    public void callOnAdCompleted() {
        for(MGOMDSPlayerCallback callback : msCallbacks) {
            callback.onAdEnded();
        }
    }

    public void callOnAdBuffering() {
        for(MGOMDSPlayerCallback callback : msCallbacks) {
            callback.onAdBuffering();
        }
    }

    public void callOnAdError() {
        for(MGOMDSPlayerCallback callback : msCallbacks) {
            callback.onAdError();
        }
    }
}
