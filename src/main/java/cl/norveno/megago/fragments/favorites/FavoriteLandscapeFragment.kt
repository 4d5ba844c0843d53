/*
 * Shows the user's favorites grouped into category rows on a TV-style grid. When the view is
 * created, it shows a loading layer, binds the adapter to the grid and starts an asynchronous
 * request for categories. That request maps category ids to names and stores the table in the
 * application object. Each emission of the view model's favorites list is grouped by category name
 * using that shared table, turned into Category rows of TvShow items and pushed into the adapter.
 * Favorites can arrive before the names do, so the category callback re-renders the current
 * favorites once the table is filled.
 */
package cl.norveno.megago.fragments.favorites

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.application.MegaGOTVApplication
import cl.norveno.megago.databinding.FragmentFavoriteLandscapeBinding
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.model.ott.Favorite
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.TvShow
import java.util.Hashtable
import cl.norveno.megago.model.ott.Category as OttCategory

class FavoriteLandscapeFragment : Fragment() {
    var TAG: String = "HomeFragment"
    private var _binding: FragmentFavoriteLandscapeBinding? = null
    /**
     * Only valid while _binding is set; reading it before onCreateView throws.
     */
    val binding get() = _binding!!

    private lateinit var megaGOTVApplication: MegaGOTVApplication
    private val viewModel: FavoriteLandscapeViewModel by viewModels()

    private val tvAdapter = TVAdapter()
    /**
     * Set to false when a category request starts and to true when its callback ends, even if the
     * result was null or reading it failed.
     */
    var categoryLoaded = false

    private var mediacontentToPlay: MediaContent? = null
    /**
     * Category id to name; loadCategories replaces it with a fresh table, and processSeriesResult
     * replaces it with the application's copy.
     */
    private lateinit var categoryHashtable: Hashtable<String?, String?>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created once and kept, so a later view creation returns the same inflated
        // root.
        if (_binding == null)
            _binding = FragmentFavoriteLandscapeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The loading layer stays visible until the first non-null favorites list has been drawn.
        binding.isLoading.root.visibility = View.VISIBLE
        megaGOTVApplication = requireActivity().applicationContext as MegaGOTVApplication

        initializeHome()

        binding.vgvHome.requestFocus()

