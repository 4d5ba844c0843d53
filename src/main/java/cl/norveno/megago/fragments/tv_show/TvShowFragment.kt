/*
 * Shows a series page: the banner image plus a VerticalGridView of rows built from the TvShow that
 * TvShowViewModel loads for the "id" navigation argument. The load is requested only when the
 * binding is first inflated. Each state change toggles the loading view, fills the rows on
 * success, or shows a toast with the error message on failure.
 */
package cl.norveno.megago.fragments.tv_show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentTvShowBinding
import cl.norveno.megago.models.TvShow
import com.bumptech.glide.Glide

/** Series page: details, seasons, casts and recommendations rows, each drawn by VhTvShow. */
class TvShowFragment : Fragment() {
    private var _binding: FragmentTvShowBinding? = null
    /**
     * Throws if read while _binding is still null, that is, before the first onCreateView.
     */
    private val binding get() = _binding!!

    private val args: TvShowFragmentArgs by navArgs()
    private val viewModel: TvShowViewModel by viewModels()
    private val tvAdapter = TVAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept across view recreation, so a fragment returning from the back stack
        // reuses the same views and does not request the series again.
        if (_binding == null) {
            _binding = FragmentTvShowBinding.inflate(inflater, container, false)
            viewModel.getTvShowById(context, args.id)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vgvTvShow.apply {
            adapter = tvAdapter
            // Puts a gap of 80 pixels between rows.
            setItemSpacing(80)
        }

        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                TvShowViewModel.State.Loading -> binding.isLoading.root.visibility = View.VISIBLE
                is TvShowViewModel.State.SuccessLoading -> {
                    displayTvShow(state.tvShow)
                    binding.isLoading.root.visibility = View.GONE
                }
                is TvShowViewModel.State.FailedLoading -> {
                    Toast.makeText(requireContext(), state.error.message, Toast.LENGTH_SHORT).show()
                    binding.isLoading.root.visibility = View.GONE
                }
            }
        }
    }

    private fun displayTvShow(tvShow: TvShow) {
        Glide.with(requireContext()).load(tvShow.banner).into(binding.ivTvShowBanner)

        // One row per section; each row is a clone so it can carry its own itemType.
        tvAdapter.items.clear()
        tvShow.itemType = TVAdapter.Type.TV_SHOW
        tvAdapter.items.add(tvShow)
        // Rows appear in a fixed order: details, then seasons, casts and recommendations, each
        // only when its list is non-empty. For example, a show with seasons and cast but no
        // recommendations gets three rows: TV_SHOW, TV_SHOW_SEASONS and TV_SHOW_CASTS.
        if (tvShow.seasons.isNotEmpty()) tvAdapter.items.add(tvShow.clone().apply { itemType = TVAdapter.Type.TV_SHOW_SEASONS })
        if (tvShow.cast.isNotEmpty()) tvAdapter.items.add(tvShow.clone().apply { itemType = TVAdapter.Type.TV_SHOW_CASTS })
        if (tvShow.recommendations.isNotEmpty())
            tvAdapter.items.add(tvShow.clone().apply { itemType = TVAdapter.Type.TV_SHOW_RECOMMENDATIONS })
        tvAdapter.notifyDataSetChanged()
    }
}
