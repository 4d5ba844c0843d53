package cl.norveno.megago.datasource.remote;

/**
 * Completion callback that also hands back a context.
 */
public interface ResultProcess3<C, T> {
    void onComplete(C context, T t);
}
