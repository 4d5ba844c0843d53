/*
 * View model holding the category and series LiveData, which it takes once at construction from
 * each repository's getInstance(application). It keeps no other state.
 */
package cl.norveno.megago.ui.category

import android.app.Application

import androidx.lifecycle.LiveData

import cl.norveno.megago.model.ott.Category
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.repository.CategoryRepository
import cl.norveno.megago.repository.SerieRepository
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

class CategoryViewModel(application: Application): MegaGOTVViewModel(application) {

    companion object {
        private const val TAG = "CategoryViewModel"
    }

    val mCategoies: LiveData<List<Category>>
    val mSeries: LiveData<List<Serie>>

    private var serieRepository: SerieRepository?  = null
    private var categoryRepository: CategoryRepository? = null

    /**
     * The streams are fetched once per view model, which outlives configuration changes. Every
     * observer that reaches the view model through the same owner therefore shares these two
     * streams.
     */
    init {
        // Obtain the LiveData from the repositories
        mCategoies =  CategoryRepository.getInstance(application).getCategories()

        mSeries = SerieRepository.getInstance(application).getSeries()
    }
}
