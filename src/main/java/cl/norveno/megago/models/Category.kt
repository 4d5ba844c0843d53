/*
 * Wraps a named list of adapter items as one CATEGORY_ITEM row, with mutable selectedIndex and
 * itemSpacing that both start at zero.
 */
package cl.norveno.megago.models

import cl.norveno.megago.adapters.TVAdapter

class Category(
    val name: String,
    val list: List<TVAdapter.Item>
) : TVAdapter.Item {
    override var itemType: TVAdapter.Type = TVAdapter.Type.CATEGORY_ITEM
    var selectedIndex: Int = 0
    var itemSpacing: Int = 0
}
