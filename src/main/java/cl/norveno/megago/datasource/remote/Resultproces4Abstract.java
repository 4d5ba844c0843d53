package cl.norveno.megago.datasource.remote;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

/**
 * ResultProcess4 whose failure outcomes, unless overridden, go to the context given at
 * construction when that context is a ResultProcess6Fail (such as the main activity), and are
 * only logged otherwise.
 */
public abstract class Resultproces4Abstract<C, T> implements ResultProcess4<C, T> {
    private static final String TAG = "Resultproces4Abstract";

    protected Context context;

    public Resultproces4Abstract(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private ResultProcess6Fail<C> fail() {
        return context instanceof ResultProcess6Fail ? (ResultProcess6Fail<C>) context : null;
    }

    @Override
    public void onCompleteError(@NonNull C context, int statuCode) {
        Log.w(TAG, "onCompleteError " + statuCode);
        if (fail() != null) fail().onCompleteError(context, statuCode);
    }

    @Override
    public void onCallFailure(@NonNull C context, Throwable t) {
        Log.w(TAG, "onCallFailure", t);
        if (fail() != null) fail().onCallFailure(context, t);
    }

    @Override
    public void onProcessError(@NonNull C context, Throwable t) {
        Log.w(TAG, "onProcessError", t);
        if (fail() != null) fail().onProcessError(context, t);
    }

    @Override
    public void onUnAuthenticated(@NonNull C context) {
        Log.w(TAG, "onUnAuthenticated");
        if (fail() != null) fail().onUnAuthenticated(context);
    }
}
