package cl.norveno.megago.datasource.remote;

import android.content.Context;

/**
 * Callback for the one-candidate-per-call media loader; same defaults as Resultproces4Abstract.
 */
public abstract class Resultproces6Abstract<C, T> extends Resultproces4Abstract<C, T> {
    public Resultproces6Abstract(Context context) {
        super(context);
    }
}
