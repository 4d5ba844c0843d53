/*
 * Glide helpers that fetch an image by URL and hand it either straight to an ImageView or, through
 * a fixed-size custom target, to a leanback details row.
 */
package cl.norveno.megago.ui.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.leanback.widget.DetailsOverviewRow

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun ImageView.loadUrl(url: String) {
    Glide.with(this)
        .load(url)
        .into(this)
}

fun DetailsOverviewRow.loadImageUrl(context: Context, url: String) {
    Glide.with(context)
        .load(url)
        .centerCrop()
        .into(object : CustomTarget<Drawable>(176, 313) {
            override fun onLoadCleared(placeholder: Drawable?) = Unit
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?,
            ) {
                imageDrawable = resource
            }
        })
}
