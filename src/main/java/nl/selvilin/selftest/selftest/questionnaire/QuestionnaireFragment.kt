/*
 * Runs the self test questionnaire. When the view is created, it gets the questionnaire from the
 * shared SelfTestViewModel and starts QuestionnaireActivity for a result. If the activity is
 * cancelled, it logs an abort event and goes back. Any other result passes the answer map to the
 * view model to send. It then follows the submission status: the status drives a progress bar and
 * an error toast. A Problematic or Healthy outcome first resets the questionnaire state and then
 * moves on to the results screen or the advice screen.
 */
package nl.selvilin.selftest.selftest.questionnaire

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.NavOptions
import com.zenrelia.innolib.utils.navigateSafe
import com.zenrelia.questionnaire.ui.QuestionnaireActivity
import com.zenrelia.questionnaire.ui.QuestionnaireResult
import kotlinx.coroutines.launch
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.lock.LockManager
import nl.selvilin.selftest.selftest.SelfTestViewModel
import nl.selvilin.selftest.selftest.SubmitSelfTestRequestStatus
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseFragment
import nl.selvilin.ui.databinding.FragmentQuestionnaireBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class QuestionnaireFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel scopes this view model to the host activity rather than to this
     * fragment.
     */
    private val viewModel: SelfTestViewModel by sharedViewModel()

    private lateinit var binding: FragmentQuestionnaireBinding

    /**
     * This is a field initializer because AndroidX requires activity result launchers to be
     * registered before the fragment is created. Registering later throws an
     * IllegalStateException.
     */
    private val getQuestionnaireResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // A cancelled questionnaire counts as an aborted self test
        if (result.resultCode == Activity.RESULT_CANCELED) {
            viewModel.trackEvent(EventKey.SelfTestAbortConfirm)
            navigateBack()
        } else {
            // Every result code other than RESULT_CANCELED lands here. If the intent, its extras
            // or the "RESULT" entry is missing, the lookup gives null and no answers are sent.
            val questionnaireResult = result.data?.extras?.getParcelable<QuestionnaireResult>(
                "RESULT"
            )
            questionnaireResult?.let {
                viewModel.sendQuestionnaireAnswers(it.answerSet.answerMap)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentQuestionnaireBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val questionnaire = viewModel.getQuestionnaire()

        // This runs every time the view is created, not just the first time the fragment is
        // created.
        getQuestionnaireResult.launch(
            QuestionnaireActivity.newIntent(requireContext(), questionnaire.args)
        )

        observeViewModelResults()
    }

    override fun onResume() {
        super.onResume()

        // This also runs when the fragment resumes after QuestionnaireActivity returns.
        LockManager.setUnlocked()
    }

    private fun observeViewModelResults() {
        launchScopeStarted {
            launch {
                // Statuses are handled one at a time as they are emitted, and Idle is ignored.
                viewModel.submitSelfTestRequestStatus.collect { state ->
                    when (state) {
                        is SubmitSelfTestRequestStatus.Idle -> Unit

                        is SubmitSelfTestRequestStatus.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }

                        is SubmitSelfTestRequestStatus.Error -> {
                            // INVISIBLE hides the bar but keeps its space in the layout, which
                            // GONE would not.
                            binding.progressBar.visibility = View.INVISIBLE

                            Toast.makeText(
                                requireContext(),
                                getString(R.string.generic_error_message),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        is SubmitSelfTestRequestStatus.Problematic -> {
                            // As in the Healthy branch, the reset happens before the navigation
                            // call.
                            viewModel.resetQuestionnaireState()

                            navigateSafe(
                                QuestionnaireFragmentDirections.actionQuestionnaireFragmentToSelfTestResultsFragment()
                            )
                        }

                        is SubmitSelfTestRequestStatus.Healthy -> {
                            viewModel.resetQuestionnaireState()

                            // This pops the back stack up to homeFragment but keeps homeFragment
                            // itself, because inclusive is false. As a result, going back from the
                            // advice screen lands on home, not on this questionnaire.
                            val navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.homeFragment, false)
                                .setEnterAnim(R.anim.slide_in_right)
                                .setExitAnim(R.anim.slide_out_left)
                                .setPopEnterAnim(R.anim.slide_in_left)
                                .setPopExitAnim(R.anim.slide_out_right)
                                .build()

                            // trajectoryId -1L and canClose false are fixed values. Only the
                            // advice text taken from the Healthy state changes from call to call.
                            navigateSafe(
                                QuestionnaireFragmentDirections.actionQuestionnaireFragmentToAdviceFragment(
                                    -1L,
                                    false,
                                    state.advice
                                ),
                                navOptions
                            )
                        }
                    }
                }
            }
        }
    }
}
