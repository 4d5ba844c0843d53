// Stand-in for com.tanasi.navigation.widget.NavigationSlideHeaderView of the tanasi navigation
// library (not served by Maven Central): the side menu's header, told when the menu opens or closes.
package com.tanasi.navigation.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class NavigationSlideHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var onOpen: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null

    fun setOnOpenListener(listener: () -> Unit) {
        onOpen = listener
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    internal fun dispatchOpen() {
        onOpen?.invoke()
    }

    internal fun dispatchClose() {
        onClose?.invoke()
    }
}
