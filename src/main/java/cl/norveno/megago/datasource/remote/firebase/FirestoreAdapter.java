/*
 * Reads and writes per-user and per-profile viewing data in Firestore: profiles, followed series
 * with favorite and thumb flags, continue-watching positions and view counters. Most operations
 * first call withUserAndProfile, which copies the subscriber and profile ids from stored
 * preferences into fields, and those fields choose the users/{userId}/profiles/{profileId} subtree
 * that later reads and writes touch. Snapshot listeners for series, continue watching and profiles
 * keep caches current: profileSeries, profileSeriesHash, cwMediaContents and vodsHash. Each enable
 * call removes the earlier registration before adding a new one. Results arrive later through
 * ResultProcess callbacks once the Firestore task completes, and most exceptions are caught and
 * printed rather than thrown.
 */
package cl.norveno.megago.datasource.remote.firebase;

import android.content.Context;
import android.util.Log;

import cl.norveno.megago.datasource.remote.DAO;
import cl.norveno.megago.datasource.remote.ResultProcess;
import cl.norveno.megago.datasource.remote.ResultProcess2;
import cl.norveno.megago.datasource.remote.ResultProcess3;
import cl.norveno.megago.datasource.remote.ResultProcess4;
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences;
import cl.norveno.megago.datasource.remote.sso.UserInfo;
import cl.norveno.megago.model.ott.Favorite;
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.model.ott.PlayList;
import cl.norveno.megago.model.ott.Serie;
import cl.norveno.megago.model.ott.SerieSeasons;
import cl.norveno.megago.model.ott.VOD;
import cl.norveno.megago.model.user.Profile;
import cl.norveno.megago.model.user.ProfileSerie;
import cl.norveno.megago.model.user.Thumb;
import cl.norveno.megago.model.user.UserPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Used as a shared instance through getInstance, so the id fields and caches below are seen by
 * every caller. A withUserAndProfile call from one screen changes the ids that the next query from
 * any other screen will use. The inherited db handle is the Firestore entry point for every path
 * built here.
 */
public class FirestoreAdapter extends DAO {
    private static final String TAG = "FirestoreAdapter";

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static FirestoreAdapter INSTANCE;
    /**
     * Overwritten on every withUserAndProfile call. It holds null when the preference key is
     * absent, and queries built from it would then fail.
     */
    private String userId;
    /**
     * Overwritten together with userId. Both must be non-null before any path under
     * users/{userId}/profiles/{profileId} is built.
     */
    private String profileId;
    private List<Favorite> favoriteList = new ArrayList<>();
    /**
     * Latest list from the series listener. It is replaced wholesale on each snapshot and emptied
     * in place by the enable and disable calls, so callers holding the reference see it change.
     */
    private List<ProfileSerie> profileSeries;
    private List<PlayList> playLists;
    private String uid;
    /**
     * Latest continue-watching list from the CW listener. It is the same object that is passed to
     * that listener's callback, so clearing it also empties the caller's copy.
     */
    private List<MediaContent> cwMediaContents;
    /**
     * Kept so that enabling again or disabling can remove the active Firestore listener instead of
     * stacking a second one.
     */
    private ListenerRegistration registrationListenerCW;
    private ListenerRegistration registrationListenerSeries;
    private ListenerRegistration registrationListenerProfiles;
    /**
     * Series cache keyed by ProfileSerie id, used by getProfileSerie. It is null until the first
     * series snapshot arrives, and a fresh table replaces it on each snapshot, so series deleted
     * remotely drop out.
     */
    private Hashtable<String, ProfileSerie> profileSeriesHash;
    /**
     * Continue-watching items keyed by content id, read through getVod. In this class entries are
     * only added by the CW listener and only removed by disableCWListener, so an item that leaves
     * the query stays cached until then.
     */
    protected ConcurrentHashMap<String, MediaContent> vodsHash = new ConcurrentHashMap<>();

    /**
     * Protected, so instances come from getInstance or from subclasses.
     */
    protected FirestoreAdapter() {
    }

