/*
 * Fetches one People record by id from the provider currently selected in AppPreferences, and
 * publishes Loading and then success or failure through state.
 */
package cl.norveno.megago.fragments.people

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.norveno.megago.models.People
import cl.norveno.megago.providers.Provider
import cl.norveno.megago.utils.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PeopleViewModel : ViewModel() {

  /**
   * Starts as Loading, so an observer attached before any fetch already sees a loading value.
   */
  private val _state = MutableLiveData<State>(State.Loading)
  val state: LiveData<State> = _state


  fun getPeopleById(id: String): Job {
    // Runs on the IO dispatcher, so every update goes through postValue rather than setValue.
    return viewModelScope.launch(Dispatchers.IO){
      _state.postValue(State.Loading)
      try {
        // The provider is read on each call, so a change of selection applies to the next fetch.
        val currentProvider: Provider = AppPreferences.currentProvider
        val people = currentProvider.getPeople(id)
        _state.postValue(State.SuccessLoading(people))
      } catch (error: Exception) {
        _state.postValue(State.FailedLoading(error))

      }
    }
  }

  sealed class State {
    object Loading : State()
    data class SuccessLoading(val people: People) : State()
    data class FailedLoading(val error: Exception) : State()
  }
}
