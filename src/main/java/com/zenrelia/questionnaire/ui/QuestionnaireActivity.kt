/*
 * Hosts a questionnaire screen. newIntent stores QuestionnaireArgs under the "ARGS" extra, args
 * reads them back lazily, and onCreate puts a QuestionnaireFragment built from those args into the
 * container. Back presses go to the fragment's onBack, so the fragment's orchestrator decides
 * whether the activity closes.
 */
package com.zenrelia.questionnaire.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.ui.util.extension.requireExtras
import com.zenrelia.questionnaire.ui.util.extension.requireParcelable

/**
 * An [Activity] that shows a questionnaire. This activity's primary responsibility is to pass along
 * parameters to the [QuestionnaireFragment].
 */
class QuestionnaireActivity : AppCompatActivity(R.layout.qst_activity_questionnaire) {

    /**
     * Read under the same "ARGS" key that newIntent writes; the first access happens when fragment
     * needs to build a new instance.
     */
    val args: QuestionnaireArgs by lazy { intent.requireExtras().requireParcelable("ARGS") }

    val fragment: QuestionnaireFragment by lazy {
        // After recreation the fragment manager has already restored the fragment into the
        // container, so that instance is reused rather than building a second one.
        supportFragmentManager.findFragmentById(R.id.questionnaireFragmentContainer) as? QuestionnaireFragment
            ?: QuestionnaireFragment.newInstance(args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means first creation; on recreation the restored fragment is already
        // attached, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.questionnaireFragmentContainer, fragment)
                .commit()
        }
    }

    override fun onBackPressed() {
        // super is not called, so the activity does not finish here; it finishes only when the
        // orchestrator reports Finished or Cancelled.
        fragment.onBack()
    }

    companion object {
        fun newIntent(context: Context, args: QuestionnaireArgs): Intent =
            Intent(context, QuestionnaireActivity::class.java)
                .putExtra("ARGS", args)
    }
}
