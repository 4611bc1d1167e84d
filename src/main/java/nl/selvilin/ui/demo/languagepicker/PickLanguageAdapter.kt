/*
 * Lists language items in a RecyclerView and makes the options behave as a single choice. Each
 * holder reports its own tap. The adapter then unselects the previously tapped holder, remembers
 * the new one and passes the bound item to the callback.
 */
package nl.selvilin.ui.demo.languagepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.R

class PickLanguageAdapter(
    private val onLanguageSelected: (LanguagePickerItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var languageList: List<LanguagePickerItem> = emptyList()
    /**
     * The holder of the last tapped row, not the item itself; null until the first tap.
     */
    var selectedLanguage: LanguageViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pick_language, parent, false)
        return LanguageViewHolder(view)
    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LanguageViewHolder).bind(languageList[position]) { updatedSelectedLanguage ->
            // Only one language can be selected at a time
            selectedLanguage?.setSelected(false)
            selectedLanguage = updatedSelectedLanguage
            onLanguageSelected.invoke(languageList[position])
        }
    }

    fun submitList(list: List<LanguagePickerItem>) {
        languageList = list
        // A full refresh rebinds every visible row, and bind also resets each row's selected
        // state.
        notifyDataSetChanged()
    }
}
