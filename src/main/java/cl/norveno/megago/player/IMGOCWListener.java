package cl.norveno.megago.player;

/** Receives content positions for continue watching, both in milliseconds. */
public interface IMGOCWListener {
    void onPlaying(long position, long duration);
}
