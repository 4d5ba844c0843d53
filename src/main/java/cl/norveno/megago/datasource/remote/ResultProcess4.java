package cl.norveno.megago.datasource.remote;

import androidx.annotation.NonNull;

/**
 * Result of a remote call: onComplete with the body, or one of the failure outcomes.
 */
public interface ResultProcess4<C, T> extends ResultProcess6Fail<C> {
    void onComplete(@NonNull C context, T t);
}
