/*
 * Records a timestamped playback event log and reports the player's position for continue
 * watching. The owner feeds events through the add methods and player state through the setters.
 * startCollector runs a repeating timer whose task posts ping onto msHandler; each ping appends a
 * "ping" event and passes the position to the listener, but only while playing is true. track
 * takes the events added since its previous call, wraps them with the ids, config values and
 * current player state, and writes the batch to the debug log. After stopCollectorPing sets
 * released, startCollector, the timer task and ping do nothing.
 */
package cl.norveno.megago.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

/**
 * Collects playback events for analytics. While playing, a ping every PING_PERIOD_MS records the
 * position and hands it to the continue-watching listener; track() sends the pending events as
 * one batch to the log.
 */
public class MGOMDSPlayerCollector {
    private static final String TAG = "MDSPlayerCollector";
    /**
     * Passed to MGOMDSCustomTimer as the ping period, in milliseconds.
     */
    private static final long PING_PERIOD_MS = 10000;

    private final MGOMDSPlayerConfig config;
    private final Handler msHandler;
    private final ExoPlayer player;
    private final BandwidthMeter bandwidthMeter;
    private final IMGOCWListener cwListener;
    /**
     * Grows with every added event and is never trimmed here; trackedCount counts how many of its
     * first entries have already gone into a batch.
     */
    private final List<JSONObject> events = new ArrayList<>();
    private int trackedCount = 0;
    /**
     * The ids start empty and initVars maps null to empty, so every batch carries these keys and
     * the query string sends empty values rather than missing ones.
     */
    private String accountID = "";
    private String sessionID = "";
    private String playerID = "";
    private String uid = "";
    /**
     * Set by the owner; ping records nothing while it is false, so a pause adds no ping events.
     */
    private boolean playing = false;
    private boolean buffering = false;
    /**
     * One-way flag: stopCollectorPing sets it and nothing clears it, so a released collector
     * cannot be started again.
     */
    private boolean released = false;
    private long duration = 0;
    /**
     * Reported in track as WIDTHxHEIGHT; if either dimension was never set, string concatenation
     * writes null in its place.
     */
    private Integer widthResolution;
    private Integer heigthResolution;
    /**
     * Null whenever no timer runs; startCollector and stopCollector keep at most one timer alive.
     */
    private MGOMDSCustomTimer pingTimer;

    public MGOMDSPlayerCollector(MGOMDSPlayerConfig config, Handler msHandler, ExoPlayer player,
                                 BandwidthMeter bandwidthMeter, Context context,
                                 IMGOCWListener cwListener) {
        this.config = config;
        this.msHandler = msHandler;
        this.player = player;
        this.bandwidthMeter = bandwidthMeter;
        this.cwListener = cwListener;
    }

    /** Ids from the media info: account, session (MDSTRMSID), player (MDSTRMPID), user (MDSTRMUID). */
    public void initVars(String accountID, String sessionID, String playerID, String uid) {
        this.accountID = accountID == null ? "" : accountID;
        this.sessionID = sessionID == null ? "" : sessionID;
        this.playerID = playerID == null ? "" : playerID;
        this.uid = uid == null ? "" : uid;
    }

    /** Query parameters appended to a stream URL that already has a query string. */
    public String getStartQueryString(String appName) {
        // Each value is URL-encoded as UTF-8, and a null appName or customer id becomes empty; for
        // example appName "My App" appears as &app=My+App.
        return "&account=" + encode(accountID)
                + "&uid=" + encode(uid)
                + "&sid=" + encode(sessionID)
                + "&pid=" + encode(playerID)
                + "&app=" + encode(appName)
                + "&customer=" + encode(config != null ? config.customerID : null);
    }

    public void startCollector() {
        // Once released this returns at once; otherwise any running timer is stopped first, so
        // calling this twice does not leave two timers posting pings.
        if (released) { return; }
        stopCollector();
        // The factory builds a new TimerTask on each request, because a java.util.TimerTask cannot
        // be scheduled twice.
        pingTimer = new MGOMDSCustomTimer(new IMGOMDSCustomTaskFactory() {
            @Override
            public TimerTask getNewTask() {
                return new TimerTask() {
                    @Override
                    public void run() {
                        // The task reads no player state itself; it only posts ping, which then
                        // runs on msHandler's thread. released is checked here and again in ping,
                        // because a ping that is already posted can run after stopCollectorPing.
                        Handler handler = msHandler;
                        if (handler != null && !released) { handler.post(MGOMDSPlayerCollector.this::ping); }
                    }
                };
            }
        }, true, PING_PERIOD_MS);
        pingTimer.startTimer();
    }

    /**
     * With no timer running this does nothing; it leaves released alone, so startCollector can
     * start a new timer afterwards.
     */
    public void stopCollector() {
        if (pingTimer != null) {
            pingTimer.endTimer();
            pingTimer = null;
        }
    }

    /** Final stop: no ping runs or reaches the listener after this. */
    public void stopCollectorPing() {
        // released is set before the timer stops, so a task that fires in between finds it set and
        // posts nothing.
        released = true;
        stopCollector();
    }

