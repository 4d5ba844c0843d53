/*
 * Shows the profiles returned by the view model in a list and lets the user pick one or log out.
 * onCreateView inflates the binding once and, if TokenManager reports a valid token, asks the view
 * model for profiles. onViewCreated attaches the adapter and observes the view model's state. That
 * state shows the loading overlay, fills the adapter on success or shows a toast on failure. Each
 * successful load also wires the logout and choose-profile items and sets the initial focus.
 */
package cl.norveno.megago.fragments.profiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cl.norveno.megago.R
import cl.norveno.megago.adapters.TVAdapter
import cl.norveno.megago.databinding.FragmentProvidersBinding
import cl.norveno.megago.models.ProfileAvatar
import cl.norveno.megago.oauth2.TokenManager
import cl.norveno.megago.ui.SpacingItemDecoration

class ProfilesFragment : Fragment() {

    private var _binding: FragmentProvidersBinding? = null
    private val viewModel: ProfilesViewModel by viewModels()
    /**
     * Throws if read while _binding is null, which only happens before the first onCreateView
     * because nothing here clears it.
     */
    private val binding get() = _binding!!

    /**
     * Created with the fragment rather than the view, so the adapter and its items outlive a view
     * recreation.
     */
    private val tvAdapter = TVAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = run {

        // The binding is kept across view recreation, so profiles are only requested once
        if (_binding == null) {
            _binding = FragmentProvidersBinding.inflate(inflater, container, false)

            // With no valid token no request is made here, so no profiles are loaded.
            if(TokenManager.isValidToken(requireContext()))
                viewModel.getProfiles(activity as Context)
        }

        binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeProviders()

        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when(state) {
                is ProfilesViewModel.State.Loading -> {
                    binding.isLoading.root.visibility = View.VISIBLE
                }

                is ProfilesViewModel.State.SuccessLoading -> {
                    displayProviders(state.profileAvatars)
                    binding.isLoading.root.visibility = View.GONE
                }

                is ProfilesViewModel.State.FailedLoading -> {
                    // An error without a message (a NullPointerException) shows its own text.
                    Toast.makeText(requireContext(), state.error.message ?: state.error.toString(), Toast.LENGTH_SHORT).show()
                    binding.isLoading.root.visibility = View.GONE
                }
                else -> { }
            }
        }
    }

    private fun initializeProviders() {
        binding.rvProviders.apply {
            adapter = tvAdapter
            // The retained list keeps its decoration when the view is recreated.
            if (itemDecorationCount == 0) addItemDecoration(
                SpacingItemDecoration(
                    spacing = requireContext().resources.getDimension(R.dimen.providers_spacing).toInt()
                )
            )
        }
    }

    private fun displayProviders(profileAvatars: List<ProfileAvatar>) {
        tvAdapter.items.apply {
            clear()
            addAll(profileAvatars)
        }

        // The whole list was replaced, so every row is rebound.
        tvAdapter.notifyDataSetChanged()

        // Listeners are set again on each successful load; setOnClickListener replaces the
        // previous one.
        binding.tvProvidersLogoutItem.setOnClickListener {
            findNavController().navigate(
                ProfilesFragmentDirections
                .actionProvidersToLogout()
            )
        }

        binding.tvProvidersChooseProfileItem.setOnClickListener {
            // Moves focus from the menu item into the profile list.
            binding.rvProviders.requestFocus()
        }

        // After every load, focus starts on the choose-profile item.
        binding.tvProvidersChooseProfileItem.requestFocus()
    }

}
