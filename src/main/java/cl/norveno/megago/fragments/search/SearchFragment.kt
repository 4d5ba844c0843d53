/*
 * Shows a search box over a result grid and renders the states that SearchViewModel publishes. An
 * empty search runs once, when the binding is first inflated. Each new view sends the keyboard's
 * search action to the view model and observes its state, toggling a loading overlay, showing a
 * toast on failure and filling the grid on success.
 */
package cl.norveno.megago.fragments.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentSearchBinding
import cl.norveno.megago.models.Live
import cl.norveno.megago.models.Movie
import cl.norveno.megago.models.Show
import cl.norveno.megago.models.TvShow
import cl.norveno.megago.utils.hideKeyboard

class SearchFragment : Fragment() {
    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws while _binding is null, so it is only read after onCreateView has inflated it.
     */
    private val binding get() = _binding!!
    private val viewModel: SearchViewModel by viewModels()

    private val tvAdapter = TVAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keeping the first binding means a recreated view reuses the same root, and the initial
        // empty search runs once per fragment instance.
        if (_binding == null) {
            _binding = FragmentSearchBinding.inflate(inflater, container, false)
            viewModel.search("")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeSearch()
        viewModel.state.observe(viewLifecycleOwner) {
            when {
                it == SearchViewModel.State.Searching -> binding.isLoading.root.visibility = View.VISIBLE
                it is SearchViewModel.State.SuccessSearching -> {
                    displaySearch(it.results)
                    binding.isLoading.root.visibility = View.GONE
                }
                it is SearchViewModel.State.FailedSearching -> {
                    Toast.makeText(requireContext(), it.error.message, Toast.LENGTH_SHORT).show()
                    binding.isLoading.root.visibility = View.GONE
                }
            }
        }
    }

    private fun initializeSearch() {
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            val searchTerm = binding.etSearch.text.toString().trim()
            // Only the search action runs a query and returns true to consume the event; any other
            // action returns false so the default handling still runs.
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    viewModel.search(searchTerm)
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }
        binding.vgvSearch.apply {
            adapter = tvAdapter
            // getDimension returns pixels as a Float, and toInt drops the fraction.
            setItemSpacing(requireContext().resources.getDimension(R.dimen.search_spacing).toInt())
        }
    }

    private fun displaySearch(results: List<Show>) {
        tvAdapter.items.let {
            it.clear()

            // Show subtypes other than these three keep whatever itemType they already had.
            results.forEach { show ->
                when(show) {
                    is Movie -> {
                        show.itemType = TVAdapter.Type.MOVIE_GRID_ITEM
                    }
                    is TvShow -> {
                        show.itemType = TVAdapter.Type.TV_SHOW_GRID_ITEM
                    }
                    is Live -> {
                        show.itemType = TVAdapter.Type.LIVE_GRID_ITEM
                    }
                }
            }
            it.addAll(results)
            // The whole list is replaced, so every item is bound again.
            tvAdapter.notifyDataSetChanged()
        }
    }
}
