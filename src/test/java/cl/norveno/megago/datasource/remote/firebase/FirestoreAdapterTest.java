/*
 * Exercises FirestoreAdapter's listeners and writes for profiles, series state and
 * continue-watching progress. Writes go through the adapter, and idle() pumps the main looper so
 * listener snapshots and callbacks arrive. Each test then checks either what a listener delivered
 * or what the adapter hands back from it. The listeners are enabled before the writes they should
 * see and disabled at the end. The subscriber and profile ids stored by signIn choose where series
 * state and progress are kept.
 */
package cl.norveno.megago.datasource.remote.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import cl.norveno.megago.datasource.remote.ResultProcess2;
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences;
import cl.norveno.megago.datasource.remote.sso.UserInfo;
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.model.ott.SerieSeasons;
import cl.norveno.megago.model.ott.VOD;
import cl.norveno.megago.model.user.Profile;
import cl.norveno.megago.model.user.ProfileSerie;
import cl.norveno.megago.model.user.Thumb;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * FirestoreAdapter against the in-memory Firestore replacement in stubs/. The store lives for the
 * process, so every test works under its own user id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirestoreAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FirestoreAdapter adapter = FirestoreAdapter.getInstance();

    /**
     * Runs pending main-looper tasks, where listener and completion callbacks arrive, then sleeps
     * 5 ms so the next write's time is apart from this one's.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(5);
    }

    private void signIn(String userId, String profileId) {
        MegaGOPreferences.getInstance(context).storePrefData("prefSubscriberId", userId);
        MegaGOPreferences.getInstance(context).storePrefData("prefProfileId", profileId);
    }

    @Test
    public void createdProfilesReachTheListenerOldestFirst() throws Exception {
        // The user's sub becomes the first profile's id and given_name becomes its name, as the
        // check for user-profiles/Ana/avatar-1 shows.
        UserInfo user = new Gson().fromJson("{\"sub\":\"user-profiles\",\"name\":\"Ana Rojas\",\"given_name\":\"Ana\"}", UserInfo.class);
        List<List<String>> seen = new ArrayList<>();
        adapter.enableProfileListener(context, user, (ResultProcess2<List<Profile>>) profiles -> {
            List<String> names = new ArrayList<>();
            for (Profile p : profiles) {
                names.add(p.getId() + "/" + p.getName() + "/" + p.getIdAvatar());
            }
            seen.add(names);
        });
        idle();
        // Enabling the listener delivers one snapshot right away, which is empty for a user with
        // no profiles.
        assertEquals(1, seen.size());
        assertTrue(seen.get(0).isEmpty());

        Profile[] first = new Profile[1];
        adapter.createFirstProfile(context, user, "avatar-1", p -> first[0] = p);
        idle();
        assertNotNull(first[0]);
        // A null callback is passed here, so this profile is seen only through the listener.
        adapter.createProfile(context, user, "avatar-2", "Kids", null);
        idle();
        adapter.disableProfileListener();

        List<String> last = seen.get(seen.size() - 1);
        assertEquals(2, last.size());
        assertEquals("user-profiles/Ana/avatar-1", last.get(0));
        // The second profile's id is not known to the test, so only its name and avatar are
        // checked.
        assertTrue(last.get(1).endsWith("/Kids/avatar-2"));
    }

    @Test
    public void favouriteAndThumbAreReadBackFromTheSeriesListener() throws Exception {
        signIn("user-series", "profile-1");
        List<Integer> snapshots = new ArrayList<>();
        adapter.enableSeriesListener(context, (c, series) -> snapshots.add(series.size()));
        idle();
        SerieSeasons serie = new SerieSeasons();
        serie.set_id("serie-1");
        serie.title = "Serie one";
        Object[] answer = new Object[1];
        // On success the callback receives Boolean.TRUE.
        adapter.setFavoriteSerie(context, serie, true, o -> answer[0] = o);
        idle();
        assertEquals(Boolean.TRUE, answer[0]);
        // The favourite is read back through getProfileSerie after the idle above has delivered
        // the listener's snapshot.
        ProfileSerie stored = adapter.getProfileSerie("serie-1");
        assertNotNull(stored);
        assertTrue(stored.isFavorite());

        adapter.setThumb(context, "serie-1", Thumb.UP);
        idle();
        assertEquals(Thumb.UP, adapter.getProfileSerie("serie-1").getThumb());
        assertTrue(adapter.getProfileSerie("serie-1").isFavorite());
        // There is one snapshot on enabling, one after the favourite and one after the thumb; the
        // thumb changes the same series, so the size stays 1.
        assertEquals(Arrays.asList(0, 1, 1), snapshots);
        adapter.disableSeriesListener();
    }

    @Test
    public void positionsComeBackNewestFirstWithTheirIds() throws Exception {
        signIn("user-cw", "profile-1");
        adapter.enableCWListener(context);
        // vod-1 is written 5 ms before vod-2, so vod-2 is newer and comes first.
        adapter.setPosition(context, "serie-1", "vod-1", 125000f, 1800000f);
        Thread.sleep(5);
        adapter.setPosition(context, "serie-1", "vod-2", 30000f, 1800000f);
        adapter.setPosition(context, "serie-1", "vod-3", 1795000f, 1800000f); // viewed to the end
        adapter.setPosition(context, "serie-1", "vod-4", 5000f, 1800000f);    // under 10 s: not kept
        idle();

        List<VOD> got = new ArrayList<>();
        adapter.getCW(context, (c, list) -> got.addAll(list));
        idle();
        assertEquals(2, got.size());
        assertEquals("vod-2", got.get(0).getId());
        // Positions and durations come back in seconds: 30000 ms gives 30, 125000 gives 125 and
        // 1800000 gives 1800.
        assertEquals(30f, got.get(0).getPosition(), 0f);
        assertEquals("vod-1", got.get(1).getId());
        assertEquals(125f, got.get(1).getPosition(), 0f);
        assertEquals(1800f, got.get(1).getDuration(), 0f);

        // getVod returns the entry for vod-1 with its position already in seconds.
        MediaContent synced = adapter.getVod("vod-1");
        assertNotNull(synced);
        assertEquals(125f, synced.getPosition(), 0f);

        Object[] bySerie = new Object[1];
        // Only the two kept entries of serie-1 are returned; vod-3 and vod-4 are not.
        adapter.getCWByViewedLast(context, "serie-1", o -> bySerie[0] = o);
        idle();
        assertEquals(2, ((List<?>) bySerie[0]).size());
        adapter.disableCWListener();

        // With no user or profile id, the answer is an empty list delivered before any idle, that
        // is, during the call itself.
        signIn(null, null);
        bySerie[0] = null;
        adapter.getCWByViewedLast(context, "serie-1", o -> bySerie[0] = o);
        assertEquals(0, ((List<?>) bySerie[0]).size());
    }
}
