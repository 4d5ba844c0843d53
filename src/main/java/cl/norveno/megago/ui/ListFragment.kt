/*
 * Builds a leanback rows screen from a DataModel. Each Result becomes a ListRow headed by its
 * title and filled with its Detail items, and focus moving onto a Detail is forwarded to the
 * listener set from outside.
 */
package cl.norveno.megago.ui

import android.os.Bundle

import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewSelectedListener

/**
 * One row of ItemPresenter cards per DataModel.Result; reports the focused Detail.
 */
class ListFragment : RowsSupportFragment() {

    private val rootAdapter = ArrayObjectAdapter(ListRowPresenter())
    private var contentSelectedListener: ((DataModel.Result.Detail) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = rootAdapter
        // Only Detail items reach the listener, and nothing is reported until one has been set.
        onItemViewSelectedListener = OnItemViewSelectedListener { _, item, _, _ ->
            if (item is DataModel.Result.Detail) contentSelectedListener?.invoke(item)
        }
    }

    fun bindData(dataList: DataModel) {
        // Rows are appended, not replaced: a second bindData adds more rows whose header ids start
        // again at 0.
        dataList.result.forEachIndexed { index, result ->
            val rowAdapter = ArrayObjectAdapter(ItemPresenter())
            rowAdapter.addAll(0, result.details)
            rootAdapter.add(ListRow(HeaderItem(index.toLong(), result.title), rowAdapter))
        }
    }

    fun setOnContentSelectedListener(listener: (DataModel.Result.Detail) -> Unit) {
        contentSelectedListener = listener
    }
}
