/*
 * Builds the navigation actions that leave the questionnaire screen as NavDirections. The action
 * to the self test results is a plain action id with no arguments. The action to the advice screen
 * is a data class that carries arguments. The private constructor means callers can only use the
 * companion functions.
 */
package nl.selvilin.selftest.selftest.questionnaire

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

class QuestionnaireFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same arguments are equal.
   */
  private data class ActionQuestionnaireFragmentToAdviceFragment(
    val trajectoryId: Long,
    val canClose: Boolean = false,
    val barelyAdvice: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_questionnaireFragment_to_adviceFragment

    /**
     * A new Bundle is built on each read. The keys trajectory_id and barely_advice use snake case
     * and canClose does not, so the destination must read exactly these keys. A null barelyAdvice
     * is stored as a null string under its key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("canClose", this.canClose)
        result.putLong("trajectory_id", this.trajectoryId)
        result.putString("barely_advice", this.barelyAdvice)
        return result
      }
  }

  companion object {
    fun actionQuestionnaireFragmentToSelfTestResultsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_questionnaireFragment_to_selfTestResultsFragment)

    /**
     * These defaults match those of the data class, so a caller only has to pass trajectoryId.
     */
    fun actionQuestionnaireFragmentToAdviceFragment(
      trajectoryId: Long,
      canClose: Boolean = false,
      barelyAdvice: String? = null
    ): NavDirections = ActionQuestionnaireFragmentToAdviceFragment(
      trajectoryId,
      canClose, barelyAdvice)
  }
}
