/*
 * Loads one live item by id from the current provider and reports progress as a State. getLiveById
 * posts Loading, fetches on the IO dispatcher, then posts SuccessLoading or FailedLoading with the
 * thrown exception.
 */
package cl.norveno.megago.fragments.live

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.models.Live
import cl.norveno.megago.utils.AppPreferences
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveViewModel(application: Application) : MegaGOTVViewModel(application) {

    sealed class State {
        data class FailedLoading(val error: Exception) : State()
        data class SuccessLoading(val live: Live) : State()
        object Loading : State()
    }

    /**
     * Starting at Loading means an observer attached before any call already shows the loading
     * case.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> = _state

    private var serie: LiveData<Serie>? = null

    fun getLiveById(id: String): Job = viewModelScope.launch(Dispatchers.IO) {

            // postValue is needed off the main thread, and because posted values merge, an
            // observer may skip Loading and see only the result.
            _state.postValue(State.Loading)

        try {
            val live = AppPreferences.getCurrentProvider().getLive(id)
            _state.postValue(State.SuccessLoading(live))
        } catch (e: Exception) {
            _state.postValue(State.FailedLoading(e))
        }

    }

}
