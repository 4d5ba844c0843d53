/*
 * Abstract activity that subclasses extend to share analytics, crash reporting, a developer-role
 * check and end-of-session handling. onCreate obtains the Firebase Analytics instance and sets
 * isDev from the roles in the stored access token. The logCustomEvent overloads tag each event
 * with the platform, subscriber and profile read from preferences, and the logCustomCrashlitcs
 * overloads attach the same identifiers to Crashlytics before writing logs or exceptions. A result
 * for END_SESSION_REQUEST_CODE tears down the Firestore listeners, signs out of Firebase and hands
 * off to the subclass's updateAuthAndReturnToOnboard, while onDestroy clears the view and state
 * references.
 */
package cl.norveno.megago;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.mediarouter.app.MediaRouteButton;

import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter;
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences;
import cl.norveno.megago.datasource.remote.sso.MegaGOAuthzUser;

import com.auth0.android.jwt.JWT;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.json.JSONObject;

public abstract class MegaGOActivity extends AppCompatActivity {
    private static String TAG = "MegaGOActivity";

    /**
     * Atomic holders for user info and client id; they start empty and are themselves set to null
     * in onDestroy, so they must only be used while the activity is alive.
     */
    protected AtomicReference<JSONObject> mUserInfoJson = new AtomicReference<>();
    protected AtomicReference<String> mClientId = new AtomicReference<>();
    protected CountDownLatch mAuthIntentLatch = new CountDownLatch(1);

    protected FirebaseRemoteConfig mFirebaseRemoteConfig;
    protected boolean mUsePendingIntents;
    /**
     * Both maps are created empty in each onCreate.
     */
    protected Map<String, String> eventMap;
    protected Map<String, String> eventErrorMap;

    protected FirebaseAnalytics mFirebaseAnalytics;
    protected TextView tvBadge;
    protected MaterialButton btNotifications;
    protected MaterialButton btRemove;
    protected MaterialButton mbSearch;
    protected MaterialButton mbBack;
    protected MediaRouteButton mbCast;
    protected CardView cvProfile;
    protected ImageView ivBackLogo;
    protected ImageView ivProfile;

    protected boolean mbCastVisible = false;
    /**
     * True only when the stored access token carries ROLE_MEGAGO_DEV; recomputed in each onCreate.
     */
    protected boolean isDev;

    /**
     * Request codes shared with subclasses; of the codes declared here, only
     * END_SESSION_REQUEST_CODE is acted on by onActivityResult in this class.
     */
    public static final int SELECT_AVATAR_REQUEST_CODE = 9000;
    public static final int SELECT_SERIE_THUMB_CODE = 9001;
    protected static final String EXTRA_FAILED = "failed";
    protected static final int RC_AUTH = 100;

    protected static final String KEY_USER_INFO = "userInfo";
    protected static final String STORE_USERINFO_NAME = "MegaGOUserInfo";

