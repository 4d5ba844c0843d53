/*
 * Fragment that shows the search layout through view binding and adds no behaviour yet.
 * getInstance returns a new instance on each call.
 */
package cl.norveno.megago.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cl.norveno.megago.databinding.FragmentSearchBinding

class SearchFragment : Fragment() {

    companion object {
        fun getInstance() :SearchFragment {
            return SearchFragment()
        }
    }

    /**
     * Assigned only in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSearchBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Passing false for attachToParent leaves the fragment manager to add the returned root to
        // the container.
        binding = FragmentSearchBinding.inflate(inflater, container, false)

        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
