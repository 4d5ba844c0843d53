package cl.norveno.megago.utils

import android.content.Context

import cl.norveno.megago.providers.MegaGOProvider
import cl.norveno.megago.providers.Provider

/**
 * App-wide choices made by the user: the provider whose catalogue the screens show.
 */
object AppPreferences {

    private var provider: Provider = MegaGOProvider

    /**
     * Called by each activity at creation: gives the app's provider its context.
     */
    @JvmStatic
    fun setup(context: Context) {
        MegaGOProvider.setup(context)
    }

    val currentProvider: Provider
        @JvmName("currentProvider") get() = provider

    @JvmStatic
    fun getCurrentProvider(): Provider = provider

    @JvmStatic
    fun setCurrentProvider(provider: Provider) {
        this.provider = provider
    }
}
