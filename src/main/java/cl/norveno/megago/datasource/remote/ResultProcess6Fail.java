package cl.norveno.megago.datasource.remote;

import androidx.annotation.NonNull;

/**
 * The failure outcomes of a remote call: an HTTP status other than success, a transport failure,
 * an exception while processing, or a missing or rejected token.
 */
public interface ResultProcess6Fail<C> {
    void onCompleteError(@NonNull C context, int statuCode);

    void onCallFailure(@NonNull C context, Throwable t);

    void onProcessError(@NonNull C context, Throwable t);

    void onUnAuthenticated(@NonNull C context);
}
