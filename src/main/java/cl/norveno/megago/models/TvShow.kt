/*
 * Describes a show with artwork, people, seasons and playback data; it is an adapter item whose
 * row type the caller sets.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.model.ott.SerieSeasons
import cl.norveno.megago.utils.toCalendar

import java.util.Calendar

class TvShow(
	val id: String,
	val title: String,
	val overview: String = "",
	released: String? = null,
	val runtime: Int? = null,
	val youtubeTrailerId: String? = null,
	val quality: String? = null,
	val rating: Double? = null,

	val poster: String? = null,
	val banner: String? = null,
	val logo: String? = null,

	val seasons: List<Season> = emptyList(),
	var genres: List<Any> = emptyList(),

	val directors: List<People> = emptyList(),
	val cast: List<People> = emptyList(),
	val recommendations: List<Show> = emptyList(),
	
	val pay: Boolean = true,
	val serieSeasons: SerieSeasons? = null,
	var mediacontentToPlay: MediaContent? = null,
	var seasonsSize: Int?
): Show(), TVAdapter.Item, Cloneable {
	/**
	 * This has no initial value, so reading it before it is assigned throws
	 * UninitializedPropertyAccessException.
	 */
	override lateinit var itemType: TVAdapter.Type

	/**
	 * Parsed once at construction from the released string and stays null when no string was
	 * passed.
	 */
	val released: Calendar? = released?.toCalendar()

	/**
	 * Object.clone makes a shallow copy, so the lists and referenced objects are shared, but vars
	 * such as itemType can be changed on the copy alone.
	 */
	public override fun clone(): TvShow {
		return super.clone() as TvShow
	}

	fun isPay(): Boolean = pay
}