    /**
     * Returns the single cached adapter and builds it on first use. Every later call returns that
     * same object with whatever ids and caches it already holds.
     */
    public static FirestoreAdapter getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FirestoreAdapter();
        }
        return INSTANCE;
    }

    /**
     * Loads both ids from MegaGOPreferences and returns true only when both are non-null. It
     * assigns the fields even when it returns false. For example, a stored profile id with no
     * subscriber id leaves profileId set, userId null and the result false. Any exception while
     * reading also yields false.
     */
    public boolean withUserAndProfile(Context context) {
        boolean rc = false;
        try {
            profileId = MegaGOPreferences.getInstance(context).getPreferences().getString("prefProfileId", null);


            userId = MegaGOPreferences.getInstance(context).getPreferences().getString("prefSubscriberId", null);
            if (userId != null && profileId != null) {
                rc = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rc;
    }

    /**
     * Clears the series caches, replaces any existing registration, then listens on the profile's
     * series subcollection. Every snapshot rebuilds both the list and the hash and passes the
     * list, with the captured context, to the callback. If either id is missing, nothing is
     * registered and the callback is never called.
     */
    public void enableSeriesListener(Context context, ResultProcess3<Context, List<ProfileSerie>> resultProcess) {
        try {
            if (withUserAndProfile(context)) {
                // Clearing before the new listener's first snapshot keeps series from the previous
                // profile from being served in the meantime.
                if (profileSeriesHash != null) {
                    profileSeriesHash.clear();
                }
                if (profileSeries != null) {
                    profileSeries.clear();
                }
                // The old registration is removed before the field is overwritten, otherwise the
                // earlier listener would keep running and keep overwriting the caches.
                if (registrationListenerSeries != null) {
                    registrationListenerSeries.remove();
                }
                this.registrationListenerSeries = db.collection("users")
                        .document(userId)
                        .collection("profiles")
                        .document(profileId)
                        .collection("series")
                        .addSnapshotListener(new EventListener<QuerySnapshot>() {
                            @Override
                            public void onEvent(QuerySnapshot value,
                                                FirebaseFirestoreException e) {
                                // On a listen error the previous caches stay as they were and the
                                // callback is not invoked for that event.
                                if (e != null) {
                                    Log.w(TAG, "Listen failed.", e);
                                    return;
                                }
                                try {
                                    List<ProfileSerie> results = new ArrayList<>();
                                    // A new table is built per snapshot instead of being patched,
                                    // which is how removals on the server are reflected locally.
                                    profileSeriesHash = new Hashtable<>();
                                    for (QueryDocumentSnapshot doc : value) {
                                        try {
                                            ProfileSerie profileSerie = doc.toObject(ProfileSerie.class);
                                            // Documents that fail to map to an id are skipped. If
                                            // two documents carry the same id field, both appear
                                            // in the list but the later one wins in the hash.
                                            if (profileSerie != null && profileSerie.getId() != null) {
                                                results.add(profileSerie);
                                                profileSeriesHash.put(profileSerie.getId(), profileSerie);
                                            }
                                        } catch (Exception e2) {
                                            Log.e(TAG, "Error in enableSeriesListener", e2);
                                            Map<String, Object> data = doc.getData();
                                            for (String fieldName : data.keySet()) {
                                                System.out.println(fieldName + ": " + data.get(fieldName));
                                            }
                                        }
                                    }
                                    // The list is assigned only after the loop, so
                                    // getReactiveProfileSeries never returns a half-built list
                                    // from this snapshot.
                                    profileSeries = results;

                                    if (resultProcess != null) {
                                        resultProcess.onComplete(context, profileSeries);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the series listener and empties both caches. The field is nulled so a later enable
     * call does not try to remove it again.
     */
    public void disableSeriesListener() {
        try {
            if (profileSeriesHash != null) {
                profileSeriesHash.clear();
            }
            if (profileSeries != null) {
                profileSeries.clear();
            }
            if (registrationListenerSeries != null) {
                registrationListenerSeries.remove();
                registrationListenerSeries = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pure cache lookup with no network call. It returns null when the listener has not delivered
     * yet or the id is unknown. A null serieId makes Hashtable.get throw, and the catch turns that
     * into a null result.
     */
    public ProfileSerie getProfileSerie(String serieId) {
        ProfileSerie rc = null;
        try {
            if (profileSeriesHash != null) {
                rc = profileSeriesHash.get(serieId);
                if (rc != null) {
                    Log.w(TAG, "profileSerie selected" + rc.toString());
                }
            } else {
                Log.w(TAG, "profileSeriesHash is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rc;
    }

    /**
     * Merges the new UserPreferences into users/{userId}, so fields already stored but absent from
     * the object survive. The object is returned right away, before the write finishes, and a
     * failed write is only logged.
     */
    public UserPreferences create(String userId, String name, String email) {
        UserPreferences rc = null;
        rc = new UserPreferences(userId, name, email);
        db.collection("users")
                .document(userId)
                .set(rc, SetOptions.merge())
                .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot added with ID: " + userId))
                .addOnFailureListener(e -> Log.w(TAG, "Error adding document", e));
        return rc;
    }

    /**
     * The profile document id equals the subscriber's sub, the same value used for the user
     * document. That is what lets getFistProfile fetch it directly by that id. The callback fires
     * only after a successful write. A failure is just logged, and a null subscriber does nothing
     * at all.
     */
    public void createFirstProfile(Context context, UserInfo subscriber, String imageId, ResultProcess2<Profile> resultProcess) {
        Profile rc = null;
        if (subscriber != null) {
            try {
                String id = subscriber.getSub();
                String name = subscriber.getFirst_name();

                Map<String, Object> data = new HashMap<>();
                data.put("id", id);
                data.put("name", subscriber.getName());
                data.put("idAvatar", imageId);
                data.put("createdAt", new Date());

                rc = new Profile().setId(id).setName(name).setIdAvatar(imageId).setCreatedAt(Calendar.getInstance().getTime());
                DocumentReference dr = db.collection("users")
                        .document(id)
                        .collection("profiles")
                        .document(id);
                // rc is assigned twice, so it is not effectively final; this copy is what the
                // success lambda may capture.
                Profile finalRc = rc;
                dr.set(rc, SetOptions.merge())
                        .addOnSuccessListener(aVoid -> {
                            if (resultProcess != null) {
                                resultProcess.onComplete(finalRc);
                            }
                        })
                        .addOnFailureListener(e -> Log.w(TAG, "Error adding profile", e));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each call gets a fresh random UUID as its document id, so calling twice creates two
     * profiles. createdAt is set to now, which places the new profile last in the
     * createdAt-ordered lists.
     */
    public void createProfile(Context context, UserInfo subscriber, String imageId, String name, ResultProcess resultProcess) {
        try {
            if (subscriber != null) {
                String id = UUID.randomUUID().toString();
                Profile rc = new Profile().setId(id).setName(name).setIdAvatar(imageId).setCreatedAt(Calendar.getInstance().getTime());
                db.collection("users")
                        .document(subscriber.getSub())
                        .collection("profiles")
                        .document(id)
                        .set(rc, SetOptions.merge())
                        .addOnSuccessListener(aVoid -> {
                            if (resultProcess != null) {
                                resultProcess.onComplete(rc);
                            }
                        })
                        .addOnFailureListener(e -> Log.w(TAG, "Error adding profile", e));
            } else {
                Log.w(TAG, "createProfile with User Id is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same document shape as createProfile, but written to the given id. createdAt is set to now
     * and merged too, so an updated profile moves to the end of the createdAt-ordered profile
     * lists.
     */
    public void updateProfile(Context context, UserInfo subscriber, String imageId, String name, String id, ResultProcess resultProcess) {
        try {
            if (subscriber != null) {
                Profile rc = new Profile().setId(id).setName(name).setIdAvatar(imageId).setCreatedAt(Calendar.getInstance().getTime());
                db.collection("users")
                        .document(subscriber.getSub())
                        .collection("profiles")
                        .document(id)
                        .set(rc, SetOptions.merge())
                        .addOnSuccessListener(aVoid -> {
                            if (resultProcess != null) {
                                resultProcess.onComplete(rc);
                            }
                        })
                        .addOnFailureListener(e -> Log.w(TAG, "Error adding profile", e));
            } else {
                Log.w(TAG, "createProfile with User Id is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges only the badge count into the profile document and leaves name, avatar and the other
     * fields untouched. The callback gets true on success and false on failure. It also gets false
     * immediately when subscriber is null. The profileId parameter hides the field of the same
     * name.
     */
    public void updateProfileNotificationBadge(
            Context context,
            UserInfo subscriber,
            String profileId,
            int counter,
            ResultProcess2<Boolean> resultProcess) {

        if (subscriber != null) {
            Map<String, Object> data = new HashMap<>();
            data.put("BadgeNotificationCount", counter);
            db.collection("users")
                    .document(subscriber.getSub())
                    .collection("profiles")
                    .document(profileId)
                    .set(data, SetOptions.merge())
                    .addOnSuccessListener(aVoid -> {
                        if (resultProcess != null) {
                            resultProcess.onComplete(true);
                        }
                    })
                    .addOnFailureListener(e -> {
                        Log.w(TAG, "Error adding profile", e);
                        if (resultProcess != null) {
                            resultProcess.onComplete(false);
                        }
                    });
        } else {
            Log.w(TAG, "createProfile with User Id is null");
            if (resultProcess != null) {
                resultProcess.onComplete(false);
            }
        }

    }

    /**
     * Deletes only the profile document. In Firestore, deleting a document leaves its
     * subcollections in place, so series, continue_watching and counters stored under this profile
     * remain. The callback reports true or false, and false immediately when subscriber is null.
     */
    public void removeProfile(Context context, UserInfo subscriber, String id, ResultProcess2<Boolean> resultProcess) {
        try {
            if (subscriber != null) {
                db.collection("users")
                        .document(subscriber.getSub())
                        .collection("profiles")
                        .document(id)
                        .delete()
                        .addOnSuccessListener(aVoid -> {
                            if (resultProcess != null) {
                                resultProcess.onComplete(true);
                            }
                        })
                        .addOnFailureListener(e -> {
                            Log.w(TAG, "Error on delete profile", e);
                            if (resultProcess != null) {
                                resultProcess.onComplete(false);
                            }
                        });
            } else {
                Log.w(TAG, "Delete with User Id is null");
                if (resultProcess != null) {
                    resultProcess.onComplete(false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the profile whose id equals the subscriber's sub, as written by createFirstProfile.
     * The callback gets the mapped profile, or null when the document does not exist. It is never
     * called when the task fails or subscriber is null.
     */
    public void getFistProfile(Context context, UserInfo subscriber, ResultProcess resultProcess) {
        try {
            if (subscriber != null) {
                db.collection("users")
                        .document(subscriber.getSub())
                        .collection("profiles")
                        .document(subscriber.getSub())
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                            @Override
                            public void onComplete(Task<DocumentSnapshot> task) {
                                if (task.isSuccessful()) {
                                    DocumentSnapshot document = task.getResult();
                                    if (document.exists()) {
                                        if (resultProcess != null) {
                                            Profile rc = document.toObject(Profile.class);
                                            resultProcess.onComplete(rc);
                                        }
                                    } else {
                                        if (resultProcess != null) {
                                            resultProcess.onComplete(null);
                                        }
                                    }
                                }
                            }
                        });
            } else {
                Log.w(TAG, "Profile Id is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time read of all profiles, oldest first by createdAt. Firestore ordering leaves out
     * documents that lack that field. On a failed task the callback still runs, with the empty
     * list.
     */
    public void getProfiles(Context context, UserInfo subscriber, ResultProcess2<List<Profile>> resultProcess) {
        try {
            if (subscriber != null) {
                List<Profile> results = new ArrayList<>();
                db.collection("users")
                        .document(subscriber.getSub())
                        .collection("profiles")
                        .orderBy("createdAt", Query.Direction.ASCENDING)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {

                                    // This runs later on the task callback, outside the
                                    // surrounding try. An exception here, such as from
                                    // requireNonNull, is therefore not caught by that block.
                                    for (QueryDocumentSnapshot document : Objects.requireNonNull(task.getResult())) {
                                        Profile profile = document.toObject(Profile.class);
                                        results.add(profile);
                                    }
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(results);
                                    }
                                } else {
                                    Log.e(TAG, "Error getting documents: ", task.getException());
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(results);
                                    }
                                }
                            }
                        });
            } else {
                Log.w(TAG, "getProfiles with User Id is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Live version of getProfiles that pushes the full ordered list on every change. It shares
     * registrationListenerProfiles with the other overload, so enabling either one replaces the
     * other's listener.
     */
    public void enableProfileListener(Context context, UserInfo subscriber, ResultProcess resultProcess) {
        if (subscriber != null) {
            if (registrationListenerProfiles != null) {
                registrationListenerProfiles.remove();
            }

            registrationListenerProfiles = db.collection("users")
                    .document(subscriber.getSub())
                    .collection("profiles").orderBy("createdAt", Query.Direction.ASCENDING)
                    .addSnapshotListener(new EventListener<QuerySnapshot>() {
                        @Override
                        public void onEvent(QuerySnapshot value,
                                            FirebaseFirestoreException e) {
                            if (e != null) {
                                Log.w(TAG, "Listen failed.", e);
                                return;
                            }
                            try {
                                List<Profile> results = new ArrayList<>();
                                // Every event carries the whole current result set, not a diff, so
                                // the callback always gets a complete list.
                                for (QueryDocumentSnapshot doc : value) {
                                    Profile profile = doc.toObject(Profile.class);
                                    results.add(profile);
                                }
                                if (resultProcess != null) {
                                    resultProcess.onComplete(results);
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });

        }
    }

    /**
     * Same listener as the overload above, differing only in the callback type. Here the
     * registration step is also wrapped in a try.
     */
    public void enableProfileListener(Context context, UserInfo subscriber, ResultProcess2<List<Profile>> resultProcess) {
        if (subscriber != null) {
            try {
                if (registrationListenerProfiles != null) {
                    registrationListenerProfiles.remove();
                }

                registrationListenerProfiles = db.collection("users")
                        .document(subscriber.getSub())
                        .collection("profiles")
                        .orderBy("createdAt", Query.Direction.ASCENDING)
                        .addSnapshotListener(new EventListener<QuerySnapshot>() {
                            @Override
                            public void onEvent(QuerySnapshot value,
                                                FirebaseFirestoreException e) {
                                if (e != null) {
                                    Log.w(TAG, "Listen failed.", e);
                                    return;
                                }
                                try {
                                    List<Profile> results = new ArrayList<>();
                                    for (QueryDocumentSnapshot doc : value) {
                                        Profile profile = doc.toObject(Profile.class);
                                        results.add(profile);
                                    }
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(results);
                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Removes the profile listener. The field keeps the removed registration, so the next enable
     * call will call remove on it again.
     */
    public void disableProfileListener() {
        try {
            if (registrationListenerProfiles != null) {
                registrationListenerProfiles.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Increments the value field in a document under counters/{contentId}, one document per
     * calendar day, with path parts formatted in the default locale. update fails when that day
     * document does not exist yet, and the failure is only logged. The id check gates the call
     * even though this path does not use the ids.
     */
    public void _incCounter(Context context, String contentId) {
        if (withUserAndProfile(context)) {

            DateFormat dfYear = new SimpleDateFormat("yyyy", Locale.getDefault());
            DateFormat dfMonth = new SimpleDateFormat("MM", Locale.getDefault());
            DateFormat dfDay = new SimpleDateFormat("dd", Locale.getDefault());
            DateFormat dfHour = new SimpleDateFormat("HH", Locale.getDefault());

            Date date = new Date();
            String dateYear = dfYear.format(date);
            String dateMonth = dfMonth.format(date);
            String dateDay = dfDay.format(date);
            String dateHour = dfHour.format(date);

            db.collection("counters").document(contentId)
                    .collection("years").document(dateYear)
                    .collection("months").document(dateMonth)
                    .collection("days").document(dateDay)
                    .update("value", FieldValue.increment(1))
                    .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot added with ID: " + userId))
                    .addOnFailureListener(e -> Log.w(TAG, "Error adding document", e));
        }
    }

    /**
     * Bumps three view counters for the same content: one per profile, one per user and one
     * global. Each counter tries an atomic increment first. If that fails, it writes {views: 1}.
     * For example, the first view makes update fail on the missing document and set creates
     * views=1; the second view then increments 1 to 2.
     */
    public void incCounter(Context context, String contentId) {
        if (withUserAndProfile(context)) {
            // Written when the counter document does not exist yet and the update fails
            Map<String, Object> data = new HashMap<>();
            data.put("views", 1);

            // Per-profile counter under users/{userId}/profiles/{profileId}/counters/{contentId}.
            db.collection("users").document(userId)
                    .collection("profiles").document(profileId)
                    .collection("counters").document(contentId)
                    .update("views", FieldValue.increment(1))
                    .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot incCounter with ID: " + userId))
                    .addOnFailureListener(e -> {
                        Log.w(TAG, "Error incCounter document" + e.getMessage());
                        // set without merge replaces the whole document with the single views
                        // field. A failure of this fallback write is not observed.
                        db.collection("users").document(userId)
                                .collection("profiles").document(profileId)
                                .collection("counters").document(contentId)
                                .set(data)
                                .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot incCounter with ID: " + userId));
                    });

            // Per-user counter, shared by all profiles of the subscriber.
            db.collection("users").document(userId)
                    .collection("counters").document(contentId)
                    .update("views", FieldValue.increment(1))
                    .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot incCounter with ID: " + userId))
                    .addOnFailureListener(e -> {
                        Log.w(TAG, "Error incCounter document" + e.getMessage());
                        db.collection("users").document(userId)
                                .collection("counters").document(contentId)
                                .set(data)
                                .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot incCounter with ID: " + userId));
                    });

            // Global counter across all users. The three writes run independently, so one can
            // succeed while another fails.
            db.collection("counters").document(contentId)
                    .update("views", FieldValue.increment(1))
                    .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot incCounter with ID: " + userId))
                    .addOnFailureListener(e -> {
                        Log.w(TAG, "Error incCounter document" + e.getMessage());
                        db.collection("counters").document(contentId)
                                .set(data)
                                .addOnSuccessListener(aVoid -> Log.d(TAG, "DocumentSnapshot incCounter with ID: " + userId));
                    });


        }
    }


    public void createCWMedia(Context context, MediaContent mc) {
    }

    private static void logCwMediaError(Exception e) {
        Log.w(TAG, "Error adding document", e);
    }

    private static void logCwMediaAdded(MediaContent mc, Object aVoid) {
        Log.d(TAG, "DocumentSnapshot added with ID: " + mc.getId() + " serieIdd: " + mc.getSerie().getId());
    }


    /**
     * Records that the profile viewed a series by merging its id, title and a local time string
     * into the series document. Existing favorite and thumb fields are kept. The callback receives
     * the same serie object after a successful write.
     */
    public void setSerie(Context context, Serie serie, ResultProcess resultProcess) {
        try {
            if (withUserAndProfile(context)) {
                Map<String, Object> data = new HashMap<>();
                data.put("id", serie.getId());
                data.put("title", serie.getTitle());
                // viewedAt is stored as text in the default timezone. Its yyyy-MM-dd HH:mm:ss
                // layout still sorts chronologically as a string.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                data.put("viewedAt", currentDateandTime);

                db.collection("users").document(userId)
                        .collection("profiles").document(profileId)
                        .collection("series")
                        .document(serie.getId())
                        .set(data, SetOptions.merge())
                        .addOnSuccessListener(aVoid -> {
                            if (resultProcess != null) {
                                resultProcess.onComplete(serie);
                            }
                        })
                        .addOnFailureListener(e -> Log.w(TAG, "Error adding document", e));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Merges the favorite flag and title into the series document, which the series listener then
     * picks up. The ProfileSerie is built only to supply the document id. The callback receives
     * the flag that was written.
     */
    public void setFavoriteSerie(Context context, SerieSeasons serie, boolean favorite, ResultProcess resultProcess) {
        try {
            if (withUserAndProfile(context)) {
                ProfileSerie profileSerie = new ProfileSerie().setId(serie.getId()).setFavorite(favorite);
                Map<String, Object> data = new HashMap<>();
                data.put("id", serie.getId());
                data.put("favorite", favorite);
                data.put("title", serie.getTitle());
                db.collection("users").document(userId)
                        .collection("profiles").document(profileId)
                        .collection("series")
                        .document(profileSerie.getId())
                        .set(data, SetOptions.merge())
                        .addOnSuccessListener(aVoid -> {
                            if (resultProcess != null) {
                                resultProcess.onComplete(favorite);
                            }
                        })
                        .addOnFailureListener(e -> Log.w(TAG, "Error adding favorite", e));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Merges a thumb object into the series document; Firestore stores the Thumb as a nested map.
     * No callback reports the outcome, and write failures are only logged.
     */
    public void setThumb(Context context, String serieId, Thumb thumb) {
        try {
            if (withUserAndProfile(context)) {
                ProfileSerie profileSerie = new ProfileSerie().setId(serieId).setThumb(thumb);
                Map<String, Object> data = new HashMap<>();
                data.put("id", serieId);
                data.put("thumb", thumb);
                try {
                    db.collection("users").document(userId)
                            .collection("profiles").document(profileId)
                            .collection("series")
                            .document(serieId)
                            .set(data, SetOptions.merge())
                            .addOnSuccessListener(aVoid -> Log.d(TAG, "thumb added with ID: " + thumb))
                            .addOnFailureListener(e -> Log.w(TAG, "Error adding thumb", e));
                } catch (Exception e) {
                    Log.e(TAG, "eError en ", e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Upserts the playback state of one item into continue_watching, keyed by contentId, and
     * merges it so other fields remain. Positions under 10 seconds are not saved at all. The
     * listeners and getCW queries read these documents back.
     */
    public void setPosition(Context context, String serieId, String contentId, float position, float duration) {
        try {
            if (withUserAndProfile(context)) {
                // Position and duration arrive in milliseconds and are stored in seconds
                float positionSec = position / 1000;
                float durationSec = duration / 1000;
                if (positionSec >= 10) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("position", positionSec);
                    data.put("duration", durationSec);
                    // Counts as viewed within the last 10 seconds. For example, position 95000 and
                    // duration 100000 become 95 and 100 seconds, and since 95 >= 90 the result is
                    // true. A duration of 0 marks any saved position as viewed.
                    data.put("isViewed", positionSec >= durationSec - 10);
                    data.put("viewedLastAt", Calendar.getInstance().getTime());
                    data.put("serieId", serieId);
                    data.put("id", contentId);
                    db.collection("users").document(userId)
                            .collection("profiles").document(profileId)
                            .collection("continue_watching")
                            .document(contentId)
                            .set(data, SetOptions.merge())
                            .addOnSuccessListener(aVoid -> Log.d(TAG, "position added : " + position))
                            .addOnFailureListener(e -> Log.w(TAG, "Error adding thumb", e));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One-time read of the profile's unfinished items, most recently watched first. Documents that
     * fail to map are skipped one by one. The callback always runs: with the list on success, and
     * with an empty list on failure or when the ids are missing.
     */
    public void getCW(Context context, ResultProcess3<Context, List<VOD>> resultProcess) {
        try {
            List<VOD> mediaContents = new ArrayList<>();
            if (withUserAndProfile(context)) {
                db.collection("users").document(userId)
                        .collection("profiles")
                        .document(profileId)
                        .collection("continue_watching").whereEqualTo("isViewed", false)
                        .orderBy("viewedLastAt", Query.Direction.DESCENDING)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        try {
                                            VOD mediaContent = document.toObject(VOD.class);
                                            // The document id is the contentId that setPosition
                                            // used as the key, copied onto the object because it
                                            // is not a stored field.
                                            mediaContent.set_id(document.getId());
                                            mediaContents.add(mediaContent);
                                        } catch (Exception e) {
                                            Log.e(TAG, "Error cw parsing ", e);
                                        }
                                    }
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(context, mediaContents);
                                    }
                                } else {
                                    Log.e(TAG, "Error getting documents: ", task.getException());
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(context, mediaContents);
                                    }
                                }
                            }
                        });
            } else {
                Log.w(TAG, "getCW User Id is null");
                if (resultProcess != null) {
                    resultProcess.onComplete(context, mediaContents);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Here the try covers the whole loop. A document that fails to map ends the loop; the callback
     * then gets the items read so far, and an empty list on query failure or missing ids.
     */
    public void getCWByViewedLast(Context context, String serieId, ResultProcess resultProcess) {
        try {
            if (withUserAndProfile(context)) {
                List<VOD> mediaContents = new ArrayList<>();
                // Same continue_watching collection that setPosition writes, narrowed to one
                // series' unfinished items, newest first.
                db.collection("users").document(userId)
                        .collection("profiles").document(profileId)
                        .collection("continue_watching").whereEqualTo("serieId", serieId).whereEqualTo("isViewed", false)
                        .orderBy("viewedLastAt", Query.Direction.DESCENDING)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                try {
                                    if (task.isSuccessful()) {
                                        for (QueryDocumentSnapshot document : task.getResult()) {
                                            VOD mediaContent = document.toObject(VOD.class);
                                            mediaContent.set_id(document.getId());
                                            mediaContents.add(mediaContent);
                                        }
                                    } else {
                                        Log.e(TAG, "Error getting documents: ", task.getException());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(mediaContents);
                                    }
                                }
                            }
                        });
            } else {
                Log.w(TAG, "getCW User Id is null");
                if (resultProcess != null) {
                    resultProcess.onComplete(new ArrayList<VOD>());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters by series and by the given isViewed value. The callback gets an empty list on query
     * failure or missing ids. Documents that fail to map are skipped individually.
     */
    public void getCWByViewedLast(Context context, String serieId, boolean isViewed, ResultProcess4<Context, List<VOD>> resultProcess) {
        try {
            if (withUserAndProfile(context)) {
                List<VOD> mediaContents = new ArrayList<>();
                // Unlike the overload above, the caller picks the isViewed value, so it can also
                // list finished episodes of the series.
                db.collection("users").document(userId)
                        .collection("profiles").document(profileId)
                        .collection("continue_watching").whereEqualTo("serieId", serieId).whereEqualTo("isViewed", isViewed)
                        .orderBy("viewedLastAt", Query.Direction.DESCENDING)
                        .get()
                        .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                            @Override
                            public void onComplete(Task<QuerySnapshot> task) {
                                if (task.isSuccessful()) {
                                    for (QueryDocumentSnapshot document : task.getResult()) {
                                        try {
                                            VOD mediaContent = document.toObject(VOD.class);
                                            mediaContent.set_id(document.getId());
                                            mediaContents.add(mediaContent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(context, mediaContents);
                                    }
                                } else {
                                    Log.e(TAG, "Error getting documents: ", task.getException());
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(context, mediaContents);
                                    }
                                }
                            }
                        });
            } else {
                Log.w(TAG, "getCW User Id is null");
                if (resultProcess != null) {
                    resultProcess.onComplete(context, new ArrayList<VOD>());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the CW listener with no callback, so it only keeps cwMediaContents and vodsHash
     * current.
     */
    public void enableCWListener(Context context) {
        enableCWListener(context, null);
    }

    /**
     * Listens to the profile's unfinished continue-watching items, newest first. Each snapshot
     * rebuilds cwMediaContents, adds every item to vodsHash and passes the list to the callback.
     * If either id is missing, no listener is registered.
     */
    public void enableCWListener(Context context, ResultProcess3<Context, List<MediaContent>> resultProcess) {
        try {
            if (withUserAndProfile(context)) {
                // Emptied in place, which also empties the list that earlier callbacks received.
                if (cwMediaContents != null) {
                    cwMediaContents.clear();
                }
                if (registrationListenerCW != null) {
                    registrationListenerCW.remove();
                }
                registrationListenerCW = db.collection("users")
                        .document(userId).collection("profiles")
                        .document(profileId)
                        .collection("continue_watching").whereEqualTo("isViewed", false)
                        .orderBy("viewedLastAt", Query.Direction.DESCENDING)
                        .addSnapshotListener(new EventListener<QuerySnapshot>() {
                            @Override
                            public void onEvent(QuerySnapshot value,
                                                FirebaseFirestoreException e) {
                                if (e != null) {
                                    Log.e(TAG, "Listen failed.", e);
                                    return;
                                }

                                try {
                                    List<MediaContent> results = new ArrayList<>();
                                    for (QueryDocumentSnapshot doc : value) {
                                        if (doc != null) {
                                            try {
                                                MediaContent content = doc.toObject(MediaContent.class);
                                                content.set_id(doc.getId());
                                                if (content != null && content.getId() != null) {
                                                    results.add(content);
                                                    // Entries are added or overwritten per snapshot but
                                                    // not removed here, so vodsHash can hold items that
                                                    // are no longer unfinished.
                                                    vodsHash.put(content.getId(), content);
                                                }
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    }
                                    // Assigned after the loop so getCwMediaContents never exposes
                                    // a half-built snapshot.
                                    cwMediaContents = results;
                                    if (resultProcess != null) {
                                        resultProcess.onComplete(context, cwMediaContents);
                                    }
                                    if (cwMediaContents == null) {
                                        Log.w(TAG, "enableCWListener mediacontents is null");
                                    }

                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stops the CW listener and empties both caches, so getVod returns null for every id until the
     * listener is enabled again.
     */
    public void disableCWListener() {
        try {
            if (cwMediaContents != null) {
                cwMediaContents.clear();
            }
            if (vodsHash != null) {
                vodsHash.clear();
            }
            if (registrationListenerCW != null) {
                registrationListenerCW.remove();
                registrationListenerCW = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-time read of the profile's favorite series, sorted by title in descending order. The
     * callback runs only on success. A failed task is only logged, and missing ids give no
     * callback at all.
     */
    public void getProfileSeries(Context context, ResultProcess resultProcess) {

        if (withUserAndProfile(context)) {
            List<ProfileSerie> mediaContents = new ArrayList<>();
            db.collection("users").document(userId)
                    .collection("profiles").document(profileId)
                    .collection("series").whereEqualTo("favorite", true)
                    .orderBy("title", Query.Direction.DESCENDING)

                    .get()
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {

                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                for (QueryDocumentSnapshot document : task.getResult()) {
                                    ProfileSerie mediaContent = document.toObject(ProfileSerie.class);
                                    mediaContents.add(mediaContent);
                                }
                                if (resultProcess != null) {
                                    resultProcess.onComplete(mediaContents);
                                }
                            } else {
                                Log.e(TAG, "Error getting documents: ", task.getException());
                            }
                        }
                    });
        } else {
            Log.w(TAG, "Subscriber Id is null");
        }
    }

    /**
     * Returns the live field, not a copy. It is null before the first series snapshot, and it is
     * emptied in place by enableSeriesListener and disableSeriesListener.
     */
    public List<ProfileSerie> getReactiveProfileSeries() {
        return profileSeries;
    }

    /**
     * Cache lookup only. It returns null until the CW listener has delivered the item. vodId must
     * be non-null, because ConcurrentHashMap.get throws on a null key and nothing here catches it.
     */
    public MediaContent getVod(String vodId) {
        return vodsHash != null ? vodsHash.get(vodId) : null;
    }

    /**
     * Live field reference from the CW listener, null before its first snapshot. disableCWListener
     * clears it in place.
     */
    public List<MediaContent> getCwMediaContents() {
        return cwMediaContents;
    }

    /**
     * Merges the device map into users/{userId}/devices/{deviceId}, so keys missing from
     * deviceInfo keep their stored values. A stored profile id is required as well, though the
     * path uses only userId. No callback reports the outcome.
     */
    public void saveDeviceInfo(Context context, String deviceId, Map<String, Object> deviceInfo) {
        if (withUserAndProfile(context)) {
            db.collection("users").document(userId).collection("devices").document(deviceId).set(deviceInfo, SetOptions.merge())
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            task.isSuccessful();
                        }
                    });
        }

    }


}
