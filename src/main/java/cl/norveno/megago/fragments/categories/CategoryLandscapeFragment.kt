/*
 * Shows series grouped by category name as rows in a vertical grid. onViewCreated shows the
 * loading view and, only when the token is valid, attaches the adapter and asks the OTT API for
 * category names. The series LiveData observer groups each list of series by those names in
 * processSeriesResult and passes the groups to displayCategories, which rebuilds the adapter's
 * items. The id-to-name table is shared through the application object, so series that arrive
 * before the names group into nothing until loadCategories finishes and regroups the latest
 * series.
 */
package cl.norveno.megago.fragments.categories

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.application.MegaGOTVApplication
import cl.norveno.megago.databinding.FragmentCategoryLandscapeBinding
import cl.norveno.megago.datasource.remote.Resultproces4Abstract
import cl.norveno.megago.datasource.remote.ott.OttApiAdapter
import cl.norveno.megago.model.ott.MediaContent
import cl.norveno.megago.model.ott.Serie
import cl.norveno.megago.models.Category
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.oauth2.TokenManager
import cl.norveno.megago.model.ott.Category as OttCategory
import com.bumptech.glide.Glide
import java.util.Hashtable

class CategoryLandscapeFragment : Fragment() {
    lateinit var megaGOTVApplication: MegaGOTVApplication
    /**
     * Maps category id to display name; it is replaced in loadCategories and overwritten from the
     * application in processSeriesResult.
     */
    lateinit var categoryHashtable: Hashtable<String?, String?>
    private var mediacontentToPlay: MediaContent? = null
    /**
     * Set false when a category request starts and true when its callback finishes, whatever the
     * outcome.
     */
    var categoryLoaded: Boolean = false
    private val viewModel: CategoryLandscapeViewModel by viewModels()

    private val tvAdapter = TVAdapter()
    private var _binding: FragmentCategoryLandscapeBinding? = null
    /**
     * Non-null accessor that throws NullPointerException if used while _binding is still null.
     */
    val binding get() = _binding!!
    var TAG: String = "HomeFragment"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated only once, so a later onCreateView returns the same view tree
        // again.
        if (_binding == null) {
            _binding = FragmentCategoryLandscapeBinding.inflate(inflater, container, false)
        }
        // Throws ClassCastException unless the application class is MegaGOTVApplication.
        megaGOTVApplication = requireActivity().applicationContext as MegaGOTVApplication
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the series observer hides this, so the loading view stays up when the token is
        // invalid or no series arrive.
        binding.isLoading.root.visibility = View.VISIBLE
        val context = requireContext()
        if (TokenManager.isValidToken(context)) { // Check if the token is valid
            initializeHome() // Initialize the home page if the token is valid
        }
        binding.vgvHome.requestFocus()

