package cl.norveno.megago.fragments.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.norveno.megago.models.Show
import cl.norveno.megago.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {
  sealed class State {
    object Searching : State()

    data class SuccessSearching(val results: List<Show>) : State()

    data class FailedSearching(val error: Exception) : State()
  }

  /**
   * Starts as Searching, so observers see a loading state before any search is run.
   */
  private val _state: MutableLiveData<State> = MutableLiveData(State.Searching)

  val state: LiveData<State> = _state

  /** The search running now; a newer search cancels it. */
  private var searchJob: Job? = null

  /**
   * Runs on the IO dispatcher, hence postValue; a new search cancels the earlier one, and a
   * cancelled search posts nothing, so the state follows the newest query.
   */
  fun search(query: String): Job = viewModelScope.launch(Dispatchers.IO) {
    _state.postValue(State.Searching)

    try {
      val results = AppPreferences.currentProvider.search(query)
      if (isActive) _state.postValue(State.SuccessSearching(results))
    } catch (e: Exception) {
      if (isActive) _state.postValue(State.FailedSearching(e))
    }
  }.also { searchJob?.cancel(); searchJob = it }
}
