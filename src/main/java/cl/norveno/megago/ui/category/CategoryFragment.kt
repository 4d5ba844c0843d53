/*
 * Shows a four-column Leanback grid titled Categorias, filled with series from CategoryViewModel.
 * onCreateView sets the grid presenter and an ArrayObjectAdapter, then observes the series
 * LiveData and appends each delivered series to that adapter. The category LiveData is observed
 * too, but its updates are dropped. GridCardPresenter draws each entry as an ImageCardView with
 * its title, bajada text and poster.
 */
package cl.norveno.megago.ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cl.norveno.megago.model.ott.Category
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.ui.common.loadUrl

class CategoryFragment: VerticalGridSupportFragment() {

    private var TAG = "CategoryFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        title = "Categorias"

        val verticalGridPresenter = VerticalGridPresenter()
        verticalGridPresenter.numberOfColumns = 4
        setGridPresenter(verticalGridPresenter)

        // The observer below receives this same adapter instance, so the series it adds land in
        // the grid on screen.
        val gridRowAdapter = ArrayObjectAdapter(GridCardPresenter())
        adapter = gridRowAdapter

        // Recupera el view model para consumir los datos
        val viewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)

        // The view is the lifecycle owner, so updates arrive while this view is started.
        viewModel.mSeries.observe(viewLifecycleOwner, object :Observer<List<Serie>?> {
            override fun onChanged(t: List<Serie>?) {
                // A null list is skipped, and the grid keeps what it already shows.
                t?.let{
                    processSeriesResult(it, gridRowAdapter)
                }
            }
        })

        viewModel.mCategoies.observe(viewLifecycleOwner, object : Observer<List<Category>>{
            override fun onChanged(t: List<Category>?) {
                // Las categorias aun no se insertan en el grid

            }
        })

        // The superclass builds the grid view from the presenter and adapter set above, so both
        // must be set before this call.
        return super.onCreateView(inflater, container, savedInstanceState)

    }

    /**
     * Appends without clearing first, so if the same two series are emitted twice, the grid holds
     * four cards.
     */
    private fun processSeriesResult(result: List<Serie>, adapter: ArrayObjectAdapter) {


        result.forEach {
            if (it != null) {
                adapter.add(it)
            }
        }
    }


    /**
     * Bind casts each item to MediaContent, so any item of another type throws ClassCastException.
     */
    private class GridCardPresenter: Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

            val imageCardView = ImageCardView(parent.context)

            // The card can take focus in both modes, which lets D-pad navigation select it.
            imageCardView.isFocusable = true
            imageCardView.isFocusableInTouchMode = true

            // Dimensiones del card view
            imageCardView.setMainImageDimensions(262, 352)

            return ViewHolder(imageCardView)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {

            (viewHolder.view as ImageCardView).apply {
                (item as MediaContent?)?.let {
                    titleText = it.title
                    contentText = it.bajada

                    // Nothing here or in unbind clears mainImageView, so a recycled card with no
                    // poster keeps the image from its previous item.
                    if (it.imagesTV.poster != null) {
                        mainImageView?.loadUrl(it.imagesTV.poster)
                    }
                }
            }

        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        }

    }
}
