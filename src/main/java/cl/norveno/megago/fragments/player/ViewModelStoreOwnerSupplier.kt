package cl.norveno.megago.fragments.player

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Calls the producer again on every invoke; nothing is cached here.
 */
internal class ViewModelStoreOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
