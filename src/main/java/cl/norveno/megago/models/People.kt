/*
 * Holds a person's id, name, optional image and filmography, shown as a PEOPLE_ITEM adapter row.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter

class People(
	val id: String,
	val name: String,
	val image: String = "",
	val filmography: List<Show> = emptyList()
): TVAdapter.Item {
	override var itemType = TVAdapter.Type.PEOPLE_ITEM
}
