/*
 * Plays one video: onCreateView asks PlayerViewModel to load it, and onViewCreated builds the
 * config, ExoPlayer, media session and controller labels before observing the load state. On
 * success a background thread fetches media info JSON for the stream's ids, then the main thread
 * runs displayVideo, which starts the collector, sets the media item (with ads only for unpaid
 * users), adds a progress-saving listener and plays from the saved episode position. Episode
 * progress goes to FirestoreAdapter from that listener and from onPlaying. onDestroyView releases
 * the listener, player, session, collector and ads loader.
 */
package cl.norveno.megago.fragments.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import cl.norveno.megago.BuildConfig
import cl.norveno.megago.R
import cl.norveno.megago.databinding.ContentExoControllerBinding
import cl.norveno.megago.databinding.FragmentPlayerBinding
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.models.Video
import cl.norveno.megago.player.IMGOCWListener
import cl.norveno.megago.player.IMGOPlayer
import cl.norveno.megago.player.MGOMDSPlayerCallback
import cl.norveno.megago.player.MGOMDSPlayerCollector
import cl.norveno.megago.player.MGOMDSPlayerConfig
import cl.norveno.megago.player.MGOMDSPlayerListener
import cl.norveno.megago.player.MediastreamPersistentCookieStore

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.CookieStore
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Executors

import kotlinx.parcelize.Parcelize

import org.json.JSONObject
import org.json.JSONTokener

/**
 * The fragment passes itself as this to MGOMDSPlayerCollector and MGOMDSPlayerListener, which
 * reach it through IMGOPlayer and IMGOCWListener.
 */
class PlayerFragment : Fragment(), IMGOPlayer, IMGOCWListener {

    /**
     * Set in onCreateView; binding asserts it is non-null, so binding may only be read after that
     * call.
     */
    private var _binding: FragmentPlayerBinding? = null
    private val binding get() = _binding!!

    /**
     * Binds the custom controller layout inside the player view; the !! throws if the layout has
     * no cl_exo_controller view. Each call creates a fresh binding object over the same views.
     */
    private fun getController(playerView: StyledPlayerView): ContentExoControllerBinding {
        return ContentExoControllerBinding.bind(
            playerView.findViewById<View>(R.id.cl_exo_controller)!!
        )
    }

    // Reads the view's private controller field to check whether it is shown.
    private fun isControllerVisible(playerView: StyledPlayerView): Boolean {
        // getDeclaredField searches only the fields declared by the runtime class itself and
        // throws NoSuchFieldException if it has no field named controller.
        val controllerField = playerView.javaClass.getDeclaredField("controller")
        // The field is private, so access must be enabled before get, or get throws
        // IllegalAccessException.
        controllerField.isAccessible = true
        val controller = controllerField.get(playerView) as StyledPlayerControlView

        return controller.isVisible
    }

    private var TAG: String = "PlayerFragment"
    private lateinit var ctx: Context
    /**
     * Chooses between the development and production hosts in initializeVideo.
     */
    private var isDEV = BuildConfig.DEBUG_URL
    /**
     * Set to true by initializeConfig when the paid-subscription preference is false; displayVideo
     * reads it to decide whether the media item carries an ads configuration.
     */
    private var basicUser = false

    // VIDEO PLAYER VARS
    private var msBandWidthMeter: BandwidthMeter? = null
    /**
     * Created by initializeConfig and handed to the collector and listener; the success branch of
     * the state observer writes the media id into it, so initializeVideo must run first.
     */
    private var config: MGOMDSPlayerConfig? = null
    private var msHandler: Handler? = null
    private val msCallbacks: MutableList<MGOMDSPlayerCallback> = ArrayList()
    /**
     * Built in initializeVideo, which runs in onViewCreated; onPause and every later use assume it
     * is already set.
     */
    private lateinit var player: ExoPlayer
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Created lazily by getAdsLoader, so it stays null when no media item with an ads
     * configuration has been set.
     */
    private var msAdsLoader: AdsLoader? = null
    private var cookieStore: CookieStore? = null

