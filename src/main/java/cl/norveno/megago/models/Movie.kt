/*
 * A movie item for TV lists: mostly optional details with defaults, plus cast and recommendations.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.utils.toCalendar
import java.util.Calendar

class Movie(
    val id: String,
    val title: String,
    val overview: String = "",
    released: String? = null,
    val runtime: Int? = null,
    val quality: String? = null,
    val rating: Double? = null,
    val poster: String? = null,
    val banner: String? = null,
    val logo: String? = null,
    val cast: List<People> = emptyList(),
    val recommendations: List<Show> = emptyList(),
    val pay: Boolean = false
) : Show(), TVAdapter.Item {
    /**
     * Tells TVAdapter this item is a movie.
     */
    override var itemType: TVAdapter.Type = TVAdapter.Type.MOVIE_ITEM
    val released: Calendar? = released?.toCalendar()
}
