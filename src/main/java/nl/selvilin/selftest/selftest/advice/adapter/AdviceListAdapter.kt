/*
 * Feeds a RecyclerView a mixed list of advice entries, inflating the mirro or outcome row layout
 * from each entry's subclass and binding it through the matching view holder. A click inside a row
 * becomes a call to one of the three constructor callbacks, which receive the entry's title, long
 * text, link or blogId. The list is replaced as a whole by setItems or clearItems, while
 * showMirroLoading patches only the first row.
 */
package nl.selvilin.selftest.selftest.advice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nl.selvilin.ui.R

class AdviceListAdapter(
    private val learnMoreClickListener: (title: String, text: String, blogId: Int) -> Unit,
    private val linkClickListener: (url: String) -> Unit,
    private val goToMirroClicked: (articleId: String, blogId: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; setItems copies the caller's entries in, so later changes to the
     * caller's list are not seen here.
     */
    private val items = mutableListOf<AdviceItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_MIRRO -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_advice_mirro, parent, false)
                AdviceMirroViewHolder(view)
            }

            VIEW_TYPE_OUTCOME -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_advice_outcome, parent, false)
                AdviceOutcomeViewHolder(view)
            }

            else -> error("Unexpected viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdviceMirroViewHolder) {
            // The cast holds because getItemViewType gave this position VIEW_TYPE_MIRRO, and that
            // type is what produced a mirro holder.
            val item = items[position] as AdviceItem.AdviceMirroItem
            holder.bind(item.title, item.description, item.showLoading,
                item.link.isNullOrBlank().not(),
                onLearnMoreClicked = { learnMoreClickListener(item.title, item.longDescription, item.blogId) },
                onGoToMirroClicked = {
                    item.link?.takeIf { it.isBlank().not() }?.let { link ->
                        goToMirroClicked(link, item.blogId)
                    }
                }
            )
        } else if (holder is AdviceOutcomeViewHolder) {
            val item = items[position] as AdviceItem.AdviceOutcomeItem
            holder.bind(item.title, item.description, item.linkText,
                onLinkClicked = { item.link?.let(linkClickListener) }
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not a mirro item maps to the outcome type.
        return if (items[position] is AdviceItem.AdviceMirroItem) {
            VIEW_TYPE_MIRRO
        } else {
            VIEW_TYPE_OUTCOME
        }
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun setItems(advices: List<AdviceItem>) {
        // Compares element by element using the items' own equals, so sending an equal list again
        // skips the full rebind.
        if (advices == items) return
        items.clear()
        items.addAll(advices)
        notifyDataSetChanged()
    }

    fun showMirroLoading(showLoading: Boolean) {
        // Treats the first entry as the mirro item; an empty list does nothing, and only row 0 is
        // redrawn.
        items.firstOrNull()?.let {
            (it as AdviceItem.AdviceMirroItem).showLoading = showLoading
            notifyItemChanged(0)
        }
    }

    companion object {
        private const val VIEW_TYPE_MIRRO = 1
        private const val VIEW_TYPE_OUTCOME = 2
    }
}
