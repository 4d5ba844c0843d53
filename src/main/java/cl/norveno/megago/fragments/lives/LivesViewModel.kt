/*
 * Loads live channels off the main thread and exposes the result as LiveData. getLives first posts
 * Loading, then either SuccessLoading with the list or FailedLoading with the caught exception.
 * postValue is used because the coroutine runs on Dispatchers.IO, not the main thread.
 */
package cl.norveno.megago.fragments.lives

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.norveno.megago.models.Live
import cl.norveno.megago.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LivesViewModel : ViewModel() {

    /**
     * Starts as Loading so the first observer shows the overlay before any result arrives.
     */
    private val _state: MutableLiveData<State> = MutableLiveData(State.Loading)
    val state: LiveData<State> get() = _state

    /**
     * Gets live channels from the current provider.
     */
    fun getLives() = viewModelScope.launch(Dispatchers.IO) {
        _state.postValue(State.Loading)

        try {
            // Any Exception thrown here becomes FailedLoading, so nothing escapes the coroutine.
            val movies = AppPreferences.currentProvider.getLives()
            _state.postValue(State.SuccessLoading(movies))
        } catch (exception: Exception) {
            _state.postValue(State.FailedLoading(exception))
        }
    }

    /**
     * States for interacting with the UI.
     */
    sealed class State {
        /**
         * A singleton, because this state carries no data.
         */
        object Loading : State()
        data class SuccessLoading(val movies: List<Live>) : State()
        data class FailedLoading(val error: Exception) : State()
    }
}