    private void ping() {
        if (released || !playing) { return; }
        long position = player.getCurrentPosition();
        addEvent("ping", position, null);
        handToCWListener(position, player);
    }

    private void handToCWListener(long position, ExoPlayer exoPlayer) {
        // An ad's position or an unknown duration would overwrite the content's resume point.
        if (cwListener == null || exoPlayer == null || exoPlayer.isPlayingAd()) { return; }
        // Example: at position 30000 ms of a 600000 ms stream the listener gets onPlaying(30000,
        // 600000). While the duration is unknown, ExoPlayer reports a negative value, so nothing
        // is passed on.
        long contentDuration = exoPlayer.getDuration();
        if (contentDuration > 0) { cwListener.onPlaying(position, contentDuration); }
    }

    /**
     * Load events always sit at position 0, with the load time under loadTime.
     */
    public void addPlayerLoadEvent(long loadTime) { addEvent("load", 0, put(new JSONObject(), "loadTime", loadTime)); }

    public void addPlayEvent(long position) { addEvent("play", position, null); }

    public void addPauseEvent(long position) { addEvent("pause", position, null); }

    /** Closes the current playing span at position and saves that position for continue watching. */
    public void addPlayingEvent(long position, Handler handler, ExoPlayer exoPlayer) {
        // The event is recorded even after release; only the listener call is skipped then.
        addEvent("playing", position, null);
        if (!released) { handToCWListener(position, exoPlayer); }
    }

    public void addSeekEvent(long position, long fromPosition) {
        // Example: a seek from 2000 to 5000 ms records {from: 2000, event: seek, position: 5000,
        // timestamp}.
        addEvent("seek", position, put(new JSONObject(), "from", fromPosition));
    }

    public void addBufferingEvent(long position, long bufferingTime) {
        addEvent("buffering", position, put(new JSONObject(), "bufferingTime", bufferingTime));
    }

    public void addContentEndEvent(long position) { addEvent("end", position, null); }

    /**
     * Unlike the other events, the position is read from the player at call time, and the error
     * object is nested under the key error.
     */
    public void addErrorEvent(JSONObject error) { addEvent("error", player.getCurrentPosition(), put(new JSONObject(), "error", error)); }

    /** Sends the events collected since the last call, with the player's state, as one batch. */
    public void track(Handler handler, ExoPlayer exoPlayer) {
        // When tracking is disabled this returns before trackedCount moves, so the events stay
        // pending for a later batch; a null config counts as enabled.
        if (config != null && !config.trackEnable) { return; }
        JSONObject batch = new JSONObject();
        JSONArray pending = new JSONArray();
        // Only events from trackedCount on are taken; for example, with 5 events and trackedCount
        // 3, the batch holds events 3 and 4 and trackedCount becomes 5.
        for (int i = trackedCount; i < events.size(); i++) { pending.put(events.get(i)); }
        trackedCount = events.size();
        put(batch, "account", accountID);
        put(batch, "uid", uid);
        put(batch, "sid", sessionID);
        put(batch, "pid", playerID);
        put(batch, "contentId", config != null ? config.id : null);
        put(batch, "type", config != null ? String.valueOf(config.type) : null);
        put(batch, "customer", config != null ? config.customerID : null);
        // position is read live from the passed player, while duration, playing and buffering are
        // the values last given to the setters.
        put(batch, "position", exoPlayer != null ? exoPlayer.getCurrentPosition() : 0);
        put(batch, "duration", duration);
        put(batch, "playing", playing);
        put(batch, "buffering", buffering);
        put(batch, "resolution", widthResolution + "x" + heigthResolution);
        put(batch, "bitrate", bandwidthMeter != null ? bandwidthMeter.getBitrateEstimate() : 0);
        put(batch, "events", pending);
        Log.d(TAG, "track " + batch);
    }

    /** Every event collected so far, oldest first. */
    public List<JSONObject> getEvents() { return events; }

    public void setPlaying(boolean playing) { this.playing = playing; }

    public void setBuffering(boolean buffering) { this.buffering = buffering; }

    public void setDuration(long duration) { this.duration = duration; }

    public void setWidthResolution(Integer widthResolution) { this.widthResolution = widthResolution; }

    public void setHeigthResolution(Integer heigthResolution) { this.heigthResolution = heigthResolution; }

    /**
     * extra itself becomes the event, so event, position and timestamp are written into it and
     * would replace keys of the same name it already holds.
     */
    private void addEvent(String type, long position, JSONObject extra) {
        JSONObject event = extra != null ? extra : new JSONObject();
        put(event, "event", type);
        put(event, "position", position);
        put(event, "timestamp", System.currentTimeMillis());
        events.add(event);
    }

    /**
     * A failing put is logged and the object is still returned, so one bad field neither stops an
     * event nor breaks the chained calls.
     */
    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            Log.e(TAG, "Exception ", e);
        }
        return object;
    }

    /**
     * Null maps to empty, and form encoding turns a space into +. Every Java platform must support
     * UTF-8, so the empty fallback is not expected to be reached.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
