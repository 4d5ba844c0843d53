/*
 * Loads a playable video for the player screen and publishes the outcome as a loading, failed or
 * success state. getVideo first fetches media content, picking the VOD or live loader by video
 * type. It then requests a player token for that content and builds the stream URL from a string
 * resource, the media id and the token's access_token. Each step hands its result to the next
 * through a callback object, so data flows from content lookup to token to the Video without any
 * shared variables beyond _state. Observers read the result only through state, since getVideo's
 * returned Job covers just the coroutine that starts the chain.
 */
package cl.norveno.megago.fragments.player

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cl.norveno.megago.R
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.mds.MDSApiAdapter
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.model.mds.MDSToken
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.models.Video
import cl.norveno.megago.repository.MediaContentRepository
import cl.norveno.megago.view_model.view_model.MegaGOTVViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The ViewModel receives the Application so callbacks and repository access can use
 * getApplication() instead of a short-lived fragment context.
 */
class PlayerViewModel(application: Application) : MegaGOTVViewModel(application) {

    /**
     * Assigned once in init from the repository and never reassigned.
     */
    private val mMediaContents: LiveData<List<MediaContent>>

    /**
     * Exactly one of three outcomes is visible at a time, and a SuccessLoading always holds a
     * Video with at least one source, because of the empty-sources check before posting.
     */
    sealed class State {
        object Loading : State()
        data class FailedLoading(val error: Exception) : State()
        data class SuccessLoading(val video: Video) : State()
    }

    /**
     * Exposes _state read-only, so only this ViewModel can post new states.
     */
    val state: LiveData<State>
        get() = _state

    /**
     * Starts in Loading so an observer attached before any getVideo call does not see an empty
     * value.
     */
    private val _state: MutableLiveData<State> =
        MutableLiveData<State>(State.Loading)

    /**
     * Starts the content and token chain on the IO dispatcher and returns the launched Job; the
     * final video or error arrives later through state, not through the Job.
     */
    fun getVideo(context: Context, videoType: PlayerFragment.VideoType, id: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, and setValue off the main
            // thread would throw; each call resets observers to Loading first.
            _state.postValue(State.Loading)
            try {
                // Only Episode takes the VOD path; every other VideoType is loaded as live
                // content.
                when (videoType) {
                    is PlayerFragment.VideoType.Episode -> OttApiAdapter.loadMediaContentVOD(
                        context,
                        id,
                        object : Resultproces4Abstract<Context, MediaContent>(getApplication()) {
                            // The token request receives mediaContent even when it is null; the
                            // null case is settled inside the token callback.
                            override fun onComplete(context: Context, mediaContent: MediaContent?) {
                                MDSApiAdapter.getPlayerToken(
                                    context
                                    ,
                                    mediaContent,
                                    MediaContent.MediaType.VOD,
                                    object : Resultproces4Abstract<Context, MDSToken>(getApplication()) {
                                        override fun onComplete(
                                            context: Context,
                                            mdsToken: MDSToken?
                                        ) {
                                            // Any failure while building the Video, including the
                                            // !! on a null mediaContent, is turned into
                                            // FailedLoading rather than escaping the callback.
                                            try {
                                                val sources = ArrayList<String>()
                                                val subtitles = ArrayList<Video.Subtitle>()

                                                // Every Video built here carries exactly one
                                                // subtitle entry with fixed label and src text and
                                                // supports set to false.
                                                subtitles.add(
                                                    Video.Subtitle(
                                                        label = "label",
                                                        src = "src",
                                                        supports = false
                                                    )
                                                )

                                                // With a null content or token no URL is added, so
                                                // sources stays empty and the check below reports
                                                // "No links found".
                                                if (mediaContent != null && mdsToken != null)
                                                    sources.add(
                                                        context.getString(
                                                            R.string.url_mds_vod,
                                                            mediaContent.idMedia,
                                                            mdsToken.access_token
                                                        )
                                                    )
                                                val video = Video(sources, subtitles)
                                                // A null mediaContent throws a NullPointerException
                                                // here, before the empty-sources check, and the
                                                // catch posts that exception instead.
                                                video.setMedia(mediaContent!!.idMedia)
                                                if (video.sources.isEmpty())
                                                    throw Exception("No links found")
                                                // Reached only with one VOD URL in sources,
                                                // formatted from the url_mds_vod resource, the media
                                                // id and the token.
                                                _state.postValue(State.SuccessLoading(video))
                                            } catch (e: Exception) {
                                                _state.postValue(State.FailedLoading(e))
                                            }
                                        }
                                    }
                                )

                            }
                        }
                    )
                    else ->
                        OttApiAdapter.loadMediaContentLive(
                            context,
                            id,
                            object : Resultproces4Abstract<Context, MediaContent>(getApplication()) {
                                override fun onComplete(
                                    context: Context,
                                    mediaContent: MediaContent?
                                ) {
                                    MDSApiAdapter.getPlayerToken(
                                        context,
                                        mediaContent,
                                        MediaContent.MediaType.LIVE,
                                        object : Resultproces4Abstract<Context, MDSToken>(getApplication()) {
                                            override fun onComplete(
                                                context: Context,
                                                mdsToken: MDSToken?
                                            ) {
                                                // Same construction as the VOD path, but with the
                                                // live URL resource, LIVE media type and the VAST
                                                // URL added.
                                                try {
                                                    val sources = ArrayList<String>()
                                                    val subtitles = ArrayList<Video.Subtitle>()

                                                    subtitles.add(
                                                        Video.Subtitle(
                                                            label = "label",
                                                            src = "src",
                                                            supports = false
                                                        )
                                                    )
                                                    if (mediaContent != null && mdsToken != null)
                                                        sources.add(
                                                            context.getString(
                                                                R.string.url_mds_live,
                                                                mediaContent.idMedia,
                                                                mdsToken.access_token
                                                            )
                                                        )
                                                    val video = Video(sources, subtitles)
                                                    video.setMedia(mediaContent!!.idMedia)
                                                    // A missing vastURL is stored as an empty string, so
                                                    // the Video never receives null there.
                                                    video.setvastURL(mediaContent!!.vastURL ?: "")
                                                    if (video.sources.isEmpty())
                                                        throw Exception("No links found")
                                                    _state.postValue(
                                                        State.SuccessLoading(
                                                            video
                                                        )
                                                    )
                                                } catch (e: Exception) {
                                                    _state.postValue(
                                                        State.FailedLoading(
                                                            e
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    )

                                }

                                // Only the live content loader maps an error status to a failure
                                // state; it keeps the superclass handling first and then posts
                                // FailedLoading with "No Media found".
                                override fun onCompleteError(context: Context, statuCode: Int) {
                                    super.onCompleteError(context, statuCode)
                                    _state.postValue(State.FailedLoading(Exception("No Media found")))
                                }
                            }
                        )
                }
            } catch (e: Exception) {
                // Catches exceptions thrown directly by the adapter calls while they are being
                // invoked; callback failures are handled by their own try blocks.
                _state.postValue(State.FailedLoading(e))
            }
        }

    }

    companion object {
        private const val TAG = "PlayerViewModel"
    }

    /**
     * Runs after the property initializers, so _state already holds Loading when the repository
     * list is fetched.
     */
    init {
        mMediaContents =
            MediaContentRepository.getInstance(application)
                .getmediaContentes()
    }
}
