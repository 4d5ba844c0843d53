/*
 * Leanback presenter that inflates item_view cells sized as a share of the display and fills each
 * cell's poster_image through Glide. onCreateViewHolder fixes the size once per holder, and
 * onBindViewHolder starts a new image load on every bind.
 */
package cl.norveno.megago.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.leanback.widget.Presenter

import cl.norveno.megago.R

import com.bumptech.glide.Glide

class ItemPresenter : Presenter() {


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view, parent, false)

        // Integer math truncates, so a 1920x1080 display gives 1920*12/100 = 230 px wide and
        // 1080*32/100 = 345 px high.
        view.layoutParams.apply {
            width = getWidthInPercent(parent.context, 12)
            height = getHeightInPercent(parent.context, 32)
        }

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // Both the view and this lookup are nullable, and the non-null asserts below throw
        // NullPointerException when the layout lacks poster_image.
        val posterImage: ImageView? = viewHolder.view?.findViewById(R.id.poster_image)

        val context = viewHolder.view?.context
        // Always loads the same fixed image, whatever the item is
        Glide.with(context!!)
            .load("https://api.streaming.example/ott/api/v1/screen/images/62e9d4a6d54da94742984bc6")
            .into(posterImage!!)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        TODO("Not yet implemented")
    }

    /**
     * Multiplying before dividing keeps the fraction until the last step, and the result rounds
     * down toward zero.
     */
    fun getWidthInPercent(context: Context, percent: Int): Int =
        context.resources.displayMetrics.widthPixels * percent / 100

    fun getHeightInPercent(context: Context, percent: Int): Int =
        context.resources.displayMetrics.heightPixels * percent / 100

}
