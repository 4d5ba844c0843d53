/*
 * Holds one episode as an EPISODE_ITEM adapter entry, with optional links to its show and season
 * and mutable playback fields.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.utils.toCalendar
import java.util.Calendar

class Episode(
    val id: String,
    var number: Int,
    var title: String = "",
    released: String? = null,
    var poster: String? = null,
    var tvShow: TvShow? = null,
    var season: Season? = null,
    var pay: Boolean = true,
    var duration:Long = 0,
    var positon:Long = 0,
    var seasonNumber: Int = 1
) : TVAdapter.Item {
    fun isPay(): Boolean = pay
    /**
     * Only a non-null release string goes through toCalendar; null stays null.
     */
    var released: Calendar? = if (released == null) null else toCalendar(released)
    override var itemType: TVAdapter.Type = TVAdapter.Type.EPISODE_ITEM
    /**
     * The constructor does not take this value, so it stays 0 until set.
     */
    var seasonSize: Int = 0
}
