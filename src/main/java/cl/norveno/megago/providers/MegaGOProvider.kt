/*
 * Turns the catalogue API's callback answers into the app's screen models for the Provider
 * interface. Each public call suspends on await, which wraps one OttApiAdapter load in a
 * cancellable coroutine, and then maps the PlayList, Serie or MediaContent results to Category,
 * Live, TvShow or EpisodeCW values. Playlists and series are fetched again on every call, with
 * nothing cached here. appContext is the only shared state, and getHome stores it itself.
 */
package cl.norveno.megago.providers

import android.content.Context
import cl.norveno.megago.datasource.remote.ResultProcess4
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.EpisodeCW
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.People
import cl.norveno.megago.models.Show
import cl.norveno.megago.models.TvShow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The app's own catalogue (the catalogue API through OttApiAdapter). setup(context) must have run
 * before the calls that take no context.
 */
object MegaGOProvider : Provider {

    /**
     * Reading this before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    fun setup(context: Context) {
        // The application context is kept rather than the passed one, so this object does not hold
        // on to an activity; a context whose application context is null is kept as it is.
        appContext = context.applicationContext ?: context
    }

    override suspend fun getHome(context: Context): List<Category> {
        setup(context)
        // A highlighted playlist is titled Featured whatever its own title; a null title becomes
        // empty, and null content becomes an empty row.
        return playLists().map { playList ->
            Category(
                if (playList.isHighlighted) "Featured" else playList.title ?: "",
                playList.content.orEmpty().map { content ->
                    when (playList.type) {
                        // The playlist's type decides the model for every content in it: LIVE
                        // gives Live, VOD gives EpisodeCW carrying duration and saved position,
                        // and any other type gives TvShow.
                        PlayList.TypeEnum.LIVE -> toLive(content)
                        PlayList.TypeEnum.VOD -> EpisodeCW(
                            content.id, 0, content.title ?: "", content.datePublishing,
                            content.imagesTV?.thumbnail, pay = content.pay,
                            duration = content.durationInMilliseconds,
                            positon = content.positionInMilliseconds
                        )
                        else -> toTvShow(content)
                    }
                }
            )
        }
    }

    /**
     * Series whose title contains query, ignoring case; an empty query gives every series.
     */
    override suspend fun search(query: String): List<Show> =
        series().filter { it.title?.contains(query.trim(), true) == true }.map { toTvShow(it) }

    /**
     * Joins the contents of every LIVE playlist; a channel listed in several playlists keeps only
     * its first occurrence, in playlist order.
     */
    override suspend fun getLives(): List<Live> =
        playLists().filter { it.type == PlayList.TypeEnum.LIVE }
            .flatMap { it.content.orEmpty() }
            .distinctBy { it.id }
            .map { toLive(it) }

    /**
     * Only a successful answer with no content reaches the throw; error answers already surface as
     * exceptions from await.
     */
    override suspend fun getLive(id: String): Live =
        toLive(await<MediaContent> { OttApiAdapter.loadMediaContentLive(appContext, id, it) }
            ?: throw NoSuchElementException("No live channel $id"))

    /**
     * The catalogue has no people records: a person is known by the id the series carry in their
     * tags, and their filmography is those series.
     */
    override suspend fun getPeople(id: String): People =
        People(id, id, filmography = series().filter { it.tags?.contains(id) == true }.map { toTvShow(it) })

    /**
     * A null list becomes empty and null entries are dropped, so callers never see a null
     * playlist.
     */
    private suspend fun playLists(): List<PlayList> =
        await<List<PlayList>> { OttApiAdapter.loadPlayLists(appContext, it) }.orEmpty().filterNotNull()

    /**
     * Same null handling as playLists; search and getPeople filter this list in memory.
     */
    private suspend fun series(): List<Serie> =
        await<List<Serie>> { OttApiAdapter.loadSeries(appContext, it) }.orEmpty().filterNotNull()

    /**
     * Live keeps the whole MediaContent alongside the copied fields, which TvShow does not.
     */
    private fun toLive(content: MediaContent) = Live(
        id = content.id,
        title = content.title ?: "",
        overview = content.resume ?: "",
        released = content.datePublishing,
        poster = content.imagesTV?.poster,
        banner = content.imagesTV?.hero,
        logo = content.imagesTV?.logo,
        pay = content.pay,
        mediaContent = content
    )

    /**
     * seasonsSize is always null from this mapping.
     */
    private fun toTvShow(content: MediaContent) = TvShow(
        id = content.id,
        title = content.title ?: "",
        overview = content.resume ?: "",
        released = content.datePublishing,
        poster = content.imagesTV?.poster,
        banner = content.imagesTV?.hero,
        logo = content.imagesTV?.logo,
        pay = content.pay,
        seasonsSize = null
    )

    /**
     * Runs one adapter call and suspends until its callback answers; failures are thrown.
     */
    private suspend fun <T> await(call: (ResultProcess4<Context, T>) -> Unit): T? =
        suspendCancellableCoroutine { cont ->
            val done = AtomicBoolean(false)
            // Only the first callback resumes the coroutine, because a continuation resumed twice
            // throws IllegalStateException; later callbacks are ignored.
            fun fail(e: Throwable) {
                if (done.compareAndSet(false, true)) cont.resumeWithException(e)
            }
            call(object : ResultProcess4<Context, T> {
                override fun onComplete(context: Context, t: T?) {
                    if (done.compareAndSet(false, true)) cont.resume(t)
                }

                // An error status becomes an IllegalStateException that carries the code, for
                // example "Catalogue answered 404".
                override fun onCompleteError(context: Context, statuCode: Int) =
                    fail(IllegalStateException("Catalogue answered $statuCode"))

                override fun onCallFailure(context: Context, t: Throwable) = fail(t)
                override fun onProcessError(context: Context, t: Throwable) = fail(t)
                // An unauthenticated answer surfaces as SecurityException.
                override fun onUnAuthenticated(context: Context) = fail(SecurityException("Not signed in"))
            })
        }
}