        // The observer is tied to the view's lifecycle, so it goes away with the view. isAdded is
        // still checked first.
        ViewModelProvider(this).get(FavoriteLandscapeViewModel::class.java).getmFavorites()?.observe(viewLifecycleOwner){ series ->
            if(!isAdded)
                return@observe
            if (series != null) {
                binding.isLoading.root.visibility = View.VISIBLE
                // procesar
                var seriesList = processSeriesResult(series)
                // pintar pantall
                displayCategories(seriesList)
                // desctivar pantalla de carga
                binding.isLoading.root.visibility = View.GONE
            }
        }

    }

    private fun loadCategories() {
        categoryLoaded = false
        categoryHashtable = Hashtable()
        OttApiAdapter.loadCategories(context, object :
            Resultproces4Abstract<Context, List<OttCategory>>(context!!) {
            override fun onComplete(context: Context, result: List<OttCategory>?) {
                if(result != null){
                    try {
                        for (category in result) {
                            // A category with a null id or name is skipped, since Hashtable
                            // takes no nulls.
                            categoryHashtable.put(
                                category?.get_id() ?: continue,
                                category.name ?: continue
                            )
                            // This runs after every accepted entry, so the application's shared
                            // table grows as the loop goes.
                            megaGOTVApplication.setCategoryHashtable(categoryHashtable)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Error in loadCategories: ", e)
                    } finally {
                        categoryLoaded = true
                    }
                }
                categoryLoaded = true
                // An earlier emission may have been grouped before any names were known, which
                // yields no rows, so the favorites already held are drawn again here.
                if (isAdded) viewModel.getmFavorites()?.value?.let { displayCategories(processSeriesResult(it)) }
            }
        })
    }

    private fun processSeriesResult(movies: List<Favorite?>): List<Category> {
        val list = mutableListOf<Category>()

        try {
            // Uses whatever the category callback has stored so far, so the grouping depends on
            // how far that load has got.
            categoryHashtable = megaGOTVApplication.getCategoryHashtable()

            val hashtable = Hashtable<String?, ArrayList<Favorite>>()

            // A favorite appears once in every named category it lists; for example, favorites A
            // with ids mapped to Drama and Kids and B with only Drama give Drama [A, B] and Kids
            // [A].
            for (movie in movies) {
                // Verificar que el objeto Movie no sea nulo
                if (movie != null) {
                    // Iterar sobre cada ID de categoría
                    for (categoryId in movie.categories) {
                        // Obtener el nombre de la categoría usando el ID
                        val categoryName = categoryHashtable[categoryId] ?: continue

                        // A category id with no name in the table is skipped, since Hashtable
                        // rejects null keys.
                        var temmovies = hashtable.get(categoryName)
                        if (temmovies == null) {
                            temmovies = arrayListOf<Favorite>()
                            temmovies.add(movie)
                            hashtable.put(categoryName, temmovies)
                        } else {
                            temmovies.add(movie)
                        }
                    }

                }
            }
            // Hashtable iteration order is not insertion order, so the rows come out neither
            // sorted nor in the order the favorites arrived.
            for ((key, value) in hashtable) {
                println("Key: $key, Value: $value")
                var listItems = mutableListOf<TVAdapter.Item>()

                value.forEach {
                    // Each favorite becomes a TvShow with a fixed rating, season count and season
                    // size, and no seasons; the title fills both text fields.
                    listItems.add(
                        TvShow(
                            it.id,
                            it.title,
                            it.title,
                            it.datePublishing,
                            1,
                            rating = 1.0,
                            poster = it.imagesTV.poster,
                            banner = it.imagesTV.hero,
                            logo = it.imagesMobile.logo,
                            seasons = emptyList(),
                            pay = it.pay,
                            seasonsSize = 1
                        )
                    )
                }

                // The key cannot be null here, because favorites whose category has no name were
                // skipped during grouping.
                list.add(Category(key!!, listItems.toList()))
            }

        }catch (e: Exception){
            e.stackTrace
        }


        // If an exception stops the work midway, the rows built so far are still returned.
        return list
    }

    fun updateBackground(uri: String?) {
        Glide.with(requireContext()).load(uri).into(binding.ivHomeBackground)
    }

    private fun initializeHome() {
        loadCategories()
        with(binding.vgvHome) {
            adapter = tvAdapter
            // The grid gap is twice the home spacing, while displayCategories gives each row's
            // items that spacing once.
            setItemSpacing(resources.getDimension(R.dimen.home_spacing).toInt()* 2)
        }

    }

    private fun displayCategories(categories: List<Category>) {
        // The adapter's own list is cleared before the isAdded check, so a detached fragment ends
        // up holding no items; otherwise the same list is refilled below.
        val items = tvAdapter.items.apply { clear() }

        if(!isAdded)
            return

        // Featured and empty categories get no row.
        categories.filter { it.name != "Featured" && it.list.isNotEmpty() }.forEach { category ->

            category.list.forEach { item ->
                when (item) {
                    is Movie -> item.itemType = TVAdapter.Type.MOVIE_ITEM
                    is TvShow -> item.itemType = TVAdapter.Type.TV_SHOW_ITEM
                    is Live -> item.itemType = TVAdapter.Type.LIVE_ITEM
                }
            }

            category.itemSpacing = resources.getDimension(R.dimen.home_spacing).toInt()
            category.itemType = TVAdapter.Type.CATEGORY_ITEM
            items.add(category)


        }

        // Check if there are no categories
        if (categories.isEmpty()) {
            // Only an empty input list shows this message; when every category is filtered out
            // above, the message stays hidden and no rows show.
            binding.emptyMsg.visibility = View.VISIBLE
            binding.ivHomeBackground.setImageBitmap(null)
        } else {
            binding.emptyMsg.visibility = View.GONE
        }

        // The list was rebuilt in place, so the whole adapter is refreshed.
        tvAdapter.notifyDataSetChanged()
    }


}
