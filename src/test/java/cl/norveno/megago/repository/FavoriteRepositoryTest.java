/*
 * Checks that FavoriteRepository's insert replaces one profile's favourites and leaves other
 * profiles alone, reading results through the Room-backed LiveData. Instances are taken per
 * profile id from getInstance. An observer is attached so the LiveData is active, then the await
 * helper polls the main looper until the expected ids arrive.
 */
package cl.norveno.megago.repository;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cl.norveno.megago.model.ott.Favorite;
import cl.norveno.megago.model.ott.Serie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Room round trip through FavoriteDAO_Impl via the repository: insert, read back as LiveData,
 * replace (an un-favourited series leaves), other profiles untouched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoriteRepositoryTest {

    /**
     * setProfileId returns the Favorite, so the series id and the profile are set in one
     * expression.
     */
    private static Favorite favorite(String serieId, String profileId) {
        Serie serie = new Serie();
        serie.set_id(serieId);
        return new Favorite(serie).setProfileId(profileId);
    }

    private static List<String> ids(List<Favorite> favorites) {
        List<String> ids = new ArrayList<>();
        for (Favorite f : favorites) {
            ids.add(f.getId());
        }
        // Sorting makes the comparison ignore the order Room returns rows in.
        ids.sort(null);
        return ids;
    }

    /** Runs the main looper until the LiveData holds the expected ids or 10 s have passed. */
    private static List<String> await(LiveData<List<Favorite>> live, List<String> expected) throws InterruptedException {
        List<String> got = null;
        // Up to 500 rounds of 20 ms, about 10 s; each round idles the main looper so pending
        // LiveData updates are delivered.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (live.getValue() != null) {
                got = ids(live.getValue());
                if (got.equals(expected)) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        // Returns the last ids seen, or null if none arrived, so a failing assertion shows what
        // was there.
        return got;
    }

    @Test
    public void insertLeavesTheProfileWithExactlyTheGivenList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // A favourite for another profile is stored first, to be checked at the end.
        FavoriteRepository.getInstance(app, "other").insert(Arrays.asList(favorite("s9", "other")));

        FavoriteRepository repository = FavoriteRepository.getInstance(app, "p1");
        LiveData<List<Favorite>> favorites = repository.getFavorites();
        Observer<List<Favorite>> observer = list -> { };
        // observeForever keeps the LiveData active; Room LiveData only queries while it has an
        // observer.
        favorites.observeForever(observer);

        repository.insert(Arrays.asList(favorite("s1", "p1"), favorite("s2", "p1")));
        assertEquals(Arrays.asList("s1", "s2"), await(favorites, Arrays.asList("s1", "s2")));

        // A shorter list replaces the whole set: s1 is gone, not kept.
        repository.insert(Arrays.asList(favorite("s2", "p1")));
        assertEquals(Arrays.asList("s2"), await(favorites, Arrays.asList("s2")));

        // An empty list leaves the profile with no favourites.
        repository.insert(new ArrayList<>());
        assertEquals(new ArrayList<String>(), await(favorites, new ArrayList<>()));

        favorites.removeObserver(observer);

        LiveData<List<Favorite>> other = FavoriteRepository.getInstance(app, "other").getFavorites();
        other.observeForever(observer);
        // The other profile still holds s9 after all of p1's replacements.
        assertEquals(Arrays.asList("s9"), await(other, Arrays.asList("s9")));
        other.removeObserver(observer);
    }
}
