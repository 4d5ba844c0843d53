/*
 * Loads a bitmap from a URL into the cover of a details fragment's background and turns on
 * parallax when it arrives. The background controller is built lazily, on first image delivery,
 * and one reused Glide target links each request to it.
 */
package cl.norveno.megago.ui.detail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.leanback.app.DetailsSupportFragment
import androidx.leanback.app.DetailsSupportFragmentBackgroundController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class DetailsBackgroundState(private val fragment: DetailsSupportFragment) {
    private val detailsBackground by lazy {
        DetailsSupportFragmentBackgroundController(fragment)
    }
    /**
     * Because this single target is reused, a new loadUrl replaces the request still bound to it.
     */
    private val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) = Unit
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?,
        ) {
            detailsBackground.coverBitmap = resource
            detailsBackground.enableParallax()
        }
    }

    fun loadUrl(url: String) {
        // requireContext throws if the fragment is not attached.
        Glide.with(fragment.requireContext())
            .asBitmap()
            .centerCrop()
            .load(url)
            .into(target)
    }
}
