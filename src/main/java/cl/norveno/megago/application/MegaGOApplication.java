/*
 * Keeps app-wide state in one Application subclass: the signed-in user, profiles and avatars,
 * series and playlist lists, and the media item chosen for local or cast playback. Screens read
 * and write these fields through plain getters and setters. Fields start null and are filled only
 * when a caller sets them or when setupProfile's callbacks arrive. setupProfile chains async calls
 * to the identity provider, the subscriber API, Firestore and Firebase Messaging, storing ids in
 * shared preferences as each result comes back. onCreate creates the cast progress listener, which
 * saves watch positions to Firestore for episodes that belong to a series.
 */
package cl.norveno.megago.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cl.norveno.megago.datasource.remote.ResultProcess;
import cl.norveno.megago.datasource.remote.ResultProcess3;
import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.datasource.remote.ResultProcess6Fail;
import cl.norveno.megago.datasource.remote.Resultproces4Abstract;
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter;
import cl.norveno.megago.datasource.remote.mn.MNApiAdapter;
import cl.norveno.megago.datasource.remote.ms.MSApiAdapter;
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter;
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences;
import cl.norveno.megago.datasource.remote.sso.IDPAdapter;
import cl.norveno.megago.datasource.remote.sso.UserInfo;
import cl.norveno.megago.domain.User;
import cl.norveno.megago.helpers.DeviceInfoHelper;
import cl.norveno.megago.model.mfb.MFBToken;
import cl.norveno.megago.model.mn.MNDevices;
import cl.norveno.megago.model.mn.MNUser;
import cl.norveno.megago.model.ms.Subscriber;
import cl.norveno.megago.model.ott.Avatar;
import cl.norveno.megago.model.ott.Category;
import cl.norveno.megago.model.ott.Favorite;
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.model.ott.PlayList;
import cl.norveno.megago.model.ott.Serie;
import cl.norveno.megago.model.ott.SerieSeasons;
import cl.norveno.megago.model.ott.VOD;
import cl.norveno.megago.model.user.Profile;
import cl.norveno.megago.model.user.ProfileSerie;
import cl.norveno.megago.ottlib.R;
import cl.norveno.megago.repository.FavoriteRepository;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MegaGOApplication extends Application {

    /**
     * Log tag shared by every log call in this class and its inner classes, including those in
     * async callbacks.
     */
    static String TAG = MegaGOApplication.class.getSimpleName();

    /**
     * Profile in use, written only through setProfileActive; setupProfile and defineProfileActive
     * set it once profiles are known.
     */
    protected  Profile profileActive;
    protected Profile profile;
    protected  int maxProfiles = 5;
    protected String profileId;
    protected String userAgent;
    /**
     * View references assigned from outside this class; setupProfile loads the active profile's
     * avatar into ivProfile only when ivProfile is non-null.
     */
    protected TextView tvBadge;
    protected ImageView ivProfile;
    protected List<Profile> profileList;
    protected List<Avatar> avatarList;
    /**
     * Avatar id to Avatar lookup, rebuilt by setupProfile from avatarList and read by getAvatar.
     */
    protected Hashtable<String, Avatar> avatarHashtable;
    protected ResultProcess profileResultProcess;

    /**
     * Item chosen for local playback, written together with vType by setMediaContentToPlay.
     */
    protected MediaContent mediaContentToPlay;
    protected SerieSeasons serie;
    protected String vType;
    /**
     * Cast item, copied from mediaContentToPlay by setMediaContentToPlayCast and read by the
     * progress listener.
     */
    protected MediaContent mediaContentToPlayCast;
    /**
     * Listener handed to the cast media client; it stays null until onCreate runs.
     */
    protected  RemoteMediaClient.ProgressListener progressListener;
    protected User user;
    protected UserInfo userInfo;
    protected MFBToken mfbToken;
    protected String subscriberId;

    /**
     * Receives cast progress and duration in milliseconds. For an item that belongs to a series,
     * it saves both through FirestoreAdapter.setPosition, keyed by series id and content id, so
     * playback can resume at that point.
     */
    private class MegaGOProgressListener implements RemoteMediaClient.ProgressListener {
        @Override
        public void  onProgressUpdated(long l, long l1) {
            // When no cast item has been set, the null access throws here and is caught below, so
            // that update is dropped and later updates still run.
            try {
                Log.w(TAG, "Progress "+l+"ms - duration "+l1+"ms");

                if (mediaContentToPlayCast.getSerie() != null) {
                    // Both longs go through a float, so 90000 ms is stored as 90000.0. A float
                    // holds whole numbers exactly only up to 16,777,216, which is about 4.7 hours
                    // in milliseconds; longer positions get rounded.
                    FirestoreAdapter.getInstance().setPosition(getApplicationContext(), mediaContentToPlayCast.getSerie().getId(), mediaContentToPlayCast.getId(), Float.valueOf((float) l), Float.valueOf((float) l1));
                }

            }catch (Exception e) {
                e.printStackTrace();
            }

            };
        }

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds one listener per process. Code that registers it with RemoteMediaClient must run
        // after this point, or it gets null.
        progressListener = new MegaGOProgressListener();
    }

    public SerieSeasons getSerie() {
        return serie;
    }

    public void setSerie(SerieSeasons _serie) {
        serie = _serie;
    }

    public MediaContent getMediaContentToPlay() {
        return mediaContentToPlay;
    }

    /**
     * Item and type are always set together, so a later read never pairs one item with another
     * item's type.
     */
    public void setMediaContentToPlay(MediaContent _m, String _vtype) {
        mediaContentToPlay = _m;
        vType = _vtype;
    }

    public MediaContent getMediaContentToPlayCast() {
        return mediaContentToPlayCast;
    }

    /**
     * Copies the current reference only. Call it after setMediaContentToPlay, and later changes to
     * mediaContentToPlay leave the cast item as it was.
     */
    public void setMediaContentToPlayCast() {mediaContentToPlayCast = mediaContentToPlay;}

    public void setMfbToken(MFBToken mfbToken) {
        this.mfbToken = mfbToken;
    }

    public List<Profile> getProfileList() {
        return profileList;
    }


    public Profile getProfileActive() {
        return profileActive;
    }

    /**
     * The Context argument is not used; only the profile is stored.
     */
    public void setProfileActive(Context _context, Profile profileActive) {
        this.profileActive = profileActive;
    }

    /**
     * Returns null both before setupProfile has built the table and when the id is not in it.
     */
    public Avatar getAvatar(String id) {
        if (avatarHashtable != null) {
            return avatarHashtable.get(id);
        }
        return null;
    }

    public List<Avatar> getAvatarList() {
        return avatarList;
    }


    /**
     * Returns the user stored by setUser, or null if none has been set.
     */
    public User getUser_2() {
        return user;
    }

    public void setUser(User _user) {
        this.user =  _user;

    }

    protected List<ProfileSerie> profileSeries;
    protected Hashtable<String, ProfileSerie> profileSeriesHash;


    protected List<Serie> series;
    protected List<PlayList> playLists;
    protected List<MediaContent> newsList;
    protected List<VOD> cwList;
    protected List<Category> categories;

    /**
     * seriesHash maps a series id to its Serie and is filled by createHashSeries; serieHash maps a
     * key to a list of series and is only set from outside.
     */
    protected Hashtable<String, Serie> seriesHash;
    protected Hashtable<String, List<Serie>> serieHash;

    /**
     * Replaces the whole table on each call. When two series share an id, the later one in the
     * list wins. A null list, or a series with a null id, throws NullPointerException, because
     * Hashtable rejects null keys.
     */
    public void createHashSeries(List<Serie> s) {
        seriesHash = new Hashtable<>();
        for (Serie ser : s) {
            seriesHash.put(ser.getId(), ser);
        }
    }

    public List<Serie> getSeries() {
        return series;
    }

    public void setSeries(List<Serie> _series) {
        series = _series;
    }

    public Hashtable<String, List<Serie>> getSerieHash() {
        return serieHash;
    }

    public void setSerieHash(Hashtable<String, List<Serie>> serieHash) {
        this.serieHash = serieHash;
    }

    public Hashtable<String, Serie> getSeriesHash() {
        return seriesHash;
    }

    protected Hashtable<String, MediaContent> episodesHash;

    public List<PlayList> getPlayLists() {
        return playLists;
    }

    public void setPlayLists(List<PlayList> playLists) {
        this.playLists = playLists;
    }

    public List<MediaContent> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<MediaContent> newsList) {
        this.newsList = newsList;
    }

    public List<VOD> getCwList() {
        return cwList;
    }

    public void setCwList(List<VOD> cwList) {
        this.cwList = cwList;
    }

    public Hashtable<String, ProfileSerie> getProfileSeriesHash() {
        return profileSeriesHash;
    }

    public void setProfileList(List<Profile> profileList) {
        this.profileList = profileList;
    }

    public void setAvatarList(List<Avatar> avatarList) {
        this.avatarList = avatarList;
    }

    public Hashtable<String, Avatar> getAvatarHashtable() {
        return avatarHashtable;
    }

    public void setAvatarHashtable(Hashtable<String, Avatar> avatarHashtable) {
        this.avatarHashtable = avatarHashtable;
    }


    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * Name of the folder for downloaded content; downloadDirectory itself is not assigned in this
     * class.
     */
    protected static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";
    protected File downloadDirectory;

    /**
     * Creates the notification channel, then subscribes this install to a fixed messaging topic.
     * setupProfile calls it only when no subscriber exists yet.
     */
    public void setupGCM() {
        try {

            // Channel setup has its own try, so a failure here (NotificationChannel needs API 26)
            // is logged and the topic subscription below still runs. Creating a channel with an id
            // that already exists does not add a second channel.
            try {
                String channelId = this.getString(R.string.default_notification_channel_id);
                String channelName = this.getString(R.string.default_notification_channel_name);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                // Low importance lets these notifications appear without sound.
                notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
            } catch (Exception e) {
                Log.e(TAG, "Setup Channel", e);
            }

            // Subscription runs asynchronously; the completion listener only picks a success or
            // failure string, and that string is not shown anywhere.
            FirebaseMessaging.getInstance().subscribeToTopic("MEGAGO")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                        String msg = MegaGOApplication.this.getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                        msg = MegaGOApplication.this.getString(R.string.msg_subscribe_failed);
                        }
                        }
                });
        } catch (Exception e) {
            Log.e(TAG, "Error in Setup GCM", e);
        }
    }

    /**
     * Logs the device info, then saves the info map to Firestore under the device id. Any failure
     * is logged and swallowed, so callers never see an exception.
     */
    protected  void storeDeviceInfo() {
        try {
            Log.d(TAG, "DeviceInfo: " + DeviceInfoHelper.getDeviceInfo(this.getApplicationContext()));
            FirestoreAdapter.getInstance().
                saveDeviceInfo(this.getApplicationContext(), DeviceInfoHelper.getDeviceId(), DeviceInfoHelper.getDeviceInfoMap(this.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
            Log.w(TAG, "Error en DeviceInfo");
        }
    }


    /**
     * These lifecycle and registration overrides only call the superclass, so behaviour is the
     * same as Application's own.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void registerComponentCallbacks(ComponentCallbacks callback) {
        super.registerComponentCallbacks(callback);
    }

    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
    }

    @Override
    public void registerOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        super.registerOnProvideAssistDataListener(callback);
    }

    @Override
    public void unregisterOnProvideAssistDataListener(OnProvideAssistDataListener callback) {
        super.unregisterOnProvideAssistDataListener(callback);
    }

    protected static int appCount;

    /**
     * Turns on the Firestore continue-watching listener and the series listener. Each time the
     * series listener delivers the profile's series, it loads the full Serie objects, wraps each
     * in a Favorite for the stored profile id, and inserts them as one batch into that profile's
     * FavoriteRepository.
     */
    public void loadAndEnableListenerUserPreferences(final Context _context) {
        FirestoreAdapter.getInstance().enableCWListener(_context.getApplicationContext());
        FirestoreAdapter.getInstance().enableSeriesListener(_context, new ResultProcess3<Context, List<ProfileSerie>>() {
                @Override
                public void onComplete(final Context context, List<ProfileSerie> profileSeries) {
                    OttApiAdapter.loadFavorite(context, profileSeries, new Resultproces4Abstract<Context, List<Serie>>(context) {
                            @Override
                            public void onComplete(final Context context, List<Serie> seriesList) {
                            // A null series list inserts nothing; an empty list inserts an empty
                            // batch.
                            if (seriesList != null) {
                            try {
                            final List<Favorite> favorites = new ArrayList<>();

                            for (Serie serie : seriesList) {
                            Favorite favorite = new Favorite(serie);
                            // A missing prefProfileId gives an empty string, so favorites are
                            // tagged with "" and stored in the repository for "".
                            favorite.setProfileId(MegaGOPreferences.getInstance(this.context).getPreferences().getString("prefProfileId", ""));

                            favorites.add(favorite);
                            }

                            // All favorites go in one insert call; an exception in the loop or the
                            // insert is logged and skipped, so nothing from this batch is stored.
                            FavoriteRepository.getInstance((Application)this.context.getApplicationContext(), MegaGOPreferences.getInstance(this.context).getPreferences().getString("prefProfileId", "")).insert(favorites);

                            Log.d(TAG, "favorites.size: "+favorites.size());
                            } catch (Exception e) {
                            Log.e(TAG, "Error in loadFavorite: ", e);
                            }
                            }
                            }
                    });
                }
            });
    }


    /**
     * Signs in through a chain of async calls: user info, then the subscriber lookup. The
     * subscriber lookup runs alongside the stored-id check and the avatar and profile loading
     * below; none of them waits for the others. A null user info ends the chain silently.
     * resultProcess gets onComplete once the profiles are loaded, and a subscriber creation failure.
     */
    public void setupProfile(Context _context, ResultProcess4<Context, UserInfo> resultProcess, ResultProcess6Fail<Context> fallo) {
        // First step: fetch user info from the identity provider. All later steps run inside this
        // callback, so nothing happens until it answers.
        IDPAdapter.loadUserInfo(_context, new Resultproces4Abstract<Context, UserInfo>((Context) fallo) {
            @Override
            public void onComplete(Context _co, final UserInfo _userInfo) {
                if (_userInfo != null) {
                    // Looks up the subscriber by the user's sub claim; its callback runs
                    // separately from the id check and avatar loading below.
                    MSApiAdapter.loadSubscriberFromApi(_co, _userInfo.getSub(), new Resultproces4Abstract<Context, Subscriber>((Context) fallo) {
                        @Override
                        public void onComplete(Context _co, Subscriber _subscriber) {
                                 // A null subscriber means none exists yet. Notifications are set
                                 // up first, and then a subscriber is created from the user info.
                                 if (_subscriber == null) {
                                     setupGCM();
                                     MSApiAdapter.createSubscriber(context, _userInfo, new Resultproces4Abstract<Context, Subscriber>((Context) fallo) {
                                         @Override
                                         public void onComplete(Context _co, Subscriber _subscriber) {
                                                      if (_subscriber != null) {
                                                          // Stores the new subscriber's identity-provider id
                                                          // and external customer id for later subscription
                                                          // calls.
                                                          MegaGOPreferences.getInstance(context).storePrefData("prefActiveSubscriptionIdpId", _subscriber.getIdp_id());
                                                          MegaGOPreferences.getInstance(context).storePrefData("prefActiveCostumerIdIdp", _subscriber.getExternal_customer_id());
                                                          if (_userInfo != null) {
                                                              MSApiAdapter.updateSubscriptionOnPreferences(context, _userInfo);

                                                              // After the subscriber is created, registers an MN
                                                              // user. Only if that succeeds is the messaging token
                                                              // fetched and the device registered against that
                                                              // user.
                                                              MNApiAdapter.createMNUser(context, _userInfo, new Resultproces4Abstract<Context, MNUser>((Context) fallo) {
                                                                      @Override
                                                                      public void onComplete(Context context1, MNUser _mnUser) {
                                                                             try {
                                                                                 if (_mnUser != null) {
                                                                                     FirebaseMessaging.getInstance().getToken()
                                                                                     .addOnCompleteListener(new OnCompleteListener<String>() {
                                                                                             @Override
                                                                                             public void onComplete(Task<String> task) {
                                                                                             try {
                                                                                             // Without a token there is nothing to register, so
                                                                                             // the failure is logged and this step ends.
                                                                                             if (!task.isSuccessful()) {
                                                                                             Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                                                                             return;
                                                                                             }

                                                                                             // Get new FCM registration token
                                                                                             String token = task.getResult();
                                                                                             // Registers the token as a device of the new MN user
                                                                                             // and keeps the returned device token in
                                                                                             // preferences; a null result is only logged.
                                                                                             MNApiAdapter.createMNUserDeviceToken(context, _mnUser, token, new Resultproces4Abstract<Context, MNDevices>((Context) fallo) {
                                                                                                     @Override
                                                                                                      public void onComplete(Context _context, MNDevices _mnDevices) {
                                                                                                         try {
                                                                                                             if (_mnDevices != null) {
                                                                                                                 MegaGOPreferences.getInstance(context1).storePrefData("prefMNDeviceToken", _mnDevices.getToken());
                                                                                                             } else {
                                                                                                                 Log.w(TAG, "Device dont created");
                                                                                                             }
                                                                                                         } catch (Exception e) {
                                                                                                             Log.e(TAG, "Error en create createMNUserDeviceToken", e);
                                                                                                         }
                                                                                                     }
                                                                                             });
                                                                                             } catch (Exception e) {
                                                                                                     Log.e(TAG, "Error in getToken", e);
                                                                                             }
                                                                                             }
                                                                                     });
                                                                                 } else {
                                                                                     Log.w(TAG, "MNUser Dont't Created");
                                                                                 }
                                                                             } catch (Exception e) {
                                                                                     Log.e(TAG, "Error en create MNUser", e);
                                                                             }
                                                                      }
                                                              });
                                                              // Creates the Firestore user record with sub, name
                                                              // and email right after starting MN user creation,
                                                              // without waiting for it to finish.
                                                              FirestoreAdapter.getInstance().create(_userInfo.getSub(), _userInfo.getName(), _userInfo.getEmail());
                                                          } else {
                                                              Log.w(TAG,"UserInfo indefinido en loadSubscriberFromApi");
                                                          }
                                                      } else {
                                                          // When subscriber creation returns null, marks the
                                                          // subscription unpaid and clears the stored
                                                          // subscription and customer ids.
                                                          Log.e(TAG, "Eroor creando subscriber");
                                                          MegaGOPreferences.getInstance(context.getApplicationContext()).storePrefData("prefSubscriptionPaidOut",false);
                                                          MegaGOPreferences.getInstance(context).storePrefData("prefActiveSubscriptionId", "");
                                                          MegaGOPreferences.getInstance(context).storePrefData("prefActiveCostumerIdIdp", "");
                                                      }
                                                      // Runs whether or not creation succeeded: subscriber
                                                      // id and profile id both become the sub, and the
                                                      // badge count returns to 0.
                                                      MegaGOPreferences.getInstance(context.getApplicationContext()).storePrefData("prefSubscriberId", _userInfo.getSub());
                                                      MegaGOPreferences.getInstance(context.getApplicationContext()).storePrefData("prefProfileId", _userInfo.getSub());
                                                      MegaGOPreferences.getInstance(context.getApplicationContext()).storePrefData("prefNotificationBadgeCount", 0);
                                         }

                                         @Override
                                         public void onCallFailure(Context _co, Throwable t) {
                                             // Only a failure of subscriber creation reaches the
                                             // caller's onCallFailure.
                                             resultProcess.onCallFailure(_co, t);
                                         }
                                 });
                                 } else {
                                     // An existing subscriber only refreshes subscription
                                     // preferences and stored ids. No notification setup, MN user
                                     // or device registration happens in this branch.
                                     MSApiAdapter.updateSubscriptionOnPreferences(context, _userInfo);
                                     MegaGOPreferences.getInstance(context).storePrefData("prefActiveSubscriptionIdpId", _subscriber.getIdp_id());
                                     MegaGOPreferences.getInstance(context).storePrefData("prefActiveCostumerIdIdp", _subscriber.getExternal_customer_id());
                                 }
                        }
                    });
                    // Reset the stored ids when another user has signed in
                    String _subscriberId = MegaGOPreferences.getInstance(_co.getApplicationContext()).getPreferences().getString("prefSubscriberId", null);
                    // A stored id of null never equals the sub, so the first sign-in also resets.
                    // The match ignores case, so a stored "abc" and a new "ABC" count as the same
                    // user and nothing is reset.
                    if (!_userInfo.getSub().equalsIgnoreCase(_subscriberId)) {
                        MegaGOPreferences.getInstance(_co.getApplicationContext()).storePrefData("prefSubscriberId", _userInfo.getSub());
                        MegaGOPreferences.getInstance(_co.getApplicationContext()).storePrefData("prefProfileId", _userInfo.getSub());
                        MegaGOPreferences.getInstance(_co.getApplicationContext()).storePrefData("prefNotificationBadgeCount", 0);
                    }

                    // Avatars load alongside the subscriber lookup. Profiles load only after a
                    // non-null avatar list arrives; a null list stops here, and resultProcess is
                    // never called.
                    OttApiAdapter.loadAvatarsFromApi(_co, new Resultproces4Abstract<Context, List<Avatar>>(_co) {
                            @Override
                            public void onComplete(Context _co, final List<Avatar> _avatarList) {
                            if (_avatarList != null) {
                            setAvatarList(_avatarList);
                            // The first avatar becomes the default for a newly created first
                            // profile; an empty list gives no default.
                            final String idAvatar = _avatarList.isEmpty() ? null : _avatarList.get(0).get_id();

                            // A fresh table is built each time, so avatars removed on the server
                            // disappear from the lookup as well.
                            setAvatarHashtable(new Hashtable<>());
                            for (Avatar avatar : getAvatarList()) {
                            getAvatarHashtable().put(avatar.get_id(), avatar);
                            }

                            // Load Profiles
                            FirestoreAdapter.getInstance().getProfiles(_co.getApplicationContext(), _userInfo, (profiles) -> {
                                    // A user with no profiles gets one created with the default
                                    // avatar. The new profile becomes the only list entry and the
                                    // active profile, and the stored profile id is set to the sub.
                                    if (profiles.size() == 0) {
                                        FirestoreAdapter.getInstance().createFirstProfile(_co.getApplicationContext(), _userInfo, idAvatar, (profile) -> {
                                                setProfileList(new ArrayList<Profile>());
                                                getProfileList().add(profile);
                                                MegaGOPreferences.getInstance(context.getApplicationContext()).storePrefData("prefSubscriberId", _userInfo.getSub());
                                                MegaGOPreferences.getInstance(context.getApplicationContext()).storePrefData("prefProfileId", _userInfo.getSub());
                                                MegaGOPreferences.getInstance(context.getApplicationContext()).storePrefData("prefNotificationBadgeCount", 0);
                                                setProfileActive(context, profile);
                                        });
                                    } else {
                                        // Existing profiles are stored, and the active one is
                                        // chosen from the stored profile id, with the first
                                        // Firestore profile as a fallback.
                                        setProfileList(profiles);
                                        defineProfileActive(_co, _userInfo);
                                    }

                                    // The avatar image loads only when a view is attached and an
                                    // active profile is already set at this point.
                                    if (ivProfile != null && getProfileActive() != null) {
                                        try {
                                            // An avatar id missing from the table makes getAvatar
                                            // return null, and the call on it throws. The catch
                                            // below prints that and leaves the view as it was.
                                            Glide.with(context.getApplicationContext()).load(getAvatar(getProfileActive().getIdAvatar()).getImageUrl()).into(ivProfile);
                                            ivProfile.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The caller gets back the Context it passed to setupProfile,
                                    // not the Context of this callback.
                                    resultProcess.onComplete(_context, _userInfo);
                            });
                            }
                            }
                    });
                }
            }
        });
    }

    /**
     * Picks the active profile by matching the stored prefProfileId against the loaded profiles.
     * When nothing matches, it asks Firestore for the first profile and sets that one when the
     * answer arrives.
     */
    public void defineProfileActive(Context _context, final UserInfo _userInfo) {
        String profileId = MegaGOPreferences.getInstance(_context.getApplicationContext()).getPreferences().getString("prefProfileId", null);
        Profile profileFinded = null;
        List<Profile> profiles = getProfileList();

        // A null or empty profile list skips the search and goes straight to the Firestore
        // fallback.
        if (profiles != null && profiles.size() > 0) {
            for (Profile p : profiles) {
                // Fake profiles are never chosen, even when their id matches.
                if (!p.isFake()) {
                    // A missing preference gives null, and equalsIgnoreCase(null) is false, so no
                    // profile matches and the fallback runs.
                    if (p.getId().equalsIgnoreCase(profileId)) {
                        profileFinded = p;
                        break;
                    }
                }
            }
        }

        if (profileFinded != null) {
            setProfileActive(_context, profileFinded);
        } else {
            try {
                // The fallback is asynchronous. Until its callback runs, the active profile stays
                // whatever it was before, which can be null.
                FirestoreAdapter.getInstance().getFistProfile(_context.getApplicationContext(), _userInfo, new ResultProcess() {
                        @Override
                        public void onComplete(Object _object) {
                                try {
                                    // A result that is not a Profile throws ClassCastException; it
                                    // is printed, and the active profile stays as it was.
                                    setProfileActive(_context, (Profile) _object);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }
                });
            } catch (Exception e) {
                Log.e(TAG, "Error in getFirstProflle", e);
            }
        }
    }
}
