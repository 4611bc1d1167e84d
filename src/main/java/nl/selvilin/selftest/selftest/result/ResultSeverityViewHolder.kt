/*
 * Binds the severity row of the result list by choosing a string resource for the item's severity.
 */
package nl.selvilin.selftest.selftest.result

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.domain.selftest.selftest.model.SelfTestSeverity
import nl.selvilin.selftest.selftest.model.result.ComplaintSeverityChatItem
import nl.selvilin.ui.R

/**
 * Shows how serious the complaints in the result are.
 */
class ResultSeverityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val severityText: TextView = view.findViewById(R.id.resultTitle)

    fun bind(item: ComplaintSeverityChatItem) {
        // The when covers all four severities, so it needs no else. Adding a severity value will
        // stop this from compiling until a string is chosen for it.
        severityText.setText(
            when (item.severity) {
                SelfTestSeverity.NONE -> R.string.self_test_severity_none
                SelfTestSeverity.MILD -> R.string.self_test_severity_mild
                SelfTestSeverity.MODERATE -> R.string.self_test_severity_moderate
                SelfTestSeverity.SEVERE -> R.string.self_test_severity_severe
            }
        )
    }
}
