// Stand-in for com.tanasi.navigation.widget.NavigationSlideView and its setupWithNavController
// extension, from the tanasi navigation library (not served by Maven Central): a vertical side menu
// with an optional header (app:headerLayout) and one item per entry of app:menu. Closed, it shows
// the items' icons; open (or focused), also their titles.
package com.tanasi.navigation.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.navigation.NavController
import androidx.navigation.NavOptions

class NavigationSlideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var headerView: NavigationSlideHeaderView? = null
        private set

    val menu: Menu = MenuBuilder(context)

    private val itemViews = mutableListOf<Pair<MenuItem, TextView>>()
    private var opened = false

    init {
        orientation = VERTICAL
        val headerLayout = resourceAttribute(attrs, "headerLayout")
        if (headerLayout != 0) {
            headerView = LayoutInflater.from(context).inflate(headerLayout, this, false) as NavigationSlideHeaderView
            addView(headerView)
            headerView?.setOnFocusChangeListener { _, _ -> post { followFocus() } }
        }
        val menuRes = resourceAttribute(attrs, "menu")
        if (menuRes != 0) {
            MenuInflater(context).inflate(menuRes, menu)
            for (i in 0 until menu.size()) addItemView(menu.getItem(i))
        }
        close()
    }

    // The resource an app-namespace attribute (app:menu, app:headerLayout) names; 0 when absent.
    private fun resourceAttribute(attrs: AttributeSet?, name: String): Int {
        if (attrs == null) return 0
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) == name && attrs.getAttributeNameResource(i) ushr 24 != 0x01) {
                return attrs.getAttributeResourceValue(i, 0)
            }
        }
        return 0
    }

    private fun addItemView(item: MenuItem) {
        val padding = (12 * resources.displayMetrics.density).toInt()
        val view = TextView(context).apply {
            id = item.itemId
            isFocusable = true
            isClickable = true
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding
            setPadding(padding, padding, padding, padding)
            setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
            background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(0x55FFFFFF))
                addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(0x22FFFFFF))
            }
            setOnFocusChangeListener { _, _ -> post { followFocus() } }
        }
        itemViews.add(item to view)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private fun followFocus() {
        if (hasFocus() && !opened) open() else if (!hasFocus() && opened) close()
    }

    fun open() {
        opened = true
        itemViews.forEach { (item, view) -> view.text = item.title }
        headerView?.dispatchOpen()
    }

    fun close() {
        opened = false
        itemViews.forEach { (_, view) -> view.text = null }
        headerView?.dispatchClose()
    }

    internal fun setupItems(onClick: (MenuItem) -> Unit) {
        itemViews.forEach { (item, view) -> view.setOnClickListener { onClick(item) } }
    }

    internal fun select(destinationId: Int) {
        itemViews.forEach { (item, view) -> view.isSelected = item.itemId == destinationId }
    }
}

/**
 * Clicking a menu item navigates to the destination with the item's id (single top, back to the
 * start destination); the item of the current destination is shown selected.
 */
fun NavigationSlideView.setupWithNavController(navController: NavController) {
    setupItems { item ->
        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setPopUpTo(navController.graph.startDestination, false)
            .build()
        navController.navigate(item.itemId, null, options)
    }
    navController.addOnDestinationChangedListener { _, destination, _ -> select(destination.id) }
}
