/*
 * Ties a user profile and its provider to an avatar id and a drawable resource id, so the pair can
 * be shown as a PROFILE adapter row; fake defaults to false.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.model.user.Profile
import cl.norveno.megago.providers.Provider

class ProfileAvatar(
	val id: String,
	val name: String,
	val idAvatar: String,
	val fake: Boolean = false,

	val idDrawable: Int,
	val profile: Profile,
	val provider: Provider
): TVAdapter.Item {
	override var itemType = TVAdapter.Type.PROFILE
}
