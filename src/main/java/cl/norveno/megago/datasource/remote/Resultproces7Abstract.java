package cl.norveno.megago.datasource.remote;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Callback for calls whose error answer carries an error code and message (OAuth style); unless
 * overridden, such an error is handled as a plain status error.
 */
public abstract class Resultproces7Abstract<C, T> extends Resultproces4Abstract<C, T> {
    public Resultproces7Abstract(Context context) {
        super(context);
    }

    public void onCompleteError(@NonNull C context, int statuCode, String error, String message) {
        onCompleteError(context, statuCode);
    }
}
