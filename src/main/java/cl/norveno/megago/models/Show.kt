/*
 * Sealed base for show items; Type names the three kinds.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter

sealed class Show: TVAdapter.Item {

	enum class Type {
		Movie,
		TvShow,
		Live
	}
}
