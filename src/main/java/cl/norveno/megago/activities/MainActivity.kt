/*
 * MainActivity hosts the navigation graph and the side menu navMain, and decides when the menu
 * shows and where the user lands. On resume, a user with no stored access token is sent back to
 * welcome; otherwise loadData runs after a one-second delay, initializes the user, and routes once
 * to home or to a series named by an app link. Each profile emission loads the avatar into the
 * menu header, sets profileLoaded, and starts listeners whose series are stored as Favorite rows
 * for the profile id kept in preferences. Failures reach handlerError, which picks the error
 * action matching the current fragment's type. Unauthenticated responses clear the stored token,
 * reset routed and navigate to welcome, and back presses are handled per destination.
 */
package cl.norveno.megago.activities

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import cl.norveno.megago.NavMainGraphDirections
import cl.norveno.megago.R
import cl.norveno.megago.application.MegaGOTVApplication
import cl.norveno.megago.databinding.ActivityMainBinding
import cl.norveno.megago.databinding.ContentHeaderMenuMainBinding
import cl.norveno.megago.datasource.remote.ResultProcess3
import cl.norveno.megago.datasource.remote.ResultProcess4
import cl.norveno.megago.datasource.remote.ResultProcess6Fail
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.firebase.FirestoreAdapter
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.datasource.remote.pref.MegaGOPreferences
import cl.norveno.megago.datasource.remote.sso.UserInfo
import cl.norveno.megago.fragments.categories.CategoryLandscapeFragment
import cl.norveno.megago.fragments.categories.CategoryLandscapeFragmentDirections
import cl.norveno.megago.fragments.categories.TvShowsCategoriesFragment
import cl.norveno.megago.fragments.categories.TvShowsCategoriesFragmentDirections
import cl.norveno.megago.fragments.favorites.FavoriteLandscapeFragment
import cl.norveno.megago.fragments.favorites.FavoriteLandscapeFragmentDirections
import cl.norveno.megago.fragments.favorites.TvShowsFavoritesFragment
import cl.norveno.megago.fragments.favorites.TvShowsFavoritesFragmentDirections
import cl.norveno.megago.fragments.home.HomeFragment
import cl.norveno.megago.fragments.home.HomeFragmentDirections
import cl.norveno.megago.fragments.player.PlayerFragment
import cl.norveno.megago.fragments.player.PlayerFragmentDirections
import cl.norveno.megago.fragments.season.SeasonFragment
import cl.norveno.megago.fragments.season.SeasonFragmentDirections
import cl.norveno.megago.fragments.tv_show.TvShowFragment
import cl.norveno.megago.fragments.tv_show.TvShowFragmentDirections
import cl.norveno.megago.fragments.tv_shows.TvShowsFragment
import cl.norveno.megago.helpers.DeviceInfoHelper
import cl.norveno.megago.model.ott.Favorite
import cl.norveno.megago.model.ott.PlayList
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.model.user.ProfileSerie
import cl.norveno.megago.oauth2.TokenManager
import cl.norveno.megago.repository.FavoriteRepository
import cl.norveno.megago.utils.AppPreferences
import cl.norveno.megago.utils.getCurrentFragment
import cl.norveno.megago.utils.toActivity
import cl.norveno.megago.view_model.ProfileViewModel

import com.bumptech.glide.Glide
import com.tanasi.navigation.widget.setupWithNavController

class MainActivity : FragmentActivity(), ResultProcess6Fail<Context>{

    val TAG = "MainActivity"

    /**
     * Only results carrying this request code are inspected in onRequestPermissionsResult; any
     * other code is ignored.
     */
    private val REQUEST_CODE_GRANTED: Int = 1

    private var appLinkIntent: Intent? = null