    /**
     * Parsed by navArgs from the fragment's arguments Bundle through
     * PlayerFragmentArgs.fromBundle.
     */
    val args: PlayerFragmentArgs by navArgs()
    private val viewModel: PlayerViewModel by viewModels()
    /**
     * VAST address from the loaded video; displayVideo replaces an empty value with the result of
     * createAdsUrl.
     */
    private var urlVast: String = ""
    /**
     * Ad preload timeout given to ImaAdsLoader, 10000 ms, i.e. 10 s.
     */
    private val adPreloadTimeoutMs = 10000L

    /**
     * Copied from args in onCreateView; it selects the config type, the ads URL values, the media
     * info path, the resume position and whether progress is saved.
     */
    private var videotypeArg: VideoType? = null

    var initPreparePlayerTimestamp: Date? = null

    private lateinit var mdsPlayerListnerTV: MGOMDSPlayerListener

    private var mediaInfo: JSONObject? = null
    /**
     * These ids are filled by getMediaInfoTask on a background thread and read by displayVideo
     * after it is posted to the main thread; a key missing from the JSON leaves the empty default.
     */
    private var accountID: String = ""
    private var mDSTRMUID: String = ""
    private var mDSTRMSID: String = ""
    private var mDSTRMPID: String = ""
    private var userId: String? = null
    /**
     * Created in displayVideo; onDestroyView stops its ping.
     */
    private var collector: MGOMDSPlayerCollector? = null
    /**
     * Set from the loaded video on success; it names the media info JSON file that
     * getMediaInfoTask requests.
     */
    private var mediaId: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayerBinding.inflate(inflater, container, false)

        // Loading starts before the view exists; the result arrives through viewModel.state, which
        // onViewCreated observes.
        viewModel.getVideo(requireContext(), args.videoType, args.id)
        // Stored here so initializeConfig, run later from onViewCreated, can map it to a config
        // type.
        videotypeArg = args.videoType

