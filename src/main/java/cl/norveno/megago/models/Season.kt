/*
 * A numbered season with an optional title and poster, shown as a SEASON_ITEM adapter row.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter

class Season(
	val id: String,
	val number: Int,
	val title: String = "",
	val poster: String = "",

	var tvShow: TvShow? = null,
	var episodes: List<Episode> = emptyList()
): TVAdapter.Item {
	override var itemType = TVAdapter.Type.SEASON_ITEM
}