        // With the default factory this returns the same instance as the viewModel delegate, since
        // both are scoped to this fragment.
        val mViewModel = ViewModelProvider(this).get(
            CategoryLandscapeViewModel::class.java
        )
        // This observer is tied to the view's lifecycle, so it goes away with the view. It still
        // checks isAdded before touching the binding.
        mViewModel.getmSeries().observe(viewLifecycleOwner,
        object : Observer<List<Serie?>?> {
                override fun onChanged(data: List<Serie?>?) {
                    // Check if the data is not null and the fragment is added
                    if (isAdded && activity != null) {
                        // A null list is ignored, while an empty list clears the grid because it
                        // produces no categories.
                        if (data != null) {
                            binding.isLoading.root.visibility = View.VISIBLE
                            val categories = processSeriesResult(data)
                            displayCategories(categories)
                            binding.isLoading.root.visibility = View.GONE
                        }
                    }
                }
            })
        mViewModel.playLists
            ?.observe(viewLifecycleOwner) { }

    }

    private fun loadCategories() {
        categoryLoaded = false
        categoryHashtable = Hashtable()
        // The nullable context is cast at construction, so calling this while detached throws
        // before the request starts.
        OttApiAdapter.loadCategories(
            context,
            object : Resultproces4Abstract<Context, List<OttCategory?>?>(context as Context) {
                override fun onComplete(context: Context, result: List<OttCategory?>?) {
                    try {
                        if (result != null) {
                            try {
                                for (category in result) {
                                    // Hashtable rejects null keys and values, so a category
                                    // without an id or name is skipped.
                                    categoryHashtable.put(category?.get_id() ?: continue, category.name ?: continue)
                                    // The same table object is stored on the application after
                                    // each put, so processSeriesResult later reads this instance
                                    // back.
                                    megaGOTVApplication.setCategoryHashtable(categoryHashtable)
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "Error in loadCategories: ", e)
                            }
                        }
                    } finally {
                        // This is set even when the result is null or a put fails, so it only
                        // means the request finished. Series that arrived first are regrouped.
                        categoryLoaded = true
                        // Regroups the most recent series value, if any, and only while the
                        // fragment is still attached.
                        if (isAdded) viewModel.getmSeries().value?.let { displayCategories(processSeriesResult(it)) }
                    }
                }
            })
    }

    /**
     * Builds one Category per name from the series' category ids, for example series A in ids c1
     * and c2 and series B in c1, with c1 named Drama and c2 named Kids, give Drama with A and B
     * and Kids with A. Row order follows Hashtable iteration, which is not sorted.
     */
    private fun processSeriesResult(series: List<Serie?>): List<Category> {
        var result: MutableList<Category> = ArrayList()
        try {
        categoryHashtable = megaGOTVApplication.getCategoryHashtable()
    }
    catch (e: Exception) {
        // Any exception while reading the application's table yields an empty list.
        return result
    }

        try {
            // Keyed by name rather than id, so two ids with the same name merge into one group.
            var categoriesHashtable = Hashtable<String?, MutableList<Serie>?>()
            for (serie in series) {
                if (serie != null) {
                    for (categoryId in serie.getCategories()) {
                        // An id missing from the name table is skipped, since Hashtable throws
                        // on a null key.
                        var list =
                            categoriesHashtable.get(categoryHashtable.get(categoryId) ?: continue)
                        if (list == null) {
                            list = ArrayList()
                            list.add(serie)
                            categoriesHashtable.put(
                                categoryHashtable.get(categoryId),
                                list
                            )
                        } else {
                            list.add(serie)
                        }
                    }
                }
            }

            // Print each group and turn it into a category of TV shows
            for ((key, value) in categoriesHashtable) {
                println("Key: $key, Value: $value")
                // The non-null assertions on id and title throw for an incomplete series, and the
                // catch below then stops the loop, returning only the groups already added.
                val seriesTvShows = value!!.map { serie ->
                    TvShow(
                        serie.id!!,
                        serie.title!!,
                        serie.title!!,
                        serie.datePublishing,
                        1,
                        null,
                        null,
                        1.0,
                        serie.imagesTV.poster,
                        serie.imagesTV.hero,
                        serie.imagesMobile.logo,
                        emptyList(),
                        ArrayList(),
                        ArrayList(),
                        ArrayList(),
                        emptyList(),
                        serie.pay,
                        null,
                        null,
                        1
                    )
                }
                // The key cannot be null here because only non-null names were inserted.
                val category = Category(key!!, seriesTvShows)
                result.add(category)
            }
        } catch (e: Exception) {
            // The exception is not rethrown, so the caller gets whatever groups were built before
            // it.
            e.stackTrace
        }

        return result
    }


    fun updateBackground(uri: String?) {
        // Load the given image into the background view
        Glide.with(requireContext()).load(uri)
            .into(binding.ivHomeBackground)
    }


    private fun initializeHome() {
        loadCategories()
        val gridView: VerticalGridView = binding.vgvHome
        gridView.adapter = tvAdapter
        // Grid spacing is twice home_spacing, converted to int by truncating the pixel value.
        gridView.setItemSpacing(gridView.resources.getDimension(R.dimen.home_spacing).toInt() * 2)
    }

    private fun displayCategories(categories: List<Category>) {
        val currentList = tvAdapter.items
        currentList.clear()
        // Detached calls still empty the adapter list above but skip the rebuild, which needs
        // resources.
        if (!isAdded) return // The fragment may no longer be attached when data arrives
        // Filter out the featured item and empty lists
        val filteredCategories =
            categories.filter { category -> category.name != "Featured" && category.list.isNotEmpty() }
        for (category in filteredCategories) {
            for (item in category.list) {
                // Tags each item with the adapter view type for its class; items of other classes
                // keep their current type.
                when (item) {
                    is Movie -> {
                        item.itemType = TVAdapter.Type.MOVIE_ITEM
                    }
                    is TvShow -> {
                        item.itemType = TVAdapter.Type.TV_SHOW_ITEM
                    }
                    is Live -> {
                        item.itemType = TVAdapter.Type.LIVE_ITEM
                    }
                    // Add more types if needed
                }
            }
            // Add the category to the list for display
            category.itemSpacing = resources.getDimension(R.dimen.home_spacing).toInt()
            category.itemType = TVAdapter.Type.CATEGORY_ITEM
            currentList.add(category)
        }
        // Notify the adapter that the data has changed
        tvAdapter.notifyDataSetChanged()
    }
}
