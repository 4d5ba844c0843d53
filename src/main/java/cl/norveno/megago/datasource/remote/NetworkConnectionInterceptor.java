/*
 * Checks connectivity on each call before OkHttp sends anything, and aborts the call with an
 * IOException when the device reports no connected network, so Retrofit hands the failure to the
 * caller's onFailure.
 */
package cl.norveno.megago.datasource.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails the call with an IOException, before anything is sent, when the device has no connection.
 */
public class NetworkConnectionInterceptor implements Interceptor {
    private final Context context;

    /**
     * Keeps the application context when there is one, so a long-lived client does not hold on to
     * an Activity; falls back to the given context if it is null.
     */
    public NetworkConnectionInterceptor(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!isConnected()) {
            throw new IOException("No internet connection");
        }
        return chain.proceed(chain.request());
    }

    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
