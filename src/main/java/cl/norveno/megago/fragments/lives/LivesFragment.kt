/*
 * Shows a grid of live channels, driven by the state that LivesViewModel publishes. onCreateView
 * inflates the binding only once and starts the fetch only at that moment. onViewCreated then
 * attaches the adapter and observes the state: it toggles the loading overlay, fills the grid on
 * success and shows a toast on failure. displayLives replaces the adapter's contents and marks
 * every item for the grid layout.
 */
package cl.norveno.megago.fragments.lives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentLivesBinding
import cl.norveno.megago.models.Live

class LivesFragment : Fragment() {

    private var _binding: FragmentLivesBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: LivesViewModel by viewModels()
    private val tvAdapter: TVAdapter = TVAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Because the binding is kept, a recreated view reuses it and no second fetch starts; the
        // state the view model already holds is replayed instead.
        if (_binding == null) {
            _binding = FragmentLivesBinding.inflate(inflater, container, false)
            viewModel.getLives()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeLives()

        // LiveData hands a new observer its latest value at once, so an already loaded list
        // reappears without refetching.
        viewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is LivesViewModel.State.Loading -> {
                    binding.isLoading.root.visibility = View.VISIBLE
                }
                is LivesViewModel.State.SuccessLoading -> {
                    displayLives(it.movies)
                    binding.isLoading.root.visibility = View.GONE
                }
                is LivesViewModel.State.FailedLoading -> {
                    // The exception message goes straight into the toast.
                    Toast.makeText(
                        requireContext(),
                        it.error.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Initializes the UI with the channels grid.
     */
    private fun initializeLives() {
        binding.apply {
            vgvLives.apply {
                adapter = tvAdapter
                // The spacing dimension is given in pixels as a float, and toInt truncates it.
                setItemSpacing(requireContext().resources.getDimension(R.dimen.movies_spacing).toInt())
            }
        }
    }

    /**
     * Loads the live channels into the UI.
     */
    private fun displayLives(movies: List<Live>) {
        tvAdapter.items.apply {
            clear()
            // This sets the type on the same Live objects the state holds, before they enter the
            // adapter, so each one renders as a grid cell.
            movies.forEach { it.itemType = TVAdapter.Type.LIVE_GRID_ITEM }
            addAll(movies)
        }
        // The whole list is replaced, so a full refresh is signalled rather than item-level
        // changes.
        tvAdapter.notifyDataSetChanged()
    }
}
