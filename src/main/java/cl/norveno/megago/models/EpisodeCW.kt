/*
 * Carries the same fields as Episode but reports EPISODE_CONTINUE_WATCHING_ITEM, so an adapter
 * that switches on itemType treats it separately; it has no seasonSize.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.utils.toCalendar
import java.util.Calendar

class EpisodeCW(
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
     * Null stays null; other strings go through toCalendar.
     */
    var released: Calendar? = if (released == null) null else toCalendar(released)
    override var itemType: TVAdapter.Type = TVAdapter.Type.EPISODE_CONTINUE_WATCHING_ITEM
}