        return binding.root
    }

    private fun processSeriesResult(medias: List<MediaContent>) {
        TODO("Not yet implemented")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the observer: the success branch dereferences config, and displayVideo
        // uses the player, both created here.
        initializeVideo()

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PlayerViewModel.State.Loading -> {
                }
                is PlayerViewModel.State.FailedLoading -> {
                    Toast.makeText(requireContext(), state.error.message, Toast.LENGTH_LONG).show()
                    // A load failure shows the error message and leaves the screen.
                    findNavController().navigateUp()
                }
                is PlayerViewModel.State.SuccessLoading -> {
                    // mediaId and config.id are set before getMediaInfoTask, which builds its
                    // request URL from mediaId.
                    mediaId = state.video.getMedia()
                    urlVast = state.video.getvastURL()
                    config!!.id = mediaId
                    getMediaInfoTask(state.video)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only pauses; the player is not released here, so it keeps its item and position.
        player.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each release sits in its own try: an unassigned lateinit, if the view goes before
        // displayVideo ran, or a null collector or ads loader throws, and that must not skip the
        // releases after it.
        try {
            mdsPlayerListnerTV.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mediaSession.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            collector!!.stopCollectorPing()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            msAdsLoader!!.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true when the back press was used to hide a visible controller; false tells the
     * caller to handle the press itself.
     */
    fun onBackPressed(): Boolean {
        return if (isControllerVisible(binding.pvPlayer)) {
            binding.pvPlayer.hideController()

            Log.d(TAG, "onBackPressed true")
            true
        } else {
            Log.d(TAG, "onBackPressed false")
            false
        }
    }

    /**
     * Gives the media session a description of each timeline window, using the title from the
     * window's media item metadata.
     */
    private inner class PlayerFragmentQueueNavigator(
        mediaSession: MediaSessionCompat,
        val playerFragment: PlayerFragment
    ) :
        TimelineQueueNavigator(mediaSession) {

        /**
         * Reused Window that getWindow fills in place, so no object is allocated per call.
         */
        private val window = Timeline.Window()
        override fun getMediaDescription(
            player: Player,
            windowIndex: Int
        ): MediaDescriptionCompat {
            player.currentTimeline.getWindow(windowIndex, window)

            return MediaDescriptionCompat.Builder()
                .setTitle(window.mediaItem.mediaMetadata.title)

                .build()
        }
    }

    /**
     * Maps the navigation video type to the config type: Episode to EPISODE, Live to LIVE, Movie
     * to VOD.
     */
    private fun videoTypeEquivalence(videotype: VideoType?): MGOMDSPlayerConfig.VideoTypes {
        return when (videotype) {
            is VideoType.Episode -> MGOMDSPlayerConfig.VideoTypes.EPISODE
            is VideoType.Live -> MGOMDSPlayerConfig.VideoTypes.LIVE
            is VideoType.Movie -> MGOMDSPlayerConfig.VideoTypes.VOD
            null -> TODO()
        }
    }

    /**
     * Must run after ctx is assigned, because the subscription lookup below reads preferences
     * through ctx.
     */
    private fun initializeConfig() {
        config = MGOMDSPlayerConfig().apply {
            accountID = resources.getString(R.string.MDS_ACCCOUNTID)
            type = videoTypeEquivalence(videotypeArg)
            initPlayerOnFullScreenMode = true
            try {
                // A failed preference read leaves customerID empty instead of stopping setup.
                customerID = MegaGOPreferences.getInstance(requireContext()).preferences
                    .getString("prefProfileId", "")
            } catch (e: Exception) {
                customerID = ""
            }
            showDismissButton = true
            showControls = true
            castAvailable = true
            autoplay = true
        }

        // Defaults to false, so a user with no stored paid flag is treated as unpaid and gets ads.
        val nonSuscription =
            MegaGOPreferences.getInstance(ctx).preferences.getBoolean(
                "prefSubscriptionPaidOut",
                false
            )

        // Unpaid users get a fixed ad address in the config and basicUser set, which makes
        // displayVideo attach an ads configuration to the media item.
        if (nonSuscription == false) {
            config!!.adURL =
                "https://pubads.g.doubleclick.net/gampad/live/ads?iu=/YOUR_AD_NETWORK_CODE/tvchannel.example/senal-en-vivo/home/preroll&description_url=http%3A%2F%2Fwww.tvchannel.example%2Fsenal-en-vivo%2F&env=vp&impl=s&correlator=&tfcd=0&npa=0&gdfp_req=1&output=xml_vast2&sz=320x180|640x360|640x480&ciu_szs=970x90,1920x1100,1x1&nofb=1&unviewed_position_start=1&ad_type=audio_video&env=instream&cust_params=\$custom.kv\$"
            basicUser = true
        }
    }

    private fun initializeVideo() {

        // ctx is lateinit and is read by initializeConfig and getAdsLoader, so it is assigned
        // first.
        ctx = requireContext()
        initializeConfig()

        // Create Player
        val sourceFactory = DefaultMediaSourceFactory(ctx)
            .setLocalAdInsertionComponents(
                ::getAdsLoader,
                binding.pvPlayer
            )

        // The source factory receives getAdsLoader as the ads loader provider and the player view
        // as the ad view provider; DefaultMediaSourceFactory only calls the provider for media
        // items that have an ads configuration.
        player = ExoPlayer.Builder(ctx)
            .setMediaSourceFactory(sourceFactory)
            .build()

        mediaSession = MediaSessionCompat(ctx, "Player")
        mediaSession.isActive = true

        // The connector mirrors the player's state and transport controls into the media session,
        // and PlayerFragmentQueueNavigator describes its queue.
        val mediaSessionConnector = MediaSessionConnector(mediaSession)
        mediaSessionConnector.setPlayer(player)
        mediaSessionConnector.setQueueNavigator(
            PlayerFragmentQueueNavigator(
                mediaSession, this@PlayerFragment
            )
        )

        binding.pvPlayer.player = player

        // Set title
        (getController(binding.pvPlayer).tvExoTitle)
            .text = args.title
        (getController(binding.pvPlayer).tvExoSubtitle)
            .text = args.subtitle

        (getController(binding.pvPlayer).vodLogoControlBar).visibility = View.VISIBLE
        (getController(binding.pvPlayer).tvExoSubtitle).visibility = View.GONE
        // The seek bar moves 10000 ms, i.e. 10 s, per key press when it is scrubbed with keys or a
        // remote.
        getController(binding.pvPlayer).exoProgress.setKeyTimeIncrement(10000)

        // Records when player setup started.
        initPreparePlayerTimestamp = Date()

        userId = "${
            MegaGOPreferences.getInstance(requireContext()).preferences
                .getString("prefSubscriberId", null)
        }"

        // Shared with the collector created in displayVideo.
        msBandWidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
        // Supplies the cookies sent with the media info request.
        cookieStore = MediastreamPersistentCookieStore(requireContext())
        // Both hosts switch together; EMBED_HOST is the base of the media info URL built in
        // getMediaInfoTask.
        if (isDEV) {
            TRACK_HOST = TRACK_HOST_DEV
            EMBED_HOST = URL_DEV
        } else {
            TRACK_HOST = TRACK_HOST_PROD
            EMBED_HOST = URL_PROD
        }
    }

    /**
     * Builds a VAST tag when the loaded video has none: Episode uses its show's id and title, Live
     * and Movie their own. The title is percent-encoded by Uri.encode, e.g. "Mi Serie" becomes
     * "Mi%20Serie".
     */
    private fun createAdsUrl(): String {
        val (id, metadata) = when (videotypeArg) {
            is VideoType.Episode -> Pair(
                (videotypeArg as VideoType.Episode).tvShow.id,
                Uri.encode((videotypeArg as VideoType.Episode).tvShow.title)
            )
            is VideoType.Live -> Pair(
                (videotypeArg as VideoType.Live).id,
                Uri.encode((videotypeArg as VideoType.Live).title)
            )
            is VideoType.Movie -> Pair(
                (videotypeArg as VideoType.Movie).id,
                Uri.encode((videotypeArg as VideoType.Movie).title)
            )
            null -> TODO()
        }
        // %3D and %2C are the encoded = and , so the whole value stays a single query parameter;
        // e.g. id 42 yields ...id%3D42%2Ctipo....
        val videotypeArgCustParams = "seccion%3Dserie%2Cnivel%3Dinterior%2Cid%3D" +
            "$id%2Ctipo%3Dteleseries%" +
            "2Ckeywords%3D" +
            "$metadata"
        val url = "https://pubads.g.doubleclick.net/gampad/ads?" +
            "iu=/YOUR_AD_NETWORK_CODE/ott/series/vod/preroll" +
            "&description_url=https%3A%2F%2Fstreamapp.example%2Fserie%2F" +
            "$id" +
            "&tfcd=0" +
            "&npa=0" +
            "&sz=320x180%7C640x360%7C640x480" +
            "&gdfp_req=1" +
            "&output=vast" +
            "&unviewed_position_start=1" +
            "&ad_type=audio_video" +
            "&env=instream" +
            "&cust_params=" +
            videotypeArgCustParams
        return url
    }

    /**
     * Runs on the main thread after getMediaInfoTask, once the account and stream ids are known,
     * so the collector starts with them.
     */
    private fun displayVideo(video: Video) {
        (getController(binding.pvPlayer).vodLogoControlBar).visibility = View.VISIBLE
        (getController(binding.pvPlayer).tvExoSubtitle).visibility = View.VISIBLE
        (getController(binding.pvPlayer).exoSubtitle).visibility = View.VISIBLE


        // Main-looper handler shared by the collector and the listener.
        msHandler = Handler(Looper.getMainLooper())

        // Create Collector
        collector = MGOMDSPlayerCollector(
            config,
            msHandler,
            player,
            msBandWidthMeter,
            ctx, this
        )
        // Passes the ids from the media info JSON; any the request did not supply are still empty
        // strings.
        collector!!.initVars(accountID, mDSTRMSID, mDSTRMPID, mDSTRMUID)

        collector!!.startCollector()

        // true lets the player manage audio focus for this media playback.
        player.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build(),
            true
        )

        // Expects at least one source: the played URI is the first source's string followed by the
        // collector's start query string.
        val queryURL = collector!!.getStartQueryString(MGO_SMARTTV_ANDROID)
        Log.d(TAG, video.sources.firstOrNull().toString() + queryURL)

        var mediaItem: MediaItem

        // An empty VAST address from the video falls back to the one built from videotypeArg.
        if (urlVast == "") {
            urlVast = createAdsUrl()
        }

        // Only unpaid users get an ads configuration; its presence makes the media source factory
        // call getAdsLoader and wrap the content with IMA ads.
        if (basicUser) {
            mediaItem = MediaItem.Builder()
                .setAdsConfiguration(
                    MediaItem.AdsConfiguration.Builder(
                        Uri.parse(
                            urlVast
                        )
                    ).build()
                )
                .setUri(
                    Uri.parse(
                        video.sources.firstOrNull().toString() + queryURL
                    )
                )
                .build()
        } else {
            mediaItem = MediaItem.Builder()
                .setUri(
                    Uri.parse(
                        video.sources.firstOrNull().toString() + queryURL
                    )
                )
                .build()
        }
        // Replaces any earlier item, so the player holds just this one.
        player.setMediaItem(mediaItem)

        // PLAYER LISTENER
        mdsPlayerListnerTV = object : MGOMDSPlayerListener(
            this, config, player, collector,
            msHandler, msCallbacks, null, ctx
        ) {
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                super.onPlayWhenReadyChanged(playWhenReady, reason)
                // Progress is stored only while playback is requested, no ad plays and the duration is known.
                // ExoPlayer reports an unknown duration as C.TIME_UNSET, which is negative.
                if (playWhenReady == true && player.duration > 0 && !player.isPlayingAd) {
                    val tvShowId: String?
                    val episodeId: String
                    val progressLevel: Float
                    when (videotypeArg) {
                        is VideoType.Episode -> {
                            tvShowId = (videotypeArg as VideoType.Episode).tvShow.id
                            episodeId = (videotypeArg as VideoType.Episode).id
                            progressLevel = player.currentPosition.toFloat()
                            // Keyed by show id and episode id, with position and duration in ms as
                            // floats, e.g. 90000f of 1800000f.
                            FirestoreAdapter.getInstance().setPosition(
                                this@PlayerFragment.context,
                                tvShowId,
                                episodeId,
                                progressLevel,
                                player.duration.toFloat()
                            )
                            Log.d(TAG, "CW Position in onPlayWhenReadyChanged: " + player.currentPosition.toFloat())
                        }
                        is VideoType.Live -> {
                        }
                        is VideoType.Movie -> {
                        }
                        null -> {
                        }
                    }
                }
            }

            // Every playback state change with a known duration and no ad playing stores the
            // episode position. Live and Movie store nothing.
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                if (player.duration <= 0 || player.isPlayingAd) return
                var tvShowId: String?
                var episodeId: String?
                var progressLevel: Float
                when (videotypeArg) {
                    is VideoType.Episode -> {
                        tvShowId = (videotypeArg as VideoType.Episode).tvShow.id
                        episodeId = (videotypeArg as VideoType.Episode).id
                        progressLevel = player.currentPosition.toFloat()
                        FirestoreAdapter.getInstance().setPosition(
                            this@PlayerFragment.context,
                            tvShowId,
                            episodeId,
                            progressLevel,
                            player.duration.toFloat()
                        )
                        Log.d(TAG, "CW Position in onPlaybackStateChanged: " + player.currentPosition.toFloat())
                    }
                    is VideoType.Live -> {
                    }
                    is VideoType.Movie -> {
                    }
                    null -> {
                    }
                }
            }
        }

        // Registered before prepare so the listener sees the first state changes.
        player.addListener(mdsPlayerListnerTV)
        // An episode resumes from the position in its navigation argument; other types start at 0.
        if (videotypeArg is VideoType.Episode) {
            player.seekTo((videotypeArg as VideoType.Episode).position)
        } else {
            player.seekTo(0)
        }
        player.prepare()
        player.play()


    }

    /**
     * Fetches on a new single-thread executor, then posts displayVideo to the main thread whether
     * or not the fetch succeeded.
     */
    private fun getMediaInfoTask(video: Video) {
        val taskService = Executors.newSingleThreadExecutor()
        val handler = Handler(Looper.getMainLooper())
        taskService.execute(Runnable {
            var mediaInfoURL_SUFFIX = "video"
            // Live streams use the live-stream path, every other type the video path; e.g. a Live
            // with mediaId abc requests EMBED_HOST/live-stream/abc.json.
            when (videotypeArg) {
                is VideoType.Episode -> mediaInfoURL_SUFFIX = "video"
                is VideoType.Live -> mediaInfoURL_SUFFIX = "live-stream"
                is VideoType.Movie -> mediaInfoURL_SUFFIX = "video"
                null -> mediaInfoURL_SUFFIX = "video"
            }
            val url = "$EMBED_HOST/$mediaInfoURL_SUFFIX/$mediaId.json"
            try {
                val connection =
                    URL(url).openConnection() as HttpURLConnection
                // The stored cookies are joined with ";" into one Cookie header.
                val cookies = cookieStore!!.cookies
                // 30000 ms, i.e. 30 s, for connecting and for reading.
                connection.connectTimeout = 30000
                connection.readTimeout = 30000
                connection.setRequestProperty(
                    "Cookie",
                    TextUtils.join(";", cookies)
                )
                val `in` =
                    BufferedReader(InputStreamReader(connection.inputStream))
                var inputLine: String? = ""
                var resultString = ""
                // Lines are joined without separators, which still leaves valid JSON parseable.
                while (`in`.readLine().also { inputLine = it } != null) {
                    resultString += inputLine
                }
                // A body whose top-level value is not an object fails this cast and lands in the
                // catch.
                mediaInfo = JSONTokener(resultString).nextValue() as JSONObject
                // Each id is copied only if present, so a partial response leaves the other ids at
                // their previous values.
                if (mediaInfo!!.has("account")) {
                    accountID =
                        mediaInfo!!.getString("account")
                }
                if (mediaInfo!!.has("MDSTRMUID")) {
                    mDSTRMUID =
                        mediaInfo!!.getString("MDSTRMUID")
                }
                if (mediaInfo!!.has("MDSTRMSID")) {
                    mDSTRMSID =
                        mediaInfo!!.getString("MDSTRMSID")
                }
                if (mediaInfo!!.has("MDSTRMPID")) {
                    mDSTRMPID =
                        mediaInfo!!.getString("MDSTRMPID")
                }
            } catch (e: Exception) {
                // Errors are only logged; playback still starts below with whatever ids were set.
                Log.e(TAG, "Exception", e)
            }
            // displayVideo touches views and the player, so it runs on the main looper, not on the
            // executor thread.
            handler.post {
                Log.d(TAG, "getMediaInfoTask -> Completed")
                displayVideo(video)
                Log.d(TAG, "displayVideo -> Completed")
            }
        })
    }

    /**
     * A null context counts as no network.
     */
    override fun isNetworkAvailable(context: Context?): Boolean {
        if (context == null) return false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 29 the active network must use a cellular, Wi-Fi or Ethernet transport; any
        // other transport alone gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?: return false
            return when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            // Before API 29 the NetworkInfo connection state decides.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            return activeNetworkInfo.isConnected
        }
    }

    override fun addPlayerCallback(callback: MGOMDSPlayerCallback) {
        TODO("Not yet implemented")
    }

    override fun play() {
        TODO("Not yet implemented")
    }

    override fun pause() {
        TODO("Not yet implemented")
    }

    override fun seekTo(position: Long) {
        TODO("Not yet implemented")
    }

    override fun reloadPlayer(config: MGOMDSPlayerConfig?) {
        TODO("Not yet implemented")
    }

    override fun getHeight(): Int {
        TODO("Not yet implemented")
    }

    override fun getCurrentPosition(): Long {
        TODO("Not yet implemented")
    }

    override fun getMsPlayer(): ExoPlayer {
        TODO("Not yet implemented")
    }

    override fun getDuration(): Long {
        TODO("Not yet implemented")
    }

    override fun getResolution(): String {
        TODO("Not yet implemented")
    }

    override fun enterFullscreen() {
        TODO("Not yet implemented")
    }

    override fun exitFullscreen() {
        TODO("Not yet implemented")
    }

    override fun playNext() {
        // displayVideo sets a single media item, so there is no next item and ExoPlayer ignores
        // this call.
        player.seekToNextMediaItem()
    }

    override fun playPrev() {
        TODO("Not yet implemented")
    }

    override fun showDaiClickerView(show: Boolean?) {
        TODO("Not yet implemented")
    }

    override fun getCurrentHandler(): Handler? {
        TODO("Not yet implemented")
    }

    /**
     * Saves progress for episodes only; the isDetached check skips the write once the fragment has
     * left its activity, and exceptions from the write are logged, not thrown.
     */
    override fun onPlaying(position: Long, duration: Long) {
        if (!isDetached) {
            try {
                var tvShowId: String?
                var episodeId: String?
                when (videotypeArg) {
                    is VideoType.Episode -> {
                        tvShowId = (videotypeArg as VideoType.Episode).tvShow.id
                        episodeId = (videotypeArg as VideoType.Episode).id
                        FirestoreAdapter.getInstance().setPosition(
                            context,
                            tvShowId,
                            episodeId, position.toFloat(), duration.toFloat()
                        )
                    }
                    is VideoType.Live -> {}
                    is VideoType.Movie -> {}
                    null -> {}
                }
            } catch (e: Exception) {
                Log.e(TAG, "Exception", e)
            }
        }
    }

    /**
     * Provider handed to the media source factory; it ignores the ads configuration and returns
     * one shared loader, binding it to the current player on each call.
     */
    private fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        // The ads loader is created once and reused for later playbacks.

        if (msAdsLoader == null) {
            msAdsLoader = ImaAdsLoader.Builder(ctx)
                .setAdEventListener { adEvent ->
                    when (adEvent.type) {
                        // Each IMA event goes to the listener's matching callback; the lambdas
                        // read the lateinit listener only when events arrive, and displayVideo
                        // assigns it before prepare starts ad loading.
                        AdEvent.AdEventType.LOADED -> mdsPlayerListnerTV.callOnAdLoaded()
                        AdEvent.AdEventType.STARTED -> mdsPlayerListnerTV.callOnAdStarted()
                        AdEvent.AdEventType.PAUSED -> mdsPlayerListnerTV.callOnAdPaused()
                        AdEvent.AdEventType.RESUMED -> mdsPlayerListnerTV.callOnAdResumed()
                        AdEvent.AdEventType.COMPLETED -> mdsPlayerListnerTV.callOnAdCompleted()
                        AdEvent.AdEventType.AD_BUFFERING -> mdsPlayerListnerTV.callOnAdBuffering()
                        else -> {}
                    }
                }
                .setAdErrorListener {
                    // Every ad error is forwarded the same way.
                    mdsPlayerListnerTV.callOnAdError()
                }
                .setAdPreloadTimeoutMs(adPreloadTimeoutMs)
                .build()
        }

        // The loader needs the player before ad playback can use it.
        msAdsLoader!!.setPlayer(player)
        return msAdsLoader
    }

    /**
     * These initializers run when the fragment is constructed, so the values exist before
     * initializeVideo picks between them, even though they are declared later.
     */
    private val TRACK_HOST_PROD = "https://metrics.mdstrm.com/inbound/v1/event/register/"
    private val TRACK_HOST_DEV =
        "https://inbound-metrics-dot-dev-platform-241316.appspot.com/inbound/v1/event/register/"
    private var TRACK_HOST = ""
    private var EMBED_HOST = ""
    private var URL_DEV = "https://develop.mdstrm.com"
    private var URL_PROD = "https://mdstrm.com"

    /**
     * Parcelable so a value can travel as a navigation argument in a Bundle; the case chosen sets
     * the config type, ads values, media info path and progress saving.
     */
    sealed class VideoType : Parcelable {
        /**
         * position is the resume point in ms given to seekTo; tvShow.id and id key the saved
         * progress.
         */
        @Parcelize
        data class Episode(
            val id: String,
            val number: Int,
            val title: String,
            val poster: String?,
            val tvShow: TvShow,
            val season: Season,
            val duration: Long,
            val position: Long
        ) : VideoType() {
            @Parcelize
            data class TvShow(
                val id: String,
                val title: String,
                val poster: String?,
                val banner: String?
            ) : Parcelable

            @Parcelize
            data class Season(val number: Int, val title: String) : Parcelable
        }


        @Parcelize
        data class Movie(
            val id: String,
            val title: String,
            val releaseDate: String,
            val poster: String
        ) : VideoType()

        @Parcelize
        data class Live(
            val id: String,
            val title: String,
            val releaseDate: String,
            val poster: String
        ) : VideoType()
    }

}
/**
 * Client tag passed to the collector when building the start query string.
 */
private const val MGO_SMARTTV_ANDROID: String = "mgo-smarttv-android"
