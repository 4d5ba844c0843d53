package cl.norveno.megago.player;

import android.util.Log;

import org.json.JSONObject;

import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Server-side ad insertion: queues the stream's timed media ids (ID3 TXXX frames) and, once the
 * poller runs, takes one from the queue per tick.
 */
public class MGOMDSDAIController {
    private static final String TAG = "MDSDAIController";
    private final ConcurrentLinkedQueue<JSONObject> mediaEvents = new ConcurrentLinkedQueue<>();
    private MGOMDSCustomTimer poller;

    public void addMediaEventToQueue(JSONObject mediaEvent) {
        mediaEvents.add(mediaEvent);
    }

    public void startPoller() {
        if (poller != null) { return; }
        poller = new MGOMDSCustomTimer(new IMGOMDSCustomTaskFactory() {
            @Override
            public TimerTask getNewTask() {
                return new TimerTask() {
                    @Override
                    public void run() {
                        JSONObject mediaEvent = mediaEvents.poll();
                        if (mediaEvent != null) { Log.d(TAG, "media event " + mediaEvent); }
                    }
                };
            }
        }, true);
        poller.startTimer();
    }
}
