/*
 * Shows one person in a VerticalGridView. onCreate asks PeopleViewModel to load the person named
 * by the "id" argument. onViewCreated observes the state, replacing the adapter's single row on
 * success and showing a toast with the error message on failure.
 */
package cl.norveno.megago.fragments.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import cl.norveno.megago.adapters.TVAdapter

/** A person's page: one PEOPLE row (photo, name, filmography). Argument "id". */
class PeopleFragment : Fragment() {
    private val viewModel: PeopleViewModel by viewModels()
    private val tvAdapter = TVAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than per view. A missing id is passed on as an
        // empty string instead of failing here.
        viewModel.getPeopleById(requireArguments().getString("id") ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VerticalGridView(requireContext()).apply { adapter = tvAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PeopleViewModel.State.SuccessLoading -> {
                    // The itemType makes TVAdapter draw the person as a PEOPLE row, and clearing
                    // first keeps exactly one row when the state is delivered again to a new view.
                    state.people.itemType = TVAdapter.Type.PEOPLE
                    tvAdapter.items.clear()
                    tvAdapter.items.add(state.people)
                    tvAdapter.notifyDataSetChanged()
                }
                is PeopleViewModel.State.FailedLoading ->
                    Toast.makeText(requireContext(), state.error.message, Toast.LENGTH_SHORT).show()
                PeopleViewModel.State.Loading -> {}
            }
        }
    }
}
