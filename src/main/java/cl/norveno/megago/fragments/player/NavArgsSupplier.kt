package cl.norveno.megago.fragments.player

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's arguments; throws IllegalStateException when they were never set.
 */
internal class NavArgsSupplier(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments ?:
            throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
