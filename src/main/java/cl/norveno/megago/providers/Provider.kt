package cl.norveno.megago.providers

import android.content.Context
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.People
import cl.norveno.megago.models.Show

/**
 * A catalogue the screens browse; calls block their coroutine until the answer arrives and throw
 * when it fails.
 */
interface Provider {
    suspend fun getHome(context: Context): List<Category>
    suspend fun search(query: String): List<Show>
    suspend fun getLives(): List<Live>
    suspend fun getLive(id: String): Live
    suspend fun getPeople(id: String): People
}
