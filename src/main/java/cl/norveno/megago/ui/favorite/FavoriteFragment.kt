/*
 * Shows the current profile's favorites as a four-column grid of image cards. The view model is
 * scoped to this fragment, and its LiveData is observed with the view lifecycle. The entries of
 * each non-null list it emits are appended to the grid's adapter, whose card presenter binds
 * title, bajada text and poster.
 */
package cl.norveno.megago.ui.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProvider

import cl.norveno.megago.model.ott.Favorite
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.ui.common.loadUrl

class FavoriteFragment: VerticalGridSupportFragment() {
    private var TAG = "CategoryFragment"
    private var pbLoading: ProgressBar? = null
    private var serieList: List<Favorite>? = null
    /**
     * Builds focusable image cards and binds items cast as MediaContent; a null item leaves the
     * card as created.
     */
    private class GridCardPresenter : Presenter() {
        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val cardView = viewHolder.view as ImageCardView

            val content = item as MediaContent?
            if (content != null) {
                cardView.titleText = content.title
                cardView.contentText = content.bajada
                // With no poster the image view is not loaded.
                content.imagesTV.poster?.let {
                    cardView.mainImageView?.loadUrl(it)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {

            val cardView = ImageCardView(parent.context)
            cardView.isFocusable = true
            cardView.isFocusableInTouchMode = true
            // Fixes the main image size for every card, so all grid cells share one size.
            cardView.setMainImageDimensions(262, 352)

            return ViewHolder(cardView)
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        setTitle("Favoritos")

        val gridPresenter = VerticalGridPresenter()
        gridPresenter.numberOfColumns = 4
        // The grid presenter and adapter are set before the superclass builds the view.
        setGridPresenter(gridPresenter)

        val layoutModel = ViewModelProvider(this)[FavoriteViewModel::class.java]
        val mediaAdapter = ArrayObjectAdapter(GridCardPresenter())
        adapter = mediaAdapter
        // The returned LiveData may be null, in which case nothing is observed.
        layoutModel.getmFavorites()?.observe(viewLifecycleOwner) { mediaContents ->
            if (mediaContents != null) {
                processSeriesResult(mediaContents, mediaAdapter)
            }
        }

        // Second observer on the same data that ignores updates
        layoutModel.getmFavorites()?.observe(viewLifecycleOwner) { }


        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Adds entries in list order and skips nulls; the adapter is not cleared first, so items
     * already present stay.
     */
    private fun processSeriesResult(mediaContents: List<Favorite>?, mediaAdapter: ArrayObjectAdapter) {
        if (mediaContents != null) {
            for (element in mediaContents) {
                if (element != null) mediaAdapter.add(element)
            }
        }
    }


}
