package nl.selvilin.ui.home.inappreview

import android.os.Bundle
import android.view.View

import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zenrelia.innolib.utils.AppCenterUtils

import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.base.BaseDialogFragment
import nl.selvilin.ui.databinding.DialogCustomInAppReviewBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the user first; close and negative only dismiss, while positive hands off to the Play
 * in-app review flow.
 */
class CustomInAppReviewDialog : BaseDialogFragment<DialogCustomInAppReviewBinding>(DialogCustomInAppReviewBinding::inflate) {

    // Private field to store the in app review component:
    private lateinit var reviewManager: ReviewManager
    private val viewModel: CustomAppReviewViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // We initialize the reviewManager in the onViewCreated because we need requireContext():
        reviewManager = ReviewManagerFactory.create(requireContext())

        // Runs on every view creation, so a recreated view tracks the page again.
        viewModel.trackPage(PageName.CUSTOM_REVIEW)

        initListeners()
    }

    private fun initListeners() = with(binding) {
        closeButton.setOnClickListener {
            viewModel.trackEvent(EventKey.CustomReviewPromptCancel)
            dismiss()
        }
        negativeButton.setOnClickListener {
            viewModel.trackEvent(EventKey.CustomReviewPromptNegative)
            dismiss()
        }
        positiveButton.setOnClickListener {
            viewModel.trackEvent(EventKey.CustomReviewPromptPositive)
            triggerPlayStoreReview()
        }
    }

    private fun triggerPlayStoreReview() {
        val request = reviewManager.requestReviewFlow()

        // The dialog is dismissed only from the launch flow's completion, not from this branch.
        request.addOnCompleteListener { successTask ->
            if (successTask.isSuccessful) {
                val reviewInfo = successTask.result
                showReviewDialog(reviewInfo)
            } else {
                // There was some problem, continue regardless of the result:
                val message = (successTask.exception as ReviewException).message
                AppCenterUtils.reportException(Throwable(message))
            }
        }
    }

    private fun showReviewDialog(reviewInfo: ReviewInfo) {
        val hostActivity = activity ?: return
        val flow = reviewManager.launchReviewFlow(hostActivity, reviewInfo)

        // The flow has finished. The API does not indicate whether the user
        // reviewed or not, or even whether the review dialog was shown. Thus, no
        // matter the result, we continue our app flow:
        flow.addOnCompleteListener {
            // Recorded on completion whatever the outcome, since the result says nothing about
            // whether a review happened.
            viewModel.trackEvent(EventKey.InAppReviewPromptTriggered)
            viewModel.saveReviewTriggeredTimestamp()
            resetInAppReviewState()
            dismiss()
        }
    }

    /**
     * Only reached after the Play flow completes; close and negative leave this state as it was.
     */
    private fun resetInAppReviewState() {
        viewModel.resetLastInAppReviewTriggerTimestamp()
        viewModel.setVideoCallIsStarted(false)
    }
}
