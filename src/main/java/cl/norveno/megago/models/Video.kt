/*
 * Holds the source strings and subtitles for playback, plus a media id and VAST URL that start
 * empty and are set after construction.
 */
package cl.norveno.megago.models

class Video(
	val sources: List<String>,
	val subtitles: List<Subtitle> = emptyList()
) {
	var mediaId: String = ""
	var vastURL: String = ""

	// Alternate accessor names alongside the property ones
	fun getMedia(): String = mediaId

	fun setMedia(media: String) {
		mediaId = media
	}

	fun getvastURL(): String = vastURL

	fun setvastURL(vastURL: String) {
		this.vastURL = vastURL
	}

	/**
	 * The supports flag defaults to false when not given.
	 */
	class Subtitle(
		val label: String,
		val src: String,

		val supports: Boolean = false
	)
}