    private lateinit var megaGOTVApplication: MegaGOTVApplication
    private lateinit var viewModelProfile: ProfileViewModel
    /**
     * Gates the destination listener: while false, every destination hides the menu. Only the
     * profile observer sets it to true, after it has bound the avatar.
     */
    private var profileLoaded: Boolean = false
    /**
     * Set once loadData has routed to home or a link, so later loads keep the user's place; cleared
     * when the user is sent back to welcome.
     */
    private var routed: Boolean = false

    private var cwPlayList: PlayList? = null

    /**
     * Filled in onCreate; reading binding before that throws, because the getter uses !!.
     */
    private var _binding: ActivityMainBinding? = null
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and inflation so the inflated views pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        _binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppPreferences.setup(this)

        // The menu starts hidden. Either the profile observer or the destination listener, once
        // profileLoaded is true, makes it visible.
        binding.navMain.visibility = View.GONE

        profileLoaded = false


        megaGOTVApplication = application as MegaGOTVApplication


        // The cast assumes the container holds a NavHostFragment; onBackPressed and
        // checkIfBackPressedFlow repeat the same lookup.
        val navHostFragment = supportFragmentManager.findFragmentById(binding.navMainFragment.id) as NavHostFragment
        val navController = navHostFragment.navController

        binding.navMain.setupWithNavController(navController)

        // With no header view, none of the header texts or listeners are set. The title and
        // subtitle show only while the menu is open, and a click on the header opens the providers
        // screen through the global action.
        binding.navMain.headerView?.let {
            val headerView = ContentHeaderMenuMainBinding.bind(it)
            headerView.tvNavigationHeaderTitle.text = getString(R.string.main_menu_provider)
            headerView.tvNavigationHeaderSubtitle.text = getString(R.string.main_menu_change_provider)
            it.setOnOpenListener {
                headerView.tvNavigationHeaderTitle.visibility = View.VISIBLE
                headerView.tvNavigationHeaderSubtitle.visibility = View.VISIBLE
            }
            it.setOnCloseListener {
                headerView.tvNavigationHeaderTitle.visibility = View.GONE
                headerView.tvNavigationHeaderSubtitle.visibility = View.GONE
            }
            it.setOnClickListener {
                navController.navigate(NavMainGraphDirections.actionGlobalProviders())
            }
        }

        // This listener runs on every destination change. It closes the menu and reads device info
        // first, so both happen even when the gate below then hides the menu.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.navMain.close()

            DeviceInfoHelper.getDeviceInfo(this)

            // Before the profile has loaded, or once TokenManager reports the token invalid, even
            // home gets no menu.
            if (!profileLoaded || !TokenManager.isValidToken(this)) {
                binding.navMain.visibility = View.GONE
                return@addOnDestinationChangedListener
            }

