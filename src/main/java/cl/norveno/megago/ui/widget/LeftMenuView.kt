package cl.norveno.megago.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import cl.norveno.megago.databinding.MenuLayoutBinding

/**
 * Side menu of activity_maintabs: the home, search and settings entries of menu_layout.
 */
class LeftMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        MenuLayoutBinding.inflate(LayoutInflater.from(context), this)
    }
}
