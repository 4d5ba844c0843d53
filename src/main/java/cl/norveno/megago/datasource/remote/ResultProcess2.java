package cl.norveno.megago.datasource.remote;

/**
 * Typed completion callback.
 */
public interface ResultProcess2<T> {
    void onComplete(T t);
}
