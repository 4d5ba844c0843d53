/*
 * Shows one live item selected by the navigation argument id. The binding is created once, and
 * creating it triggers a single request to LiveViewModel. onViewCreated sets up the list and
 * observes the state: the loading overlay is toggled, success rebuilds the adapter rows, and
 * failure shows a toast.
 */
package cl.norveno.megago.fragments.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentLiveBinding
import cl.norveno.megago.models.Live
import com.bumptech.glide.Glide

class LiveFragment : Fragment() {

    private var _binding: FragmentLiveBinding? = null
    /**
     * Non-null accessor that throws if it is read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private val args: LiveFragmentArgs by navArgs()
    private val viewModel: LiveViewModel by viewModels()
    private val tvAdapter = TVAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept across view recreations, so the live item is only requested once
        if (_binding == null) {
            _binding = FragmentLiveBinding.inflate(inflater, container, false)
            viewModel.getLiveById(args.id)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initializeLive()

        // Bound to the view lifecycle, so updates stop when the view is destroyed. A recreated
        // view receives the latest state again and rebuilds its rows from it.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            if (state == LiveViewModel.State.Loading) {
                binding.isLoading.root.visibility = View.VISIBLE
            } else if (state is LiveViewModel.State.SuccessLoading) {
                displayLive(state.live)

                binding.isLoading.root.visibility = View.GONE
            } else if (state is LiveViewModel.State.FailedLoading) {
                // The error message may be null, and the overlay is hidden on failure as well as
                // on success.
                Toast.makeText(requireContext(), state.error.message, Toast.LENGTH_SHORT).show()
                binding.isLoading.root.visibility = View.GONE
            }

        }
    }

    private fun initializeLive() {
        binding.vgvLive.apply {
            adapter = tvAdapter
            setItemSpacing(80)
        }
    }

    private fun displayLive(liveCategory: Live) {

        Glide.with(requireContext())
            .load(liveCategory.banner)
            .into(binding.ivLiveBanner)

        // The adapter's own list is changed in place. Clearing it first means a repeated success
        // replaces the rows instead of appending to them. For example, an item with cast but no
        // recommendations gives two rows, LIVE and LIVE_CASTS.
        val lstItems = tvAdapter.items

        lstItems.clear()

        liveCategory.itemType = TVAdapter.Type.LIVE
        lstItems.add(liveCategory)

        // Row order is live, then cast, then recommendations. An empty section gets no row.
        if (liveCategory.cast.isNotEmpty()) {
            // Each row is a clone so it can carry its own itemType. Reusing liveCategory would
            // overwrite the LIVE type of the first row.
            val casts = liveCategory.clone()
            casts.itemType = TVAdapter.Type.LIVE_CASTS
            lstItems.add(casts)
        }

        if (liveCategory.recommendations.isNotEmpty()) {
            val recommendations = liveCategory.clone()
            recommendations.itemType = TVAdapter.Type.LIVE_RECOMMENDATIONS
            lstItems.add(recommendations)
        }

        // A full refresh is used because the row count can be anywhere from one to three between
        // calls.
        tvAdapter.notifyDataSetChanged()
    }
}
