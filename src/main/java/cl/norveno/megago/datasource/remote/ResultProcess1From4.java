package cl.norveno.megago.datasource.remote;

import androidx.annotation.NonNull;

/**
 * Like ResultProcess4, with the caller's index handed back on completion.
 */
public interface ResultProcess1From4<C, T> extends ResultProcess6Fail<C> {
    void onComplete(@NonNull C context, T t, int index);
}
