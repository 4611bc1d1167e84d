package nl.selvilin.ui.appointment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ItemCaretakerBinding
import nl.selvilin.ui.utilities.extensions.inflate

/**
 * The caretakers to choose from. A tap selects one (highlighted) and reports it; "learn more"
 * reports the caretaker for the details dialog.
 */
class CaretakersAdapter : RecyclerView.Adapter<CaretakersAdapter.CaretakerViewHolder>() {

    private val items = mutableListOf<Caretaker>()
    private var selectedPosition = RecyclerView.NO_POSITION
    private var onCaretakerSelected: ((Caretaker) -> Unit)? = null
    private var onLearnMore: ((Caretaker) -> Unit)? = null

    fun setOnCaretakerSelected(listener: (Caretaker) -> Unit) {
        onCaretakerSelected = listener
    }

    fun setOnLearnMore(listener: (Caretaker) -> Unit) {
        onLearnMore = listener
    }

    fun submitItems(caretakers: List<Caretaker>) {
        items.clear()
        items.addAll(caretakers)
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    /**
     * Shows the given caretaker selected: an existing entry with the same event type is replaced,
     * otherwise the caretaker is added.
     */
    fun addItem(caretaker: Caretaker) {
        val index = items.indexOfFirst { it.eventTypeId == caretaker.eventTypeId }
        selectedPosition = if (index >= 0) {
            items[index] = caretaker
            index
        } else {
            items.add(caretaker)
            items.lastIndex
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CaretakerViewHolder(ItemCaretakerBinding.bind(parent.inflate(R.layout.item_caretaker, false)))

    override fun onBindViewHolder(holder: CaretakerViewHolder, position: Int) {
        holder.bind(items[position], position == selectedPosition)
    }

    override fun getItemCount() = items.size

    inner class CaretakerViewHolder(private val binding: ItemCaretakerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(caretaker: Caretaker, isSelected: Boolean) {
            binding.careTakerName.text = caretaker.fullName
            binding.root.setBackgroundResource(
                if (isSelected) {
                    R.drawable.input_triage_widget_selected_background
                } else {
                    R.drawable.input_triage_widget_background
                }
            )
            Glide.with(binding.careTakerAvatar)
                .load(caretaker.avatarUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_coach_avatar)
                .error(R.drawable.ic_coach_avatar)
                .into(binding.careTakerAvatar)
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedPosition = position
                notifyDataSetChanged()
                onCaretakerSelected?.invoke(items[position])
            }
            binding.careTakerButton.setOnClickListener { onLearnMore?.invoke(caretaker) }
        }
    }
}
