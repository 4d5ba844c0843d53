package cl.norveno.megago.fragments.season

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.model.ott.SerieSeasons
import cl.norveno.megago.models.Episode
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Observers get LoadingEpisodes from the start, because _state is created with that value before
 * any load is requested.
 */
class SeasonViewModel  // Constructor de la clase que recibe un objeto Application.
(application: Application) :
    MegaGOTVViewModel(application) {

    // Función para volver a cargar los episodios de una temporada.
    fun getSeasonEpisodesById(context: Context?, seasonId: String, seasonNumber: Int): Job {
        // The work runs on Dispatchers.IO, so every state change uses postValue and not setValue.
        return viewModelScope.launch(Dispatchers.IO) {
            // Estado de carga
            _state.postValue(
                State.LoadingEpisodes
            )

            // Código que puede lanzar una excepción para cargar los datos de SerieSeasons de la api de OTT.
            try {
                // Carga los datos de SerieSeasons de la api de OTT.
                OttApiAdapter.loadSerie(
                    context,
                    seasonId,
                    seasonNumber,
                    object : Resultproces4Abstract<Context?, SerieSeasons?>(context) {
                        // When serie is null, the failure is posted.
                        override fun onComplete(context: Context, serie: SerieSeasons?) {
                            // seasonNumber is used directly as an index into serie.seasons, so it
                            // is zero-based; a value outside the list throws.
                            if (serie != null) {
                                // Los datos se cargaron exitosamente.
                                // Se crea una lista de episodios de la serie.
                                val episodes: MutableList<Episode> = ArrayList<Episode>()
                                // Se crea un objeto TvShow que representa la serie.
                                val tvShow = TvShow(
                                    serie.id,
                                    serie.title ?: "",
                                    serie.resume ?: "",
                                    pay = serie.pay,
                                    seasonsSize = serie.seasons?.size ?: 1
                                )
                                // Se itera sobre los episodios de la temporada.
                                for (vod in serie.seasons[seasonNumber].vods) {
                                    // Se crea un objeto Episode para cada episodio.
                                    val mediaContent =
                                        FirestoreAdapter.getInstance().getVod(vod.id)
                                    // The episode number is the zero-based order plus one; for
                                    // example, order 0 becomes episode 1. Position and duration
                                    // fall back to 0 when Firestore has no record for the vod id.
                                    val episode = Episode(
                                        vod.id,
                                        vod.order.toInt() + 1,
                                        vod.title,
                                        vod.datePublishing,
                                        vod.imagesTV.thumbnail,
                                        pay = vod.pay,
                                        positon = if (mediaContent != null) mediaContent.getPositionInMilliseconds() else 0,
                                        duration = if (mediaContent != null) mediaContent.getDurationInMilliseconds() else 0,
                                        seasonNumber = vod.season.order,

                                    )
                                    // Every episode in the list points to the same TvShow
                                    // instance.
                                    episode.tvShow = tvShow
                                    // Se agrega el episodio a la lista.
                                    episodes.add(episode)
                                }
                                // Se actualiza el LiveData con los episodios cargados.
                                _state.postValue(
                                    State.SuccessLoadingEpisodes(
                                        seasonId,
                                        episodes
                                    )
                                )
                            } else _state.postValue(State.FailedLoadingEpisodes(Exception("No season $seasonId")))
                        }
                    })
            } catch (e: Exception) {
                // Every exception thrown inside the try is reported the same way, as
                // FailedLoadingEpisodes with the exception attached.
                when (e) {
                    /*cualquier otra excepción*/ else -> _state.postValue(
                        State.FailedLoadingEpisodes(e)
                    )
                }
            }
        }
    }

    // Variable para acceder a los datos de LiveData.
    val state: LiveData<State?>
        // Función que devuelve la variable de LiveData para acceder a los datos.
        get() = _state

    // Clase interna para representar el estado de la operación.
    sealed class State {
        // Estado de carga
        object LoadingEpisodes : State()

        // Estado exitoso
        data class SuccessLoadingEpisodes(val seasonId: String, val episodes: List<Episode>) :
            State()

        // Estado fallido
        data class FailedLoadingEpisodes(val error: Exception) : State()
    }

    // Variable para almacenar los datos de LiveData.
    private val _state: MutableLiveData<State?> =
        MutableLiveData<State?>(
            State.LoadingEpisodes
        )
}
