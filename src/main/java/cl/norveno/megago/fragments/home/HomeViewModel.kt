/*
 * Supplies the home screen's data. getHome fetches categories from the current provider on the IO
 * dispatcher and reports progress through state, moving from Loading to SuccessLoading or
 * FailedLoading. Playlists and news are separate LiveData streams taken from repository singletons
 * when the view model is built, and they don't depend on getHome.
 */
package cl.norveno.megago.fragments.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cl.norveno.megago.model.ott.News
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.models.Category
import cl.norveno.megago.repository.NewsRepository
import cl.norveno.megago.repository.PlaylistRepository
import cl.norveno.megago.utils.AppPreferences
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(application: Application) : MegaGOTVViewModel(application) {

    sealed class State {
        object Loading : State()
        data class SuccessLoading(val categories: List<Category>) : State()
        data class FailedLoading(val error: Exception) : State()

        data class SuccessLoadingPlaylist(val playLists: LiveData<List<PlayList>>?) : State()

    }

    /**
     * Starts as Loading, so an observer that attaches before getHome runs still sees a loading
     * state.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state


    /**
     * postValue is used because this coroutine runs off the main thread, where setting a LiveData
     * value directly would throw.
     */
    fun getHome(): Job = viewModelScope.launch(Dispatchers.IO) {
        _state.postValue(State.Loading)

        try {
            val categories =
                AppPreferences.currentProvider.getHome(getApplication())
            _state.postValue(State.SuccessLoading(categories))
        } catch (e: Exception) {
            _state.postValue(State.FailedLoading(e))
        }

    }


    /**
     * Read once at construction, so every call to getPlayLists returns the same LiveData instance.
     */
    private var mplayLists: LiveData<List<PlayList>> =
        PlaylistRepository.getInstance(application).getPlaylists()
    private var mNewsList: LiveData<List<News>> =
        NewsRepository.getInstance(application).getNewsList()
    private var mCWPlayList = MutableLiveData<PlayList>()

    fun getPlayLists() = mplayLists
    fun getNews() = mNewsList
}
