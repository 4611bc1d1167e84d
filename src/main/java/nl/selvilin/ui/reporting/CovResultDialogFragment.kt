package nl.selvilin.ui.reporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import nl.selvilin.ui.R

/**
 * Tells the user that the COV (insurance) check refused the reported person; OK closes it and the
 * report form stays as it was filled in.
 */
class CovResultDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_cov_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.covErrorMessage).text =
            getString(R.string.cov_error_message, getString(R.string.app_name))
        view.findViewById<View>(R.id.accept_button).setOnClickListener { dismiss() }
    }
}
