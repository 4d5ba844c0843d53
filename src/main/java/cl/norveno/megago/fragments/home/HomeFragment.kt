/*
 * Builds the TV home screen from the playlists that HomeViewModel publishes. On each playlist
 * emission it fetches the CW list through FirestoreAdapter.getCW, resolves the first series of
 * each highlighted playlist through OttApiAdapter, refills the CW playlist from the CW list, and
 * converts all playlists into Category rows. displayHome then splits the rows between two
 * adapters: tvAdapterStatic gets the single "Featured" swiper row for vgvStaticHome, and tvAdapter
 * gets every other non-empty row for vgvHome. updateVgs fills the top detail area and background
 * for a given item and records it so onResume can replay it; resetLastContent drops that record.
 */
package cl.norveno.megago.fragments.home

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.application.MegaGOTVApplication
import cl.norveno.megago.databinding.FragmentHomeBinding
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.model.ott.MediaContentNext
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.model.ott.SerieSeasons
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Episode
import cl.norveno.megago.models.EpisodeCW
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.oauth2.TokenManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Keeps one view binding per fragment instance and shares it across all callbacks, so every
 * asynchronous callback below reads the views through binding rather than through captured
 * references.
 */
class HomeFragment : Fragment() {


    /**
     * Assigned only in onCreateView when still null and never cleared here, so a recreated view
     * reuses the binding and views inflated the first time.
     */
    private var _binding: FragmentHomeBinding? = null

    /**
     * The !! makes any access before onCreateView throw a NullPointerException, so callers must
     * run only while the view exists.
     */
    val binding: FragmentHomeBinding get() = _binding!!
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, which
     * is why onViewCreated and its callbacks are the first users.
     */
    private lateinit var megaGOTVApplication: MegaGOTVApplication

    /**
     * Holds at most one Category, the first "Featured" row, typed CATEGORY_SWIPER by displayHome
     * and shown in vgvStaticHome.
     */
    private val tvAdapterStatic = TVAdapter()
    /**
     * Holds every non-Featured, non-empty Category row shown in vgvHome; displayHome clears and
     * refills it on each emission.
     */
    private val tvAdapter = TVAdapter()

    /**
     * While true, a new playlist emission is ignored by the observer; it is raised just before the
     * CW playlist is rebuilt and lowered afterwards, including after an exception in the callback.
     */
    private var cwInExcution = false