            when (destination.id) {
                // Only these four top-level destinations keep the menu. For example, moving from
                // home to R.id.welcome, or to any other id, hides it.
                R.id.home, R.id.search, R.id.tv_shows_categories_landscape, R.id.tv_shows_favorite_landscape -> {
                    binding.navMain.visibility = View.VISIBLE
                }
                else -> {
                    binding.navMain.visibility = View.GONE
                }
            }
        }

        // Get the ViewModel.
        viewModelProfile = ViewModelProvider(this)[ProfileViewModel::class.java]

        // This runs on every profile emission, so the avatar is rebound and enableCWListener and
        // enableSeriesListener are called again each time. It sets the menu visible whatever the
        // current destination is; the next destination change applies the listener's rule again.
        viewModelProfile.getProfile().observe(this) { profile ->
            val headerView = binding.navMain.headerView
            headerView?.let {
                try {
                    val headerViewBinding = ContentHeaderMenuMainBinding.bind(it)
                    Glide.with(applicationContext)
                        .load(megaGOTVApplication.getAvatar(profile.idAvatar).imageUrl)
                        .into(headerViewBinding.ivNavigationHeaderIcon)

                    // These two lines run only if binding the header and starting the Glide load
                    // did not throw. On an exception, profileLoaded keeps its previous value.
                    binding.navMain.visibility = View.VISIBLE
                    profileLoaded = true

                } catch (e: Exception) {
                    e.stackTrace
                    Log.e(TAG, e.printStackTrace().toString())
                }

                // This is a separate try, so the listeners are enabled even when binding the
                // avatar failed.
                try {
                    FirestoreAdapter.getInstance().enableCWListener(headerView.context)
                    FirestoreAdapter.getInstance().enableSeriesListener(headerView.context, object : ResultProcess3<Context, List<ProfileSerie>> {
                        override fun onComplete(t: Context?, firestoreSeries: List<ProfileSerie>?) {
                            // Each list of profile series from the listener is passed to
                            // loadFavorite. The series it returns become the favorites stored
                            // below.
                            OttApiAdapter.loadFavorite(t!!, firestoreSeries, object : Resultproces4Abstract<Context, List<Serie>> (t) {
                                override fun onComplete(context: Context, series: List<Serie>?) {
                                    series?.let {
                                        try {
                                            val favorites = mutableListOf<Favorite>()
                                            series.forEach { serie ->
                                                val favorite = Favorite(serie)
                                                    .setProfileId(MegaGOPreferences.getInstance(context).getPreferences().getString("prefProfileId", ""))
                                                favorites.add(favorite)
                                            }

                                            // All favorites go into a single insert call. A null
                                            // series list skips the whole block, and an exception
                                            // is only logged.
                                            FavoriteRepository.getInstance(context.applicationContext as Application, MegaGOPreferences.getInstance(context).getPreferences()
                                                .getString("prefProfileId", "")).insert(favorites)

                                            Log.d(TAG, "favorites.size: ${favorites.size}")

                                        } catch (e: Exception) {
                                            Log.e(TAG, "Error in loadFavorite: ", e)
                                        }
                                    }
                                }
                            })
                        }

                    })

                } catch (e: Exception) {
                    e.stackTrace
                }
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_CODE_GRANTED -> {
                // Only the first result decides the outcome, and either branch does nothing but
                // log.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    try {
                        Log.w(TAG, "Permiso concedido")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.w(TAG, "Error en DeviceInfo")
                    }
                } else {
                    Log.w(TAG, "Permiso no concedido")
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // On each resume the menu is closed and focus returns to the content, so remote navigation
        // starts in the current screen.
        binding.navMain.close()

        binding.navMainFragment.requestFocus()

        val fragment = getCurrentFragment(this)

        // The token is read through the current fragment's context. That fragment supplies a
        // context and is not otherwise used.
        val authToken = MegaGOPreferences.getInstance(fragment!!.context).readTokenResponse().accessToken
        // With no stored access token, resume sends a user who was in the app back to the welcome
        // screen; one on the welcome and sign-in screens keeps their place.
        if (authToken.isNullOrEmpty()) {
            if (routed) (binding.navMainFragment).findNavController().navigate(R.id.welcome)
            routed = false
        } else {
            // The call is posted on the main looper one second later, so loadData and its
            // navigation run on the main thread. Each resume with a token posts another call, and
            // routed keeps the repeats from moving the user.
            Handler(Looper.getMainLooper()).postDelayed({
                loadData()
            }, 1000L)
        }
    }

    /**
     * loadData passes this activity as the extra ResultProcess6Fail argument to initUser. The
     * anonymous callbacks here handle this one request.
     */
    fun loadData() {
        megaGOTVApplication.initUser(this, object : ResultProcess4<Context, UserInfo> {
            override fun onComplete(context: Context, userInfo: UserInfo?) {
                Log.d(TAG, "UserInfo: $userInfo")

                // Only the first successful completion routes. For example, returning from the
                // player resumes the activity and calls loadData again, but routed is already
                // true, so the user stays where they were.
                if (routed) return
                routed = true
                try {
                    // Launch data is treated as an app link. With data but an action other than
                    // ACTION_VIEW, nothing is navigated, yet routed stays true.
                    if (intent?.data != null) {
                        // app link

                        Log.d(TAG, "intent.action:" + intent.action)
                        Log.d(TAG, "intent.data:" + intent.data)

                        if (intent?.action == Intent.ACTION_VIEW) {
                            intent?.data?.let { data ->

                                val path = data.pathSegments
                                // The series id is the last path segment: a link with path
                                // /serie/123 has segments serie and 123, so seriesId is "123". An
                                // empty path throws here, and the catch below turns that into an
                                // error.
                                val seriesId = path.last()

                                if(data.path?.startsWith("/serie/") == true) {
                                    // A /serie/ link opens that show through the home action. A
                                    // /player/live/ link and any other path go to home, the same
                                    // as the final fallback.
                                    binding.navMainFragment.findNavController().navigate(HomeFragmentDirections.actionHomeToTvShow(seriesId))
                                    return
                                }
                                if(data.path?.startsWith("/player/live/") == true) {
                                    binding.navMainFragment.findNavController().navigate(R.id.home)
                                    return
                                }
                                binding.navMainFragment.findNavController().navigate(R.id.home)
                            }
                        }

                    } else {
                        binding.navMainFragment.findNavController().navigate(R.id.home)
                    }

                } catch (e: Exception) {
                    // An exception while routing is shown through handlerError, and routed stays
                    // true.
                    handlerError(context, e.message ?: e.toString())
                }
            }

            override fun onCompleteError(context: Context, statuCode: Int) {
                handlerError(context, "Error con status code $statuCode")
            }

            // A null throwable is only logged; a non-null one is shown through handlerError with
            // its message, or with its text when the message is null.
            override fun onCallFailure(context: Context, t : Throwable?) {
                if (t != null) {
                    handlerError(context, t.message ?: t.toString())
                } else {
                    Log.e(TAG, "onCallFailure - $t")
                }
            }

            override fun onProcessError(context: Context, t : Throwable?) {
                if (t != null) {
                    handlerError(context, t.message ?: t.toString())
                } else {
                    Log.e(TAG, "onProcessError - $t")
                }
            }

            override fun onUnAuthenticated(context: Context) {
                Log.i(TAG, "onUnAuthenticated")

                // The stored token is cleared before navigating, so the next resume finds no
                // access token and does not call loadData.
                MegaGOPreferences.getInstance(context).clearTokenResponse()

                handlerError(context, "Usuario no authenticado")

                (binding.navMainFragment).findNavController().navigate(R.id.welcome)
            }
        }, this@MainActivity)

    }

    /**
     * This callback and the ones below implement ResultProcess6Fail for this activity, which
     * loadData passes to initUser.
     */
    override fun onCompleteError(context: Context, statuCode: Int) {
        Log.e(TAG, "onCompleteError - Error con statuscode: $statuCode")
        handlerError(context, "onCompleteError - Error con statuscode: $statuCode")
    }

    override fun onCallFailure(context: Context, t: Throwable?) {
        if (t != null) {
            handlerError(context, t.message ?: t.toString())
        } else {
            Log.e(TAG, "onCallFailure - $t")
        }
    }

    override fun onProcessError(context: Context, t: Throwable?) {
        Log.e(TAG, "onProcessError - $t")

        // Only a current CategoryLandscapeFragment reacts, and it navigates with its own to-error
        // action. A null throwable does nothing.
        val fragment = toActivity(context)?.let { getCurrentFragment(it) }
        when(fragment) {
            is CategoryLandscapeFragment -> {
                t?.let {
                    fragment.findNavController().navigate(CategoryLandscapeFragmentDirections.actionCategoryLandscapeCategoriesToError(it.message ?: it.toString()))
                }
            }
        }
    }

    override fun onUnAuthenticated(context: Context) {
        Log.e(TAG, "onUnAuthenticated - ")
        // If the current destination is home, the activity finishes first. The rest of the steps
        // then clear the token, reset routed and navigate to welcome, so the next successful
        // loadData routes again.
        checkIfBackPressedFlow()
        handlerError(context, "Usuario no authenticado")
        MegaGOPreferences.getInstance(context).clearTokenResponse()
        routed = false
        (binding.navMainFragment).findNavController().navigate(R.id.welcome)
    }

    /**
     * handlerError picks the error action that belongs to the current fragment's type and passes
     * the message as its argument. An unknown activity, a null fragment or any unlisted type does
     * nothing.
     */
    fun handlerError(context: Context, t: String) {
        val fragment = toActivity(context)?.let { getCurrentFragment(it) }
        when(fragment) {
            is CategoryLandscapeFragment -> {
                fragment.findNavController().navigate(CategoryLandscapeFragmentDirections.actionCategoryLandscapeCategoriesToError(t))
            }
            is FavoriteLandscapeFragment -> {
                fragment.findNavController().navigate(FavoriteLandscapeFragmentDirections.actionFavoriteLandscapeCategoriesToError(t))
            }
            is TvShowFragment -> {
                fragment.findNavController().navigate(TvShowFragmentDirections.actionTvShowToError(t))
            }
            is TvShowsCategoriesFragment -> {
                fragment.findNavController().navigate(TvShowsCategoriesFragmentDirections.actionTvShowsCategoriesToError(t))
            }
            is TvShowsFavoritesFragment -> {
                fragment.findNavController().navigate(TvShowsFavoritesFragmentDirections.actionTvShowsFavoritesToError(t))
            }
            is SeasonFragment -> {
                fragment.findNavController().navigate(SeasonFragmentDirections.actionSeasonToError(t))
            }
            is PlayerFragment -> {
                fragment.findNavController().navigate(PlayerFragmentDirections.actionPlayerToError(t))
            }
            is HomeFragment -> {
                fragment.findNavController().let {
                    // From a HomeFragment, the error screen opens only while the controller is
                    // still at home; otherwise the message is dropped.
                    if (it.currentDestination?.id == R.id.home) {
                        it.navigate(HomeFragmentDirections.actionHomeToError(t))
                    }
                }

            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(binding.navMainFragment.id) as NavHostFragment
        val navController = navHostFragment.navController

        when (navController.currentDestination?.id) {

            // On home, the first back press opens and focuses the menu. A back press while the
            // menu has focus finishes the activity.
            R.id.home -> {
                if(binding.navMain.hasFocus()) {
                    finish()

                } else {
                    binding.navMain.open()

                    binding.navMain.requestFocus()
                }
            }
            R.id.welcome -> {
                finish()
            }
            // On the other top-level screens, a back press with the menu focused selects the home
            // item by focusing and clicking it; without menu focus, it only moves focus to the
            // menu.
            R.id.search, R.id.tv_shows_favorite_landscape, R.id.tv_shows_categories_landscape -> {
                if(binding.navMain.hasFocus()) {
                    val home = binding.navMain.findViewById<View>(R.id.home)!!
                    home.requestFocus()
                    home.performClick()
                } else {
                    binding.navMain.requestFocus()
                }
            }

            else -> {
                // Only the first child fragment of the nav host is asked. PlayerFragment returns
                // whether it consumed the event, and every other fragment counts as not consuming
                // it.
                val fragment = navHostFragment.childFragmentManager.fragments.firstOrNull()

                // Fall back to the default behaviour only when the fragment did not consume the event
                when (fragment) {
                    is PlayerFragment -> fragment.onBackPressed()
                    else -> false
                }.takeIf { !it }?.let {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * checkIfBackPressedFlow finishes the activity only when the current destination is home;
     * every other destination is left untouched.
     */
    private fun checkIfBackPressedFlow() {

        val navHostFragment = supportFragmentManager.findFragmentById(binding.navMainFragment.id) as NavHostFragment
        val navController = navHostFragment.navController

        when (navController.currentDestination?.id) {
            R.id.home -> {
                finish()
            }
        }
    }
}
