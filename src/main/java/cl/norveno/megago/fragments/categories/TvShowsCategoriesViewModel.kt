/*
 * Exposes to observers a loading state, which starts at Loading, and the category and series
 * lists, each taken as LiveData from a repository singleton when the view model is built.
 */
package cl.norveno.megago.fragments.categories

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cl.norveno.megago.model.ott.Category
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.repository.CategoryRepository
import cl.norveno.megago.repository.SerieRepository
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

class TvShowsCategoriesViewModel(application: Application) : MegaGOTVViewModel(application) {

    /**
     * Kept private and mutable; observers read it only through state, which exposes no setter.
     */
    private val _state = MutableLiveData<State>(State.Loading)
    val state: LiveData<State> get() = _state

    /**
     * Requested once at construction and held in a val, so every observer of this view model
     * shares the same LiveData object.
     */
    val mCategoies: LiveData<List<Category>> = CategoryRepository.getInstance(application).getCategories()
    val mSeries: LiveData<List<Serie>> = SerieRepository.getInstance(application).getSeries()

    companion object{
        private const val TAG = "CategoryViewModel"
    }

    sealed class State {
        object Loading : State()
        data class SuccessLoading(val tvShows: List<TvShow>) : State()
        data class FailedLoading(val error: Exception) : State()
    }
}
