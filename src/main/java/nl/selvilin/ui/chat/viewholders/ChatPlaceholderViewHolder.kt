package nl.selvilin.ui.chat.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * An empty sent or received bubble shown while the history is empty; it binds no data.
 */
internal class ChatPlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
