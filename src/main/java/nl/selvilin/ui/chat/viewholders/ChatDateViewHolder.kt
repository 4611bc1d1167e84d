/*
 * Date separator row that formats the item's date through formatDateTodayOrYesterday, using the
 * date message format and the view's context.
 */
package nl.selvilin.ui.chat.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import nl.selvilin.ui.chat.models.DateChatItem
import nl.selvilin.ui.databinding.ItemChatDateBinding
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.formatDateTodayOrYesterday

class ChatDateViewHolder(view: View) : RecyclerView.ViewHolder(view) {

  private val binding = ItemChatDateBinding.bind(view)

  /**
   * Sets only the text, so there are no listeners or other state to reset.
   */
  fun bind(item: DateChatItem) {
    binding.chatDateText.text = item.date
      .formatDateTodayOrYesterday(
        formatter = DateFormat.DATE_MESSAGE_FORMAT,
        context = itemView.context
      )
  }
}