    /**
     * Last content passed to updateVgs, replayed by onResume so the detail area shows the same
     * item after the fragment returns.
     */
    private var lastContent:Any? = null
    /**
     * Last visibility passed to updateVgs; -1 means nothing is recorded, in which case onResume
     * focuses the swiper grid instead of vgvHome.
     */
    private var lastVisible = -1
    /**
     * Used only in log messages; it grows once per handled emission and once per non-null
     * defineMediaBySerie result, so its value mixes both counts.
     */
    var loadSerieCount = 0
    /**
     * Set only when defineMediaBySerie returns a non-null result; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediacontentToPlay: MediaContent
    var TAG = "HomeFragment"

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the returned root
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        if (_binding == null)
            _binding = FragmentHomeBinding.inflate(inflater, container, false)

        // The cast throws ClassCastException if the application class is anything other than
        // MegaGOTVApplication; the shared lists and series are stored there.
        megaGOTVApplication = requireActivity().applicationContext as MegaGOTVApplication

        return binding.root
    }


    /**
     * Wires the grids and focus handling first, then subscribes to the playlists, so data arriving
     * later always finds adapters already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading overlay stays up until the playlists are turned into rows or a step fails.
        binding.isLoading.root.visibility = View.VISIBLE
        // Adapters and spacing must be set before displayHome runs, otherwise its
        // notifyDataSetChanged calls would reach grids with no adapter.
        initializeHome()

        // When the header area itself gains focus it hands focus on, to the swiper grid if it is
        // showing and otherwise to the category grid.
        binding.linearTop.setOnFocusChangeListener  { _, hasFocus ->
            if (hasFocus) {
                if (binding.vgvStaticHome.visibility == View.VISIBLE) binding.vgvStaticHome.requestFocus()
                else binding.vgvHome.requestFocus()
            }
        }

        // Scoped to this fragment, so the same HomeViewModel and its playlist data are reused when
        // the view is recreated.
        val viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        binding.isLoading.root.visibility = View.VISIBLE
        // The observer is tied to the view's lifecycle, so it goes away with the view. The
        // isAdded/activity check below stays for callbacks that arrive later. If playLists is
        // null, no observer is registered.
        viewModel.getPlayLists()?.observe(viewLifecycleOwner) { playLists ->
            Log.d(TAG, "viewModel.getPlayLists()?.observe.onChange")
            // Skips the emission while a CW rebuild is running or the fragment is detached,
            // because the callbacks below need context, activity and string resources.
            if (!cwInExcution && isAdded && activity != null) {
                // The pre-increment means the first handled emission logs 1.
                Log.d(TAG, "loadSerieCount: ${++loadSerieCount}")

                // Cargar serie
                FirestoreAdapter.getInstance().getCW(context) { _, cwList ->
                    try {

                            // CW_FEATURED; a highlighted playlist without content is skipped.
                            playLists?.filter { it.isHighlighted && !it.content.isNullOrEmpty() }?.forEach { playlistTmp ->
                                OttApiAdapter.loadSerie(
                                    context,
                                    playlistTmp.content[0].id,
                                    0,
                                    object : Resultproces4Abstract<Context, SerieSeasons?>(
                                        activity
                                    ) {
                                        // Stores the loaded series on the application before
                                        // asking for its playable media, so other screens can read
                                        // the same series object.
                                        override fun onComplete(context1: Context, serie: SerieSeasons?) {
                                            try {
                                                (context1.applicationContext as MegaGOTVApplication).serie =
                                                    serie

                                                // Index 0 asks for media of the series' first entry;
                                                // the result comes back through the nested callback
                                                // below.
                                                OttApiAdapter.defineMediaBySerie(
                                                    context1,
                                                    serie!!,
                                                    0,
                                                    object :
                                                        Resultproces4Abstract<Context, MediaContentNext?>(
                                                            context1
                                                        ) {
                                                        override fun onComplete(
                                                            context: Context,
                                                            mediaContentNext: MediaContentNext?
                                                        ) {
                                                            // A null result leaves the overlay as it is; only a
                                                            // real media result records mediacontentToPlay and
                                                            // hides it.
                                                            if (mediaContentNext != null) {
                                                                Log.d(
                                                                    TAG,
                                                                    "defineMediaBySerie: ${++loadSerieCount}"
                                                                )
                                                                mediacontentToPlay =
                                                                    mediaContentNext.mediaContent
                                                                binding.isLoading.root.visibility =
                                                                    View.INVISIBLE
                                                            }
                                                        }

                                                        // This and the three failure callbacks below keep
                                                        // the base class handling through super and then
                                                        // hide the overlay, so it does not stay on screen
                                                        // after a failed request.
                                                        override fun onCompleteError(
                                                            context: Context,
                                                            statuCode: Int
                                                        ) {
                                                            super.onCompleteError(context, statuCode)
                                                            binding.isLoading.root.visibility = View.INVISIBLE
                                                        }

                                                        override fun onCallFailure(
                                                            context: Context,
                                                            t: Throwable?
                                                        ) {
                                                            super.onCallFailure(context, t)
                                                            binding.isLoading.root.visibility = View.INVISIBLE
                                                        }

                                                        override fun onProcessError(
                                                            context: Context,
                                                            t: Throwable?
                                                        ) {
                                                            super.onProcessError(context, t)
                                                            binding.isLoading.root.visibility = View.INVISIBLE
                                                        }

                                                        override fun onUnAuthenticated(
                                                            context: Context
                                                        ) {
                                                            super.onUnAuthenticated(context)
                                                            binding.isLoading.root.visibility = View.INVISIBLE
                                                        }
                                                    })
                                            } catch (e: Exception) {
                                                // An exception thrown while storing the series or
                                                // starting the media request is printed and only
                                                // hides the overlay; the other highlighted playlists
                                                // go on loading.
                                                e.printStackTrace()
                                                binding.isLoading.root.visibility = View.INVISIBLE
                                            }
                                        }
                                    })
                            }


                        // CW
                        if (cwList != null) {
                            // The CW rebuild only runs when the CW lookup returned a list; with
                            // null, the playlists keep the contents they came with.
                            Log.d(TAG, "cwList.size: ${cwList.size}")
                            // Blocks new emissions until the CW playlist has been rewritten, so a
                            // second emission cannot interleave with the in-place edit below.
                            cwInExcution = true
                            megaGOTVApplication.cwList = cwList
                            // Matches the CW playlist by title, ignoring case, against the same
                            // string resource that processSeriesResult and displayHome compare
                            // with.
                            playLists?.filter {
                                it.title.equals(getString(R.string.LIST_TYPE_CONTINUAR_VIENDO_TO_CHANGE), true)
                            }?.forEach { playListLocal ->
                                binding.isLoading.root.visibility = View.VISIBLE
                                // This is the playlist's own content list, edited in place, so the
                                // PlayList later passed to processSeriesResult already holds the
                                // CW entries.
                                val mediaList = playListLocal.content
                                val serieIdList = mutableListOf<String>()
                                // Clearing first means the playlist shows exactly the CW list, not
                                // a merge of the server contents and the CW list.
                                mediaList.clear()
                                // Keep only the first entry of each series
                                for (vod in cwList) {
                                    // Series ids are compared as strings; for serieIds 7, 7, 9 in
                                    // that order, two entries are added, the first item of series
                                    // 7 and the item of series 9, and every null serieId collapses
                                    // to one "null" key.
                                    if (!serieIdList.contains(vod.serieId.toString())) {
                                        serieIdList.add(vod.serieId.toString())
                                        // Only id, position and duration are carried over from
                                        // each CW entry; the later VOD mapping builds EpisodeCW
                                        // items from these fields.
                                        mediaList.add(
                                            MediaContent(
                                                vod.id,
                                                vod.position,
                                                vod.duration,
                                            )
                                        )
                                    }
                                }
                                // Hidden after each matching playlist, so several matches still
                                // end with the overlay hidden.
                                binding.isLoading.root.visibility = View.INVISIBLE
                            }
                            cwInExcution = false
                        }

                        // playlist
                        if (this.isAdded && activity != null) {
                            // HOME
                            if (TokenManager.isValidToken(requireContext()) && playLists != null) {
                                // Keeps the full playlist list, with the CW playlist already
                                // rewritten, on the application for other screens.
                                megaGOTVApplication.cwLocalList = playLists
                                binding.isLoading.root.visibility = View.VISIBLE
                                // processSeriesResult turns playlists into rows and also sets the
                                // hero background, then displayHome loads both grids from those
                                // rows.
                                displayHome(processSeriesResult(playLists))
                                binding.isLoading.root.visibility = View.GONE
                            }
                        } else Log.d(TAG, "not display playlist")
                    } catch (e: Exception) {
                        // Any exception in this callback is logged and the overlay hidden, so a
                        // bad playlist does not crash the screen.
                        Log.e(TAG, "Error in loadPlaylist: ", e)
                        binding.isLoading.root.visibility = View.INVISIBLE
                    }
                    // Runs after the try on both paths, so the flag is always lowered once this
                    // callback returns.
                    cwInExcution = false


                }
            }
        }

    }

    /**
     * Restores the detail area and focus the user left: with a recorded item the header is
     * refilled and vgvHome focused, otherwise focus goes to the swiper grid.
     */
    override fun onResume() {
        super.onResume()
        if (lastVisible != -1) {
            lastContent?.also {
                // Replays updateVgs with the recorded pair, which records the same pair again.
                updateVgs(lastVisible, it)
            }
            binding.vgvHome.requestFocus()
        } else
            binding.vgvStaticHome.requestFocus()
    }


