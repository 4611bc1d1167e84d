package nl.selvilin.selftest.selftest.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.selftest.selftest.model.result.ResultPageHeader

/**
 * The fixed heading of the result list; its texts come from the layout.
 */
class ResultPageHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @Suppress("UNUSED_PARAMETER")
    fun bind(item: ResultPageHeader) = Unit
}
