/*
 * Describes a live item with metadata, genre and people lists, recommendations and optional media
 * content. It is a Show, an adapter item and cloneable.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.utils.toCalendar
import java.util.Calendar

class Live(
    val id: String,
    val title: String,
    val overview: String = "",
    released: String? = null,
    val runtime: Int? = null,
    val trailer: String? = null,
    val quality: String? = null,
    val rating: Double? = null,
    val poster: String? = null,
    val banner: String? = null,
    val logo: String? = null,
    val genres: List<Genre> = emptyList(),
    val directors: List<People> = emptyList(),
    val cast: List<People> = emptyList(),
    val recommendations: List<Show> = emptyList(),
    val pay: Boolean = false,
    val mediaContent: MediaContent? = null
) : Show(), TVAdapter.Item, Cloneable {
    /**
     * There is no default, so itemType must be assigned before its first read; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var itemType: TVAdapter.Type
    /**
     * The constructor string becomes a Calendar only when it is non-null.
     */
    val released: Calendar? = if (released == null) null else toCalendar(released)
    /**
     * Makes clone public and returns a Live by casting the result of super.clone.
     */
    public override fun clone(): Live = super.clone() as Live
}
