package cl.norveno.megago.model.mfb;

/**
 * Token kept by the application session; no member is read by the app.
 */
public class MFBToken {
}
