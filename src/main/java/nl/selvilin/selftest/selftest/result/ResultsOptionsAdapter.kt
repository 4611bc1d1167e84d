/*
 * Lists result-page rows of three kinds (severity, complaint result and page header) and keeps
 * track of one selected complaint result. setItems replaces the whole list. getItemViewType maps
 * each row's class to a code from 1 to 3, onCreateViewHolder turns that code into a holder and
 * layout, and onBindViewHolder fills the holder. A click on a result row goes through
 * onItemClicked, which updates the selection, reports to selectedListener and rebinds every row so
 * the radio states refresh.
 */
package nl.selvilin.selftest.selftest.result

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.selftest.selftest.model.result.ComplaintResultItem
import nl.selvilin.selftest.selftest.model.result.ComplaintSeverityChatItem
import nl.selvilin.selftest.selftest.model.result.ResultItem
import nl.selvilin.selftest.selftest.model.result.ResultPageHeader
import nl.selvilin.ui.R
import nl.selvilin.ui.utilities.extensions.inflate

class ResultsOptionsAdapter(
    private val selectedListener: (Boolean) -> Unit,
    private val learnMoreListener: (ComplaintResultItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds at most one item, because onItemClicked clears it before adding.
     */
    val selection = mutableListOf<ComplaintResultItem>()
    /**
     * Typed Any, but every read casts to ResultItem, so any other type throws ClassCastException.
     */
    private val items = mutableListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    private fun inflateItem(parent: ViewGroup, item: Int): View {
        return parent.inflate(item, false)
    }

    /**
     * The codes must match getItemViewType; any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> ResultSeverityViewHolder(inflateItem(parent, R.layout.item_result_severity))
            2 -> SelfTestResultViewHolder(inflateItem(parent, R.layout.item_result_radio))
            3 -> ResultPageHeaderViewHolder(inflateItem(parent, R.layout.item_result_page_header))

            else -> throw Throwable("Illegal state")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position] as ResultItem

        // Only result rows use this flag, to show their checked state.
        val isSelected = selection.contains(item)

        when (holder) {
            is ResultSeverityViewHolder -> holder.bind(item as ComplaintSeverityChatItem)
            is SelfTestResultViewHolder -> holder.bind(
                item as ComplaintResultItem,
                isSelected,
                learnMoreListener
            ) { i, _ -> onItemClicked(i) }
            is ResultPageHeaderViewHolder -> holder.bind(item as ResultPageHeader)
        }
    }

    override fun getItemViewType(position: Int): Int {


        // No else branch is needed only because ResultItem's subtypes are these three, so a new
        // subtype needs a code here and a holder above.
        return when (items[position] as ResultItem) {
            is ComplaintSeverityChatItem -> 1
            is ComplaintResultItem -> 2
            is ResultPageHeader -> 3
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(choices: List<Any>) {
        items.clear()
        items.addAll(choices)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onItemClicked(item: ResultItem) {
        // Clicking the item that is already selected keeps it selected; clicking another replaces
        // it. The clicked item must be a ComplaintResultItem.
        if (selection.contains(item).not()) {
            selection.clear()
            selection.add(item as ComplaintResultItem)
        }

        // This method never empties the selection, so after a click the listener always receives
        // true.
        if (selection.size > 0) {
            selectedListener.invoke(true)
        } else {
            selectedListener.invoke(false)
        }

        // Rebinding every row unchecks the row that was selected before.
        notifyDataSetChanged()
    }

    companion object
}
