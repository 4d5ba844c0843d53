/*
 * Changes the window background of the host fragment's activity to a remote image, and only a
 * request that stays the latest for 300 ms gets loaded. Each loadUrl call cancels the pending
 * coroutine and starts a new delayed one, which hands the URL to Glide. The shared target then
 * gives the decoded bitmap to the lazily attached BackgroundManager.
 */
package cl.norveno.megago.ui.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.leanback.app.BackgroundManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BackgroundState(private val fragment: Fragment) {

    private var job: Job? = null

    /**
     * This is built on the first bitmap delivery, so the fragment must still be attached to an
     * activity by then.
     */
    private val backgroundManager by lazy {
        val activity = fragment.requireActivity()
        BackgroundManager.getInstance(activity).apply {
            attach(activity.window)
        }
    }

    fun loadUrl(url: String) {
        // Cancelling here is what debounces: moving quickly across cards keeps restarting the
        // delay.
        job?.cancel()
        job = fragment.lifecycleScope.launch {
            delay(300)
            Glide.with(fragment.requireContext())
                .asBitmap()
                .centerCrop()
                .load(url)
                .into(target)
        }
    }

    /**
     * One target serves every load, so a new Glide request into it replaces any earlier request
     * still in flight.
     */
    private val target = object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            backgroundManager.setBitmap(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) = Unit
    }
}
