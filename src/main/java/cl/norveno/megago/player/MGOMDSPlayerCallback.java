package cl.norveno.megago.player;

import org.json.JSONObject;

/** Player and ad events relayed by MGOMDSPlayerListener; override the ones of interest. */
public abstract class MGOMDSPlayerCallback {
    public void onReady() { }

    public void onPlay() { }

    public void onPause() { }

    public void onBuffering() { }

    public void onEnd() { }

    public void onPlaybackErrors(JSONObject error) { }

    public void onAdLoaded() { }

    public void onAdPlay() { }

    public void onAdPause() { }

    public void onAdResume() { }

    public void onAdEnded() { }

    public void onAdBuffering() { }

    public void onAdError() { }
}
