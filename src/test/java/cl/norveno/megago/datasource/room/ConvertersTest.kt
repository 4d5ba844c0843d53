/*
 * Tests the Room column converters in both directions. Each of the 14 functions must map null to
 * null. Each value type, from a string list to a whole series, must also survive conversion to
 * text and back.
 */
package cl.norveno.megago.datasource.room

import cl.norveno.megago.datasource.room.Converters as C
import cl.norveno.megago.model.ott.StatusEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The Room column converters the *DAO_Impl files call, both ways. */
class ConvertersTest {

    @Test
    fun nullColumnsStayNull() {
        assertEquals(
            List(14) { null },
            listOf(
                C.fromList(null), C.fromString(null), C.fromSerieImagesSiteToStrring(null), C.fromStringToSerieImagesSite(null),
                C.fromStatusEnumToStrring(null), C.fromStringToStatusEnum(null), C.fromSerieSeasonsToStrring(null),
                C.fromStringToSerieSeasons(null), C.fromSeasonToStrring(null), C.fromStringToSeason(null),
                C.fromSeasonListToString(null), C.fromStringToSeasonList(null), C.fromVODToStrring(null), C.fromStringToVOD(null)
            )
        )
    }

    @Test
    fun valuesSurviveTheRoundTrip() {
        assertEquals(listOf("Drama", "Viaje"), C.fromString(C.fromList(listOf("Drama", "Viaje"))))
        assertEquals(StatusEnum.INACTIVE, C.fromStringToStatusEnum(C.fromStatusEnumToStrring(StatusEnum.INACTIVE)))

        // The JSON is parsed first, so each round trip starts from an object the converter itself
        // produced.
        val images = C.fromStringToSerieImagesSite("""{"poster":"p.png","hero":"h.png"}""")
        assertEquals("h.png", C.fromStringToSerieImagesSite(C.fromSerieImagesSiteToStrring(images)).hero)

        // One season holding one VOD checks that nested lists and their fields survive the
        // season-list, season and VOD converters in turn.
        val seasons = C.fromStringToSeasonList("""[{"name":"T1","order":0,"vods":[{"_id":"e1","title":"La partida"}]}]""")
        val season = C.fromStringToSeasonList(C.fromSeasonListToString(seasons))[0]
        assertEquals(listOf("T1", 0, "La partida"), listOf(season.name, season.order, season.vods[0].title))
        assertEquals("e1", C.fromStringToSeason(C.fromSeasonToStrring(season)).vods[0]._id)
        assertEquals("La partida", C.fromStringToVOD(C.fromVODToStrring(season.vods[0])).title)

        // Fields absent from the JSON, such as imagesSite, stay null through the round trip.
        val serie = C.fromStringToSerieSeasons("""{"_id":"s1","favorite":true,"seasons":[{"name":"T1"}]}""")
        val back = C.fromStringToSerieSeasons(C.fromSerieSeasonsToStrring(serie))
        assertEquals(listOf("s1", true, "T1"), listOf(back._id, back.favorite, back.seasons[0].name))
        assertNull(back.imagesSite)
    }
}
