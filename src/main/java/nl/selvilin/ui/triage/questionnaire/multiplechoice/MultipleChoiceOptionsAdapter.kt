/*
 * Lists answer options and keeps the shared, mutable selection that the step view reads for its
 * answer. Previously chosen ids may arrive before the list does. They wait in previousAnswers and
 * move into selection whenever a submitted list contains them. Each click toggles the answer's
 * membership, reports whether anything is selected, and redraws every row. Both
 * selectPreviousAnswers and onItemClicked call selectedListener, so setOnNextButtonEnabledListener
 * must run before either.
 */
package nl.selvilin.ui.triage.questionnaire.multiplechoice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nl.selvilin.ui.R
import nl.selvilin.ui.triage.model.TriageAnswer

class MultipleChoiceOptionsAdapter : ListAdapter<TriageAnswer, MultiChoiceViewHolder>(DIFF_CALLBACK) {

    /**
     * Membership is tested with TriageAnswer equality, through contains and remove.
     */
    val selection = mutableListOf<TriageAnswer>()
    private lateinit var selectedListener: (onItemSelected: Boolean) -> Unit

    private val answerMap = HashMap<Int, MultiChoiceViewHolder>()
    private lateinit var onInfoIconClicked: (text: String) -> Unit
    private var previousAnswers = arrayListOf<Double>()

    fun setOnNextButtonEnabledListener(listener: (onItemSelected: Boolean) -> Unit) {
        selectedListener = listener
    }

    fun setOnInfoIconClicked(onInfoIconClicked: (text: String) -> Unit) {
        this.onInfoIconClicked = onInfoIconClicked
    }

    /**
     * Calls selectedListener, so setOnNextButtonEnabledListener must run first. Previous ids join
     * selection as soon as their answer is in the current list.
     */
    fun submitPreviousSelectedAnswers(previousAnswers: List<Int>) {
        this.previousAnswers = previousAnswers.map { it.toDouble() }.toCollection(ArrayList())
        selectPreviousAnswers()
        // This reports true for any non-empty id list, even before those ids are matched to a
        // list; for example [7] with no answer 7 present still gives true.
        selectedListener(previousAnswers.isNotEmpty())
    }

    /**
     * ListAdapter calls this once a submitted list is in place, so ids stored earlier are matched
     * here.
     */
    override fun onCurrentListChanged(previousList: MutableList<TriageAnswer>, currentList: MutableList<TriageAnswer>) {
        super.onCurrentListChanged(previousList, currentList)
        selectPreviousAnswers()
    }

    private fun selectPreviousAnswers() {
        // For example, with pending [3.0, 5.0] and a list holding ids 3 and 4, answer 3 joins the
        // selection and pending becomes [5.0].
        currentList.filter { previousAnswers.contains(it.answerId.toDouble()) }.forEach {
            selection.add(it)
            // With Double elements, remove takes the value, not an index;
            // ArrayList<Int>.remove(Int) would remove by index. Each id is removed once used, so
            // a later list never adds it to the selection twice.
            previousAnswers.remove(it.answerId.toDouble())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiChoiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choice_multi_rectangle, parent, false)
        return MultiChoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int) {
        val item = getItem(position)
        answerMap[position] = holder

        // The position reported by the holder is ignored; toggling works on the answer itself.
        holder.bind(item, selection.contains(item), { item: TriageAnswer, _ ->
            onItemClicked(item)
        }, {
            onInfoIconClicked(it)
        })
    }

    fun onItemClicked(answer: TriageAnswer) {
        if (selection.contains(answer)) {
            selection.remove(answer)
        } else {
            selection.add(answer)
        }
        selectedListener(selection.isNotEmpty())
        // Rebinding every row refreshes each checkbox and selected state from selection.
        notifyDataSetChanged()
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TriageAnswer>() {
            override fun areItemsTheSame(oldItem: TriageAnswer, newItem: TriageAnswer): Boolean {
                // Rows are matched only by text, so two answers with equal text count as one, and
                // a change to anything but the text does not rebind a row.
                return oldItem.text == newItem.text
            }

            override fun areContentsTheSame(oldItem: TriageAnswer, newItem: TriageAnswer): Boolean {
                return oldItem.text == newItem.text
            }
        }
    }

}
