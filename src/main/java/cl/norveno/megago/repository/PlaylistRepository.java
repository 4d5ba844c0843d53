/*
 * Keeps one app-wide holder for the playlist list. getPlaylists starts a load through
 * OttApiAdapter and returns the same MutableLiveData at once, so observers first see the previous
 * list, or nothing on the first call, and then the new answer.
 */
package cl.norveno.megago.repository;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cl.norveno.megago.datasource.remote.Resultproces4Abstract;
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter;
import cl.norveno.megago.model.ott.PlayList;

import java.util.List;

/**
 * The catalogue's playlists (home rows), as last answered by the API.
 */
public class PlaylistRepository {
    /**
     * Built once from the first Application passed; later arguments are ignored.
     */
    private static PlaylistRepository INSTANCE;

    private final Application application;
    private final MutableLiveData<List<PlayList>> playlists = new MutableLiveData<>();

    private PlaylistRepository(Application application) {
        this.application = application;
    }

    public static synchronized PlaylistRepository getInstance(Application application) {
        if (INSTANCE == null) {
            INSTANCE = new PlaylistRepository(application);
        }
        return INSTANCE;
    }

    /**
     * Each call asks the API again; the answer is posted to the returned LiveData.
     */
    public LiveData<List<PlayList>> getPlaylists() {
        OttApiAdapter.loadPlayLists(application, new Resultproces4Abstract<Context, List<PlayList>>(application) {
            @Override
            public void onComplete(@NonNull Context context, List<PlayList> result) {
                // Only this success callback touches the LiveData; postValue hands the list,
                // possibly null, to the main thread.
                playlists.postValue(result);
            }
        });
        return playlists;
    }
}
