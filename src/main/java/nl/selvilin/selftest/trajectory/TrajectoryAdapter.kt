/*
 * Shows trajectories in a RecyclerView. ListAdapter diffs each submitted list on a background
 * thread using DIFF, then binds each row's title and open or closed label. A click passes the
 * bound item to the callback.
 */
package nl.selvilin.selftest.trajectory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.R

/**
 * The list of past and current trajectories; a click hands the item to [onClick].
 */
class TrajectoryAdapter(
    private val onClick: (TrajectoryItem) -> Unit
) : ListAdapter<TrajectoryItem, TrajectoryAdapter.TrajectoryViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrajectoryViewHolder =
        TrajectoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_trajectory, parent, false)
        )

    override fun onBindViewHolder(holder: TrajectoryViewHolder, position: Int) {
        holder.bind(getItem(position), onClick)
    }

    class TrajectoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.trajectoryItemTitle)
        private val status: TextView = view.findViewById(R.id.trajectoryItemStatus)

        fun bind(item: TrajectoryItem, onClick: (TrajectoryItem) -> Unit) {
            title.text = item.title
            status.setText(if (item.isClosed) R.string.trajectory_closed else R.string.trajectory_open)
            // The listener is replaced on every bind, so a recycled view always reports the item
            // it currently shows.
            itemView.setOnClickListener { onClick(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TrajectoryItem>() {
            // Rows with the same id are treated as one item that may have moved or changed.
            override fun areItemsTheSame(oldItem: TrajectoryItem, newItem: TrajectoryItem) = oldItem.id == newItem.id
            // Equality decides whether a row with the same id needs to be bound again.
            override fun areContentsTheSame(oldItem: TrajectoryItem, newItem: TrajectoryItem) = oldItem == newItem
        }
    }
}
