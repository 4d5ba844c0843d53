package cl.norveno.megago.fragments.categories

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cl.norveno.megago.model.ott.News
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.models.Category
import cl.norveno.megago.repository.NewsRepository
import cl.norveno.megago.repository.PlaylistRepository
import cl.norveno.megago.repository.SerieRepository
import cl.norveno.megago.utils.AppPreferences
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
    CategoryLandscapeViewModel:
        - Este viewModel se encarga de almacenar y pedir los datos necesarios para que se pueda mostrar
          mediante el fragment "CategoryLandscapeFragment"
*/
class CategoryLandscapeViewModel(application: Application) : MegaGOTVViewModel(application) {

    /**
     * The state starts as Loading, so observers get a value before getHome runs.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    private var mplayLists : LiveData<List<PlayList>> = PlaylistRepository.getInstance(application).playlists
    val playLists : LiveData<List<PlayList>> get() = mplayLists

    private var mNewsList : LiveData<List<News>> = NewsRepository.getInstance(application).getNewsList()
    val news : LiveData<List<News>> get() = mNewsList

    //TODO: Verificar si mCWPlayList tiene cualquier valor
    private var mCWPlayList : MutableLiveData<PlayList> = MutableLiveData()

    private val mSeries : LiveData<List<Serie>> = SerieRepository.getInstance(application).series
    fun getmSeries() : LiveData<List<Serie>> = mSeries

    /**
     * This runs on Dispatchers.IO, so every update uses postValue, because setValue is only
     * allowed on the main thread. The returned Job lets the caller cancel or wait for the load.
     */
    fun getHome(): Job = viewModelScope.launch(Dispatchers.IO) {
        // Loading is posted again on each call, so a reload shows the loading state before the new
        // result arrives.
        _state.postValue(State.Loading)
        try {
            val provider = AppPreferences.getCurrentProvider()
            val home = provider.getHome(getApplication())
            _state.postValue(State.SuccessLoading(home))
        } catch (e: Exception) {
            _state.postValue(State.FailedLoading(e))
        }
    }

    /*
        Si el bloque "viewModelScope.launch{ }" ha sido iniciado, pero la vista ha sido cancelada,
        el código al interior de este bloque continuará funcionando incluso cuando la vista no exista.
    */

    sealed class State {
        object Loading : State()
        data class FailedLoading(val error : Exception) : State()
        data class SuccessLoading(val categories: List<Category>) : State()
        /**
         * The list is wrapped as LiveData here. Observers of this state have to observe it again
         * to receive its values.
         */
        data class SuccessLoadingPlaylist(val playLists: LiveData<List<PlayList>>?) : State()
    }
}
