/*
 * Fills the leanback description area from a Movie, with the release date as subtitle and the
 * summary as body; other item types fail the cast.
 */
package cl.norveno.megago.ui.detail

import androidx.leanback.widget.AbstractDetailsDescriptionPresenter

import cl.norveno.megago.domain.Movie

internal class DetailsDescriptionPresenter : AbstractDetailsDescriptionPresenter() {
    override fun onBindDescription(vh: ViewHolder, item: Any) =
        (item as Movie).run {
            vh.title.text = title
            vh.subtitle.text = releaseDate
            vh.body.text = summary
        }
}
