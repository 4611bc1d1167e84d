/*
 * Holds the state of a form that collects a reported user's relation, phone number and email. Each
 * field is validated whenever it is set, and the result is published through state flows for the
 * UI. Submitting validates all three values from a ReportedUserInfo again. Only if all of them
 * pass does it run the check use case on an IO thread and observe it on the main thread. It pushes
 * Loading, then mapped questionnaire states or an Error, into a channel read as a flow, and page
 * tracking is delegated to the injected tracker.
 */
package nl.selvilin.ui.reporting.reportextra

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.domain.usecase.chat.SetHasOpenReportUseCase
import nl.selvilin.domain.usecase.reportingabroad.StartCovCheck
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.extensions.isValidEmail
import nl.selvilin.ui.utilities.extensions.isValidPhoneNumber
import nl.selvilin.ui.utilities.extensions.toQuestionnaireState

class ReportRegisterExtraInfoViewModel(
    private val startCovCheck: StartCovCheck,
    private val pageTracker: PageTracker,
    private val setHasOpenReportUseCase: SetHasOpenReportUseCase
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * The setter validates before storing the value, so the flow reflects the incoming value even
     * though the field is assigned afterwards; an empty string emits false.
     */
    var relation: String = ""
        set(value) {
            validateRelation(value)
            field = value
        }

    private val relationCorrectMutable = MutableStateFlow(true)
    val relationCorrect: StateFlow<Boolean> = relationCorrectMutable

    /**
     * Follows the same pattern: validation receives the new value, not the field's current one.
     */
    var phoneNumber: String = ""
        set(value) {
            validatePhoneNumber(phoneNumber = value)
            field = value
        }

    private val phoneCorrectMutable: MutableStateFlow<ValidationResult> = MutableStateFlow(ValidationResult.Valid)
    val phoneCorrect: StateFlow<ValidationResult> = phoneCorrectMutable

    var email: String = ""
        set(value) {
            validateEmail(value)
            field = value
        }

    private val emailCorrectMutable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val emailCorrect: StateFlow<Boolean> = emailCorrectMutable

    /**
     * UNLIMITED capacity means trySend never fails for lack of space, so updates sent before a
     * collector attaches are buffered; receiveAsFlow hands each one to a single collector.
     */
    private val startTriageStatusMutable = Channel<QuestionnaireState>(Channel.UNLIMITED)
    val startTriageStatus = startTriageStatusMutable.receiveAsFlow()

    fun validateRelation(s: String?): Boolean {
        val valid = !s.isNullOrEmpty()
        relationCorrectMutable.tryEmit(valid)
        return valid
    }

    /**
     * Emptiness is checked before format, so an empty string gets the phone_required message
     * rather than phone_incorrect; the result is both emitted and returned.
     */
    fun validatePhoneNumber(phoneNumber: String?): ValidationResult {
        return when {
                phoneNumber.isNullOrEmpty() -> ValidationResult.Invalid(R.string.phone_required)
                !phoneNumber.isValidPhoneNumber() -> ValidationResult.Invalid(R.string.phone_incorrect)
                else -> ValidationResult.Valid
            }.also { result -> phoneCorrectMutable.tryEmit(result) }
    }

    private fun validateEmail(s: String?): Boolean {
        val valid = s.isValidEmail()
        emailCorrectMutable.tryEmit(valid)
        return valid
    }

    fun validateAndSubmitForm(userInfo: ReportedUserInfo) {
      val relationValid = validateRelation(userInfo.relationToUser)
      val emailValid = validateEmail(userInfo.email)
      val phoneNumberValid = validatePhoneNumber(userInfo.phoneNumber)

      relationCorrectMutable.tryEmit(relationValid)
      emailCorrectMutable.tryEmit(emailValid)
      phoneCorrectMutable.tryEmit(phoneNumberValid)

        // The phone result is checked by type because an invalid result carries a message
        // resource.
        if (emailValid && relationValid && phoneNumberValid is ValidationResult.Valid) {
            submitForm(userInfo)
        }

    }

    private fun submitForm(reportedUserInfo: ReportedUserInfo) {
        // Loading is sent before the call starts, so the UI can show progress while the check
        // runs.
        this.startTriageStatusMutable.trySend(QuestionnaireState.Loading)
        startCovCheck(reportedUserInfo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toQuestionnaireState()
            .subscribe(
                {
                    this.startTriageStatusMutable.trySend(it)
                },
                {
                    // Failures are reported to AppCenter and become an Error state, so the UI
                    // still receives a state it can show.
                    AppCenterUtils.reportException(it)
                    this.startTriageStatusMutable.trySend(QuestionnaireState.Error(it))
                }
            ).addTo(disposables)
    }

    /**
     * Nothing in this class calls this, so callers decide when the open-report flag is set.
     */
    fun setCurrentReportAvailable() {
        setHasOpenReportUseCase(true)
    }

}