    protected boolean isOwonLogin = false;
    protected final static int END_SESSION_REQUEST_CODE = 911;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }catch (Exception ex){
            ex.printStackTrace();
            Log.e("Error in init analytics", ex.getMessage());
        }

        eventMap = new HashMap<String, String>();
        eventErrorMap = new HashMap<String, String>();


        // isDev is reset before the try, so any exception below, such as no stored token response,
        // a malformed JWT or a missing claim, leaves it false.
        isDev = false;
        try {

            String Token = MegaGOPreferences.getInstance(getApplicationContext()).readTokenResponse().getAccessToken();

            if(Token != null){
                JWT jwt = new JWT(Token);
                // The resource_access claim is read as a JsonElement and deserialized by Gson into
                // MegaGOAuthzUser, whose getMegagoAppAndroid entry supplies the role array; the
                // match is an exact equals, e.g. roles ROLE_USER and ROLE_MEGAGO_DEV give true,
                // while ROLE_USER alone gives false.
                MegaGOAuthzUser megaGOAuthzUser = new Gson().fromJson(jwt.getClaim("resource_access").asObject(JsonElement.class), MegaGOAuthzUser.class);
                if(megaGOAuthzUser.getMegagoAppAndroid()!=null){
                    String[] roles = megaGOAuthzUser.getMegagoAppAndroid().getRoles();
                    if(roles!=null){
                       isDev = Arrays.asList(roles).contains("ROLE_MEGAGO_DEV");
                    }
                }
            }else {
                Log.w(TAG, "Token is null, isDev=false");
            }
        }catch (Exception ex){
            Log.e(TAG, "Error in create MegaGOApplication", ex);
        }
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network getActiveNetworkInfo yields null and the result is false. The service comes
     * from the passed context, not from this activity.
     */
    public boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Subclass hook run after an end-session result, once the Firestore listener calls and the
     * Firebase sign-out have been attempted; it receives this activity as the context.
     */
    protected abstract void updateAuthAndReturnToOnboard(Context context);

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // References are cleared after super.onDestroy; a later logCustomEvent call then fails on
        // the null mFirebaseAnalytics inside its try block and the event is dropped.
        tvBadge = null;
        btNotifications = null;
        btRemove = null;
        mbSearch = null;
        mbBack = null;
        mbCast = null;
        cvProfile = null;
        ivBackLogo = null;
        ivProfile = null;

        mAuthIntentLatch = null;
        mClientId = null;
        mUserInfoJson = null;
        eventMap = null;
        mFirebaseAnalytics = null;
        contextToRelease = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any result code of the end-session request, including a cancelled one.
        if (requestCode == END_SESSION_REQUEST_CODE) {
            // Teardown and navigation sit in separate try blocks so a failure here still lets
            // updateAuthAndReturnToOnboard run; an exception from an earlier listener call skips
            // the later calls and the sign-out.
            try{
                FirestoreAdapter.getInstance().disableSeriesListener();
                FirestoreAdapter.getInstance().disableCWListener();
                FirestoreAdapter.getInstance().disableProfileListener();
                SignoutFirebase();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            try{
                updateAuthAndReturnToOnboard(this);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    private Context contextToRelease;

    /**
     * Sends a Firebase Analytics event with a platform tag and the subscriber and profile ids from
     * preferences, which are null when not stored; any exception is printed and the event is lost.
     */
    public void logCustomEvent(String eventName) {
        try{
            Bundle params = new Bundle();
            params.putString("plataform","android");
            params.putString("subscriberId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            params.putString("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));
            mFirebaseAnalytics.logEvent(eventName, params);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Like the one-argument version, plus the paid-out flag, false when not stored, and each map
     * entry as a string pair. Entries are added after the fixed keys, so a matching key replaces
     * the stored value: info {profileId: p2} sends profileId p2.
     */
    public void logCustomEvent(String eventName, Map info) {
        try{
            Bundle params = new Bundle();
            params.putString("plataform","android");
            params.putString("subscriberId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            params.putString("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));
            params.putBoolean("subscriptionPaidOut", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getBoolean("prefSubscriptionPaidOut", false));

            if(info!=null){
                // A null key or value throws inside the lambda, so only that entry is skipped and
                // the rest are still added.
                BiConsumer perform = (u, v) -> {
                    try{
                        params.putString(u.toString(), v.toString());
                    }catch (Exception ex){ ex.printStackTrace(); }
                };
                try{
                    info.forEach(perform);
                }catch (Exception ex){ ex.printStackTrace(); }
            }
            mFirebaseAnalytics.logEvent(eventName, params);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Each Crashlytics overload first sets the user id to the stored subscriber id and adds
     * profileId and subscriptionPaidOut custom keys, so reports carry the same identifiers as the
     * analytics events. If that setup or the log throws, the failure itself is recorded, and the
     * nested try keeps reporting from throwing out of the method.
     */
    public void logCustomCrashlitcs(String log){
        try{
            FirebaseCrashlytics.getInstance().setUserId(MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("subscriptionPaidOut", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getBoolean("prefSubscriptionPaidOut", false));

            FirebaseCrashlytics.getInstance().log("Custom error log: " + log);
        }catch (Exception eEx){
            try{
                eEx.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(eEx);
            }catch (Exception ex){ ex.printStackTrace(); }

        }
    }

    /**
     * Only Exception instances are recorded as exceptions; any other Throwable, such as an Error,
     * becomes a log line with its message. A null argument sets the keys and records nothing.
     */
    public void logCustomCrashlitcs(Throwable ex){
        try{
            FirebaseCrashlytics.getInstance().setUserId(MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("subscriptionPaidOut", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getBoolean("prefSubscriptionPaidOut", false));

            if(ex!=null){
                if(ex instanceof Exception){
                    FirebaseCrashlytics.getInstance().recordException((Exception) ex);
                }else {
                    FirebaseCrashlytics.getInstance().log("Custom error log: " + ex.getMessage());
                }
            }
        }catch (Exception eEx){
            try{
                eEx.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(eEx);
            }catch (Exception e1){ e1.printStackTrace(); }

        }
    }

    /**
     * The log line is written before the throwable is recorded, so the message precedes the
     * exception in the report; otherwise this matches the Throwable overload.
     */
    public void logCustomCrashlitcs(String log, Throwable ex){
        try{
            FirebaseCrashlytics.getInstance().setUserId(MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("subscriptionPaidOut", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getBoolean("prefSubscriptionPaidOut", false));

            FirebaseCrashlytics.getInstance().log("Custom error log: " + log);
            if(ex!=null){
                if(ex instanceof Exception){
                    FirebaseCrashlytics.getInstance().recordException((Exception) ex);
                }else {
                    FirebaseCrashlytics.getInstance().log("Custom error log: " + ex.getMessage());
                }
            }
        }catch (Exception eEx){
            try{
                eEx.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(eEx);
            }catch (Exception e1){ e1.printStackTrace(); }

        }
    }

    /**
     * Each map entry also becomes a Crashlytics custom key. A bad entry is skipped, a failure of
     * the whole iteration is recorded as an exception, and the log line is still written
     * afterwards.
     */
    public void logCustomCrashlitcs(String log, Map info){
        try{
            FirebaseCrashlytics.getInstance().setUserId(MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("subscriptionPaidOut", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getBoolean("prefSubscriptionPaidOut", false));


            try{
                Bundle params = new Bundle();
                if(info != null){
                    BiConsumer perform = (u, v) -> {
                        try{
                            params.putString(u.toString(), v.toString());
                            FirebaseCrashlytics.getInstance().setCustomKey(u.toString(), v.toString());
                        }catch (Exception ex){ ex.printStackTrace(); }
                    };
                    info.forEach(perform);
                }
            }catch (Exception ex){
                ex.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(ex);
            }

            FirebaseCrashlytics.getInstance().log("Custom error log: " + log);

        }catch (Exception ex){
            ex.printStackTrace();
            try{
                FirebaseCrashlytics.getInstance().recordException(ex);
            }catch (Exception eEx){ eEx.printStackTrace(); }

        }
    }

    /**
     * Like the map overload, but a failing entry is also recorded as an exception, and the given
     * exception, when non-null, is recorded after the log line.
     */
    public void logCustomCrashlitcs(String log, Map info, Exception ex){
        try{
            FirebaseCrashlytics.getInstance().setUserId(MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));
            FirebaseCrashlytics.getInstance().setCustomKey("subscriptionPaidOut", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getBoolean("prefSubscriptionPaidOut", false));

            try{
                Bundle params = new Bundle();
                if(info != null){
                    BiConsumer perform = (u, v) -> {
                        try{
                            params.putString(u.toString(), v.toString());
                            FirebaseCrashlytics.getInstance().setCustomKey(u.toString(), v.toString());
                        }catch (Exception e2){
                            e2.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e2);
                        }
                    };
                    info.forEach(perform);
                }
            }catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            FirebaseCrashlytics.getInstance().log("Custom error log: " + log);
            if(ex!=null){
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }catch (Exception eEx){
            try{
                eEx.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(eEx);
            }catch (Exception e1){ e1.printStackTrace(); }

        }
    }

    /**
     * Unlike the two-argument overload, this one adds no subscriptionPaidOut. customParam is put
     * after the map, so it overrides an entry with the same key; if iterating the map throws,
     * customParam is not added but the event is still sent.
     */
    public void logCustomEvent(String eventName, Map info, String customParam, String customValue) {
        try{
            Bundle params = new Bundle();
            params.putString("plataform","android");
            params.putString("subscriberId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefSubscriberId", null));
            params.putString("profileId", MegaGOPreferences.getInstance(getApplicationContext()).getPreferences().getString("prefProfileId", null));

            try{
                if(info != null){
                    BiConsumer perform = (u, v) -> {
                        try{
                            params.putString(u.toString(), v.toString());
                        }catch (Exception ex){ ex.printStackTrace(); }
                    };
                    info.forEach(perform);
                }
                params.putString(customParam, customValue);
            }catch (Exception ex){
                ex.printStackTrace();
            }
            mFirebaseAnalytics.logEvent(eventName, params);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * A sign-out failure is logged as a warning and not rethrown, so the caller's end-session
     * steps continue.
     */
    private void SignoutFirebase(){
        try{
            Log.w(TAG, "Logout 1");
            FirebaseAuth.getInstance().signOut();
            Log.w(TAG, "Logout 2");
        }catch (Exception ex){
            Log.w(TAG, "Error in sighout firebase", ex);
        }
    }

    /**
     * Hooks for subclasses to override; in this class they do nothing.
     */
    protected void doSearch(){ }
    protected void doCast(){ }
    protected void doRemove(){ }

}
