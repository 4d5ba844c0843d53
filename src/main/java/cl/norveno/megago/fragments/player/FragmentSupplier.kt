package cl.norveno.megago.fragments.player

import androidx.fragment.app.Fragment

/**
 * Returns the same fragment reference it was built with, every call.
 */
internal class FragmentSupplier(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
