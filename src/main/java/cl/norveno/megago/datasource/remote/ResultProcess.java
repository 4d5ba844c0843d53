package cl.norveno.megago.datasource.remote;

/**
 * Untyped completion callback.
 */
public interface ResultProcess {
    void onComplete(Object object);
}
