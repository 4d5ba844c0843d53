/*
 * Loads the home categories for the favorites landscape screen and reports progress through one
 * state stream. It also hands out repository-backed lists of playlists, news, series and the
 * current profile's favorites, fetched once at construction and passed through unchanged. A caller
 * observes state and then calls getHome. getHome posts Loading, then either SuccessLoading with
 * the categories or FailedLoading with the caught exception.
 */
package cl.norveno.megago.fragments.favorites

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.model.ott.Favorite
import cl.norveno.megago.model.ott.News
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.models.Category
import cl.norveno.megago.repository.FavoriteRepository
import cl.norveno.megago.repository.NewsRepository
import cl.norveno.megago.repository.PlaylistRepository
import cl.norveno.megago.repository.SerieRepository
import cl.norveno.megago.utils.AppPreferences
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FavoriteLandscapeViewModel(application: Application) :
    MegaGOTVViewModel(application) {

    /**
     * Starting as Loading means an observer attached before the first getHome call sees a loading
     * state rather than no value.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    private var mplayLists: LiveData<List<PlayList>> =
        PlaylistRepository.getInstance(application).getPlaylists()
    private var mNewsList: LiveData<List<News>> = NewsRepository.getInstance(application).getNewsList()
    private var mCWPlayList = MutableLiveData<PlayList>()
    private val mSeries: LiveData<List<Serie>> =
        SerieRepository.getInstance(application).getSeries()
    /**
     * The profile id is read from preferences once, when the view model is constructed, so the
     * favorites stream is bound to that profile.
     */
    private var mFavorites: LiveData<List<Favorite>>? =
        FavoriteRepository.getInstance(
            application,
            MegaGOPreferences.getInstance(application).preferences.getString("prefProfileId", "")
        ).favorites

    val playLists: LiveData<List<PlayList>>
        get() = mplayLists
    val news: LiveData<List<News>>
        get() = mNewsList

    fun getmSeries(): LiveData<List<Serie>> = mSeries

    fun getmFavorites(): LiveData<List<Favorite>>? = mFavorites

    /**
     * This runs on the IO dispatcher, so updates use postValue, because setValue must be called on
     * the main thread. The returned Job lets a caller cancel or wait for the load, and it is also
     * cancelled when viewModelScope is cleared.
     */
    fun getHome(): Job = viewModelScope.launch(Dispatchers.IO) {
        _state.postValue(State.Loading)

        try {
            val categories = AppPreferences.currentProvider.getHome(getApplication())
            _state.postValue(State.SuccessLoading(categories))
        } catch (exception: Exception) {
            _state.postValue(State.FailedLoading(exception))
        }
    }

    sealed class State {
        object Loading : State()
        data class FailedLoading(val error: Exception) : State()
        data class SuccessLoading(val categories: List<Category>) : State()
        data class SuccessLoadingPlaylist(val playLists: LiveData<List<PlayList>>?) : State()
    }
}
