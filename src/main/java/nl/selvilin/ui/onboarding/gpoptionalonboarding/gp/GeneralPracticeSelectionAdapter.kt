/*
 * Shows a searchable, single-select list of GpSelectionItem rows in a RecyclerView, always
 * followed by one extra "not found" row. setItems loads the full list, filterItems narrows a
 * second list by a case-insensitive name match, and rows are bound from that filtered list.
 * Tapping a row toggles the single selection and tells selectedListener whether anything is now
 * selected. Each new search reports its text and match count through trackSearchListener, and the
 * current choice is read through selection.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.domain.analytics.TrackSearchItem
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.ItemNotFoundViewHolder
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem

/**
 * selectedListener receives true when a row becomes selected, and false when the selection is
 * cleared by tapping the same row again or by a new filter.
 */
class GeneralPracticeSelectionAdapter(
    private val selectedListener: (Boolean) -> Unit,
    private val notFoundListener: () -> Unit,
    private val notFoundTextResource: Int,
    private val trackSearchListener: (trackSearchItem: TrackSearchItem) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The selection is matched to rows by id during binding, not by object identity.
     */
    private var selectedItem: GpSelectionItem? = null
    /**
     * items keeps the full list, while filteredItems backs positions 0 to filteredItems.size - 1.
     */
    private val items = mutableListOf<GpSelectionItem>()
    private val filteredItems = mutableListOf<GpSelectionItem>()
    /**
     * This starts empty, so filtering with an empty string before any other search returns early
     * without reporting anything.
     */
    private var latestSearchString = ""

    // the last position is always the "not found" row
    override fun getItemCount() = filteredItems.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> ItemNotFoundViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_search_not_found, parent, false)
            )
            2 -> GpSelectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gp, parent, false))
            else -> error("Unexpected viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GpSelectionViewHolder -> {
                val filteredItem = filteredItems[position]
                // isSelected is captured when the row is bound, and the click handler decides
                // based on that captured value. The notifyDataSetChanged call below rebinds every
                // row, which refreshes these captured values.
                val isSelected = filteredItem.id == selectedItem?.id
                holder.bind(filteredItem, isSelected)
                holder.itemView.setOnClickListener {
                    if (isSelected) {
                        selectedItem = null
                        selectedListener(false)
                    } else {
                        selectedItem = filteredItem
                        selectedListener(true)
                    }
                    // A full refresh is needed because the previously selected row, which may sit
                    // anywhere in the list, must also be redrawn without its highlight.
                    notifyDataSetChanged()
                }
            }

            is ItemNotFoundViewHolder -> {
                holder.bind(notFoundTextResource) { notFoundListener() }
            }
        }
    }

    /**
     * For example, with 3 filtered items, positions 0 to 2 are item rows of type 2 and position 3
     * is the not-found row of type 1. With no matches, position 0 is the not-found row.
     */
    override fun getItemViewType(position: Int) = if (position == filteredItems.size) 1 else 2

    fun clearItems() {
        items.clear()
        filteredItems.clear()
        selectedItem = null
    }

    fun setItems(choices: List<GpSelectionItem>) {
        // avoid duplication of list
        if (choices == items) {
            return
        }
        selectedItem = null
        items.clear()
        items.addAll(choices)
        filteredItems.clear()
        filteredItems.addAll(choices)
        notifyDataSetChanged()
    }

    /**
     * For example, with items "Alpha" and "Beta", the filter "al" matches only "Alpha" because
     * case is ignored. That leaves 1 row plus the not-found row and reports TrackSearchItem("al",
     * 1).
     */
    fun filterItems(filterText: String) {
        // avoid duplicated searches
        if (filterText == latestSearchString) {
            return
        }

        latestSearchString = filterText
        selectedItem = null
        filteredItems.clear()
        // The selection is dropped because the selected row may no longer be among the filtered
        // results.
        selectedListener(false)
        if (filterText.isEmpty()) {
            filteredItems.addAll(items)
        } else {
            filteredItems.addAll(items.filter { it.name.contains(filterText, true) })
        }

        // This runs after filtering, so the count is the number of matches. An empty filter
        // reports the full list size.
        trackSearchListener(TrackSearchItem(filterText, filteredItems.size))

        notifyDataSetChanged()
    }

    val selection: GpSelectionItem?
        get() = selectedItem

    companion object
}
