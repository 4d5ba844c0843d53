/*
 * Loads one series by id and exposes it to a screen as a LiveData State that starts as Loading.
 * getTvShowById posts Loading and requests the series from OttApiAdapter. It turns the result into
 * a TvShow with processSeriesResult, then requests the media to play and posts SuccessLoading. Any
 * failure of the series request posts FailedLoading. Results arrive through Resultproces4Abstract
 * callbacks, so _state is only written with postValue, and observers read the read-only state
 * view.
 */
package cl.norveno.megago.fragments.tv_show

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.model.ott.MediaContentNext
import cl.norveno.megago.model.ott.SerieSeasons
import cl.norveno.megago.model.ott.VOD
import cl.norveno.megago.models.Episode
import cl.norveno.megago.models.Season
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TvShowViewModel(application: Application) : MegaGOTVViewModel(application) {

    /**
     * The three states are closed, so an observer can branch over them exhaustively with when.
     */
    sealed class State {
        object Loading : State()
        data class SuccessLoading(val tvShow: TvShow) : State()
        data class FailedLoading(val error: Exception) : State()
    }

    /**
     * Starting at Loading means an observer attached before any request is made sees a spinner,
     * not an empty value.
     */
    private val _state: MutableLiveData<State> = MutableLiveData(State.Loading)
    val state: LiveData<State> = _state


    /**
     * The block runs on Dispatchers.IO, which is why every update uses postValue rather than
     * setValue.
     */
    fun getTvShowById(context: Context?, seasonId: String): Job = viewModelScope.launch(Dispatchers.IO) {
        _state.postValue(State.Loading)

        try {
            OttApiAdapter.loadSerie(context, seasonId, 0, object : Resultproces4Abstract<Context, SerieSeasons>(context) {
                override fun onComplete(context: Context, serie: SerieSeasons?) {
                    // A null serie posts the failure.
                    if (serie != null) {
                        // The TvShow is built before the media request, so the same object is
                        // posted whichever of the three media callbacks fires.
                        val tvShow: TvShow = processSeriesResult(serie)
                        // The show is published even if the media to play could not be resolved
                        OttApiAdapter.defineMediaBySerie(context, serie, 0, object : Resultproces4Abstract<Context, MediaContentNext>(context) {
                            override fun onComplete(context: Context, mdn: MediaContentNext?) {
                                // Either a null mdn or a null mediaContent leaves
                                // mediacontentToPlay null.
                                tvShow.mediacontentToPlay = mdn?.mediaContent ?: null
                                _state.postValue(State.SuccessLoading(tvShow))
                            }
                            override fun onCallFailure(context: Context, t: Throwable?) {
                                super.onCallFailure(context, t)
                                _state.postValue(State.SuccessLoading(tvShow))
                            }
                            override fun onProcessError(context: Context, t: Throwable?) {
                                super.onProcessError(context, t)
                                _state.postValue(State.SuccessLoading(tvShow))
                            }
                        })
                    } else _state.postValue(State.FailedLoading(Exception("No series $seasonId")))

                }
                // Each failure goes to the base handler (the activity's error screen) and is then
                // posted, so a screen that the activity has no error route for stops loading too.
                override fun onCompleteError(context: Context, statuCode: Int) {
                    super.onCompleteError(context, statuCode)
                    // For example, status 404 posts the message "Error con status code 404".
                    _state.postValue(State.FailedLoading(Exception("Error con status code $statuCode")))
                }
                override fun onCallFailure(context: Context, t: Throwable?) {
                    super.onCallFailure(context, t)
                    // With a null t, t.toString() yields "null", so the error still carries a
                    // message.
                    _state.postValue(State.FailedLoading(Exception(t.toString(), t)))
                }
                override fun onProcessError(context: Context, t: Throwable?) {
                    super.onProcessError(context, t)
                    _state.postValue(State.FailedLoading(Exception(t.toString(), t)))
                }
            })
        } catch (e: Exception) {
            // Only exceptions thrown out of the loadSerie call reach here.
            _state.postValue(State.FailedLoading(e))
        }
    }

    /**
     * Converts each OTT season and its VODs into app models. Every VOD needs a non-null id and
     * title, and every season a non-null name and order, or the !! throws NullPointerException.
     * Episode numbers are shifted to start at 1, so a VOD with order 0 becomes episode 1.
     * seasonNumber falls back to 1 when the VOD has no season.
     */
    internal fun processSeriesResult(serie: SerieSeasons): TvShow {
        val listSeasons = mutableListOf<Season>()
        for(s: cl.norveno.megago.model.ott.Season in serie.seasons) {
            val listEpisodes = mutableListOf<Episode>()
            for(e: VOD in s.vods) {
                listEpisodes.add(Episode(e.id!!, e.order + 1, e.title!!, e.datePublishing, e.imagesTV.thumbnail, positon = e.positionInMilliseconds, seasonNumber = e.season?.order ?: 1))
            }
            // The season name fills both the first and the third constructor argument.
            listSeasons.add(Season(s.name!!, s.order!!, s.name!!, episodes = listEpisodes))
        }

        // seasonsSize is the season count, e.g. 3 seasons give 3. runtime and rating are
        // always 1 here. Each season gets the show, so opening it knows the series id.
        return TvShow(
            serie.id,
            serie.title,
            serie.resume,
            serie.datePublishing,
            runtime = 1,
            rating = 1.0,
            poster = serie.imagesTV.poster,
            banner = serie.imagesTV.hero,
            logo = serie.imagesTV.logo,
            seasons = listSeasons,
            seasonsSize = serie.seasons.size,
            serieSeasons = serie
        ).also { tvShow -> listSeasons.forEach { it.tvShow = tvShow } }
    }

    companion object {
        private const val TAG = "CategoryViewModel"
    }
}