    /**
     * Converts playlists into Category rows in their original order, highlighted ones as
     * "Featured" rows and the rest under their own title; it returns an empty list when the
     * fragment is detached or the input is null.
     */
    private fun processSeriesResult(playlist:List<PlayList?>?): List<Category> {

        val playLists: MutableList<Category> = ArrayList()
        if (this.isAdded && activity != null && playlist != null) {
            try {
                for (playListLocal in playlist) {
                    // Null entries are skipped, so the output can have fewer rows than the input.
                    if (playListLocal == null) continue
                    // A highlighted playlist both sets the home background and becomes a
                    // "Featured" row; displayHome later shows only the first such row.
                    if (playListLocal.isHighlighted) {
                        // Each playlist has its own try, so one that throws, for example with
                        // empty content making content[0] fail, is logged and left out while the
                        // others are still converted.
                        try {
                            // HERO
                            updateBackground(playListLocal.content[0]?.imagesTV?.hero
                                ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-hero.jpg")

                            // The row name "Featured" is the key displayHome uses to route a row
                            // to the swiper; two highlighted playlists yield two such rows and
                            // only the first is shown.
                            playLists.add(
                                Category("Featured", playListLocal.content.map {
                                    // LIVE playlists produce Live items and all other types TvShow
                                    // items; each image falls back to a fixed default address when
                                    // imagesTV or that image is null.
                                    return@map if (playListLocal.type == PlayList.TypeEnum.LIVE) {
                                        Live(
                                            it.id,
                                            it.title,
                                            it.resume,
                                            it.datePublishing,
                                            1,
                                            null,
                                            null,
                                            1.0,
                                            it.imagesTV?.poster
                                                ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                            it.imagesTV?.hero
                                                ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                            it.imagesTV?.logo
                                                ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-logo.png",
                                            ArrayList(),
                                            ArrayList(),
                                            ArrayList(),
                                            emptyList(),
                                            it.pay
                                        )
                                    } else {
                                        // The TvShow built here differs from the one for ordinary
                                        // rows only in its last argument, 0 instead of 1.
                                        TvShow(
                                            it.id,
                                            it.title,
                                            it.resume,
                                            it.datePublishing,
                                            1,
                                            null,
                                            null,
                                            1.0,
                                            it.imagesTV?.poster
                                                ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                            it.imagesTV?.hero
                                                ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                            it.imagesTV?.logo
                                                ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-logo.png",
                                            emptyList(),
                                            ArrayList(),
                                            ArrayList(),
                                            ArrayList(),
                                            emptyList(),
                                            it.pay,
                                            null,
                                            null,
                                            0
                                        )
                                    }
                                })
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Log.e(TAG, "Error in processSeriesResult: ", e)
                        }
                    } else {
                        try {
                            if (playListLocal.title.equals(
                                    getString(R.string.LIST_TYPE_CONTINUAR_VIENDO_TO_CHANGE),
                                    true
                                )
                            )
                                // Records the CW playlist on the application whenever its title
                                // matches, ignoring case, and still converts it into a row like
                                // any other.
                                megaGOTVApplication.cwPlayList = playListLocal

                            // Non-highlighted rows keep the playlist title as the row name, which
                            // is how displayHome later recognises the CW row.
                            playLists.add(
                                Category(
                                    playListLocal.title,
                                    playListLocal.content.map { content ->
                                        when (playListLocal.type) {
                                            // Because this when yields a value, Kotlin requires it
                                            // to cover every TypeEnum constant and null, so a new
                                            // constant needs its own branch here.
                                            PlayList.TypeEnum.LIVE -> Live(
                                                content.id,
                                                content.title,
                                                content.resume,
                                                content.datePublishing,
                                                1,
                                                null,
                                                null,
                                                1.0,
                                                content.imagesTV?.poster
                                                    ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                                content.imagesTV?.hero
                                                    ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                                content.imagesTV?.logo
                                                    ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-logo.png",
                                                ArrayList(),
                                                ArrayList(),
                                                ArrayList(),
                                                emptyList(),
                                                content.pay
                                            )

                                            // VOD content becomes EpisodeCW items carrying only
                                            // id, duration and position, the fields the CW rebuild
                                            // filled in from the CW list.
                                            PlayList.TypeEnum.VOD -> EpisodeCW(
                                                content.id,
                                                0,
                                                "",
                                                "",
                                                "",
                                                null,
                                                null,
                                                false,
                                                content.durationInMilliseconds,
                                                content.positionInMilliseconds,
                                                1
                                            )

                                            // A null type is treated like SERIE and produces a
                                            // TvShow.
                                            PlayList.TypeEnum.SERIE, null -> TvShow(
                                                content.id,
                                                content.title,
                                                content.resume,
                                                content.datePublishing,
                                                1,
                                                null,
                                                null,
                                                1.0,
                                                content.imagesTV?.poster
                                                    ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-thumbnail.jpg",
                                                content.imagesTV?.hero
                                                    ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-hero.jpg",
                                                content.imagesTV?.logo
                                                    ?: "https://img.ott-cdn.example/ott/placeholders-imgs/placeholder-logo.png",
                                                emptyList(),
                                                ArrayList(),
                                                ArrayList(),
                                                ArrayList(),
                                                emptyList(),
                                                content.pay,
                                                null,
                                                null,
                                                1
                                            )
                                        }
                                    }
                                )
                            )
                        } catch (e: Exception) {
                            // A failure for one ordinary playlist is logged and that row is left
                            // out; the loop continues with the next playlist.
                            e.printStackTrace()
                            Log.e(TAG, "Error in processSeriesResult: ", e)
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches anything thrown outside the per-playlist blocks, keeping the rows built
                // so far.
                e.printStackTrace()
                Log.e(TAG, "Error in processSeriesResult: ", e)
            }
        }
        // Returned even when empty, in which case displayHome leaves both grids empty.
        return playLists
    }

    /**
     * Loads the image into the main background and shows it while hiding the CW background, so
     * only one of the two backgrounds is visible at a time.
     */
    fun updateBackground(uri: String?) {

        // The isAdded check keeps requireContext from throwing when a late callback arrives after
        // detach.
        if (this.isAdded) {
            Glide.with(requireContext())
                .load(uri)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(binding.ivHomeBackground)
            binding.ivHomeBackground.visibility = View.VISIBLE
            binding.ivHomeBackgroundCw.visibility = View.INVISIBLE
        }
    }

    /**
     * Mirror of updateBackground for the CW background view: it shows ivHomeBackgroundCw and hides
     * the main background.
     */
    fun updateBackgroundCW(uri: String?) {

        if (this.isAdded) {
            Glide.with(requireContext())
                .load(uri)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                )
                .into(binding.ivHomeBackgroundCw)
            binding.ivHomeBackground.visibility = View.INVISIBLE
            binding.ivHomeBackgroundCw.visibility = View.VISIBLE
        }
    }


    /**
     * Sets layout options on both grids and attaches their adapters; must run before any data
     * arrives.
     */
    private fun initializeHome() {
        // Places the focused row 35 percent of the way along the grid rather than at its edge.
        binding.vgvHome.windowAlignmentOffsetPercent = 35f
        binding.vgvHome.adapter = tvAdapter
        // Grids use twice the home_spacing dimension between rows, while displayHome gives each
        // row single spacing between its items.
        binding.vgvHome.setItemSpacing(binding.vgvHome.resources.getDimension(R.dimen.home_spacing).toInt() * 2)

        binding.vgvStaticHome.adapter = tvAdapterStatic
        binding.vgvStaticHome.setItemSpacing(binding.vgvStaticHome.resources.getDimension(R.dimen.home_spacing).toInt() * 2)

    }

    /**
     * Rebuilds both adapters from scratch: every non-Featured, non-empty row goes to tvAdapter
     * with item types set per class, and the first Featured row goes to tvAdapterStatic.
     */
    private fun displayHome(categories: List<Category>) {
        // CATEGORY ITEMS
        tvAdapter.items.also { mutableListOfCategories ->
            mutableListOfCategories.clear()

            // Empty rows are dropped here, so a playlist with no content never appears in the
            // category grid.
            categories.filter { category -> category.name != "Featured" && category.list.isNotEmpty() }
                .forEach { category ->
                    if (!category.name.equals(getString(R.string.LIST_TYPE_CONTINUAR_VIENDO_TO_CHANGE), true))
                        // Items in ordinary rows get a type by class; because the when has no
                        // else, items of other classes, such as EpisodeCW, keep whatever itemType
                        // they already had.
                        category.list.forEach {
                            when (it) {
                                is Movie -> it.itemType = TVAdapter.Type.MOVIE_ITEM
                                is TvShow -> it.itemType = TVAdapter.Type.TV_SHOW_ITEM
                                is Live -> it.itemType = TVAdapter.Type.LIVE_ITEM
                            }
                        }
                    else
                        category.list.forEach {
                            // In the CW row, Episode and EpisodeCW both map to the episode
                            // continue-watching type, so the adapter draws them the same way.
                            when (it) {
                                is Movie -> it.itemType = TVAdapter.Type.MOVIE_CONTINUE_WATCHING_ITEM
                                is Episode -> it.itemType = TVAdapter.Type.EPISODE_CONTINUE_WATCHING_ITEM
                                is EpisodeCW -> it.itemType = TVAdapter.Type.EPISODE_CONTINUE_WATCHING_ITEM
                                is Live -> it.itemType = TVAdapter.Type.LIVE_CONTINUE_WATCHING_ITEM
                            }
                        }

                    // Each row reads the dimension again, so all rows share the same item spacing.
                    category.itemSpacing = resources.getDimension(R.dimen.home_spacing).toInt()
                    // Marks the row itself as a category item so the adapter renders it as a row
                    // holding its list.
                    category.itemType = TVAdapter.Type.CATEGORY_ITEM
                    mutableListOfCategories.add(category)
                }
        }
        // A full refresh, since the list was cleared and refilled rather than edited item by item.
        tvAdapter.notifyDataSetChanged()

        // SWIPER ITEM
        tvAdapterStatic.items.also { mutableListOfCategories ->
            mutableListOfCategories.clear()

            // Only the first Featured row is used; if there is none, the swiper adapter is left
            // empty.
            categories.firstOrNull { category -> category.name == "Featured" }
                ?.also { category ->
                    category.itemType = TVAdapter.Type.CATEGORY_SWIPER
                    mutableListOfCategories.add(category)

                }
        }
        // Refreshes the swiper even when it became empty, so an old Featured row does not linger.
        tvAdapterStatic.notifyDataSetChanged()


    }

    // Update the logo
    private fun updateLogo(logo: String?) {

        // dontTransform keeps the logo at its own proportions instead of cropping it like the
        // backgrounds.
        val options = RequestOptions()
            .dontTransform()
            .format(DecodeFormat.PREFER_ARGB_8888)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)


        Glide
            .with(requireContext())
            .load(logo)
            .apply(options)
            .into(binding.ivCategoryLogo)

    }

    /**
     * Called with View.INVISIBLE and an item, it hides the swiper, shows the header and fills it
     * from that item; any other value only asks switchVisible to bring the swiper back. Both cases
     * record the pair for onResume.
     */
    fun updateVgs(visible: Int, content: Any) {

        if (visible == View.INVISIBLE) {
            this.switchVisible(visible)

            // The class checks run in order, so an object matching more than one type is handled
            // by the first branch that matches.
            if (content is Episode) {
                binding.tvSwiperTitle.text = content.tvShow?.title
                binding.tvSwiperTitle.visibility = View.GONE
                binding.tvSwiperOverview.text = content.title
                binding.tvSwiperTvShowLastEpisode.text = ""
                binding.ivCategoryLogo.visibility = View.VISIBLE
                binding.tvSwiperTvShowLastEpisode.visibility=View.GONE
                updateLogo(content.tvShow?.logo)
                updateBackground(content.poster)
            } else if (content is EpisodeCW) {
                binding.tvSwiperTitle.text = content.tvShow?.title
                binding.tvSwiperTitle.visibility = View.VISIBLE
                // The episode number is shown plus one, so number 0 appears as episode 1; context
                // is nullable here, so a detached fragment yields no string.
                binding.tvSwiperTvShowLastEpisode.text = context?.getString(
                    R.string.tv_show_item_season_number_episode_number,
                    content.seasonNumber,
                    content.number + 1
                )
                binding.tvSwiperOverview.text = content.title
                binding.ivCategoryLogo.visibility = View.GONE
                binding.tvSwiperTvShowLastEpisode.visibility=View.VISIBLE
                // Uses the show banner through updateBackgroundCW, which swaps in the CW
                // background view.
                updateBackgroundCW(content.tvShow?.banner)
            } else if (content is Movie) {
                binding.tvSwiperTitle.text = content.title
                binding.tvSwiperTitle.visibility = View.GONE
                binding.tvSwiperOverview.text = content.overview
                binding.tvSwiperTvShowLastEpisode.text = ""
                binding.ivCategoryLogo.visibility = View.VISIBLE
                binding.tvSwiperTvShowLastEpisode.visibility = View.GONE
                updateLogo(content.logo)
                updateBackground(content.banner)
            } else if (content is TvShow) {
                binding.tvSwiperTitle.text = content.title
                binding.tvSwiperTitle.visibility = View.GONE
                binding.tvSwiperOverview.text = content.overview
                binding.tvSwiperTvShowLastEpisode.text=""
                binding.ivCategoryLogo.visibility=View.VISIBLE
                binding.tvSwiperTvShowLastEpisode.visibility=View.GONE
                updateLogo(content.logo)
                updateBackground(content.banner)
            } else if (content is Live) {
                binding.tvSwiperTitle.text = content.title
                binding.tvSwiperTitle.visibility = View.GONE
                binding.tvSwiperOverview.text = content.overview
                binding.tvSwiperTvShowLastEpisode.text=""
                binding.ivCategoryLogo.visibility=View.VISIBLE
                binding.tvSwiperTvShowLastEpisode.visibility = View.GONE
                updateLogo(content.logo)
                updateBackground(content.banner)
            }

        } else this.switchVisible(visible)

        // Recorded after either path, so a later onResume replays the latest call whatever
        // visibility it carried.
        lastContent = content
        lastVisible = visible
    }

    /**
     * INVISIBLE always hides the swiper and shows the header; any other value swaps back only
     * while the header holds focus, otherwise nothing changes.
     */
    private fun switchVisible(visible: Int) {
        if (visible == View.INVISIBLE) {
            binding.vgvStaticHome.visibility = View.INVISIBLE
            binding.linearTop.visibility = View.VISIBLE
        } else if (binding.linearTop.isFocused) {
            binding.vgvStaticHome.visibility = View.VISIBLE
            binding.linearTop.visibility = View.INVISIBLE
        }
    }

    /**
     * Only lastVisible is reset; lastContent is kept, but onResume ignores it while lastVisible is
     * -1 and focuses the swiper grid instead.
     */
    fun resetLastContent(){
        lastVisible = -1
    }

}
