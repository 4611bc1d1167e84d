/*
 * Backs an identification form. On creation it loads the user's existing identification data into
 * one status flow. Each form field is a string property whose setter validates the new value and
 * pushes a correctness flag to a matching StateFlow before storing it. validateForm re-checks the
 * submitted values: it runs only the document checks when the GP proposition is configured and
 * every check otherwise. It then records a success or failure event through the delegated
 * PageTracker and, on success, calls submitForm, which sends the data with messageId and reports
 * progress through requestStatus.
 */
package nl.selvilin.ui.confirmId

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.selvilin.analytics.PageTracker
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.identification.DocumentType
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.domain.usecase.appointment.ConfirmIdDataUseCase
import nl.selvilin.domain.usecase.appointment.GetUserIdentificationDataUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.utilities.extensions.isValidBSNNumber

class ConfirmIdFormViewModel(
    private val confirmIdDataUseCase: ConfirmIdDataUseCase,
    private val getUserIdentificationDataUseCase: GetUserIdentificationDataUseCase,
    private val pageTracker: PageTracker,
    private val configProvider: UiConfigProvider
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * Must be assigned before submitForm runs, because reading a lateinit property earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var messageId: String

    private val getIdentificationRequestStatusMutable = MutableStateFlow<UserIdentificationRequestStatus>(UserIdentificationRequestStatus.Idle)
    val getIdentificationRequestStatus: StateFlow<UserIdentificationRequestStatus> = getIdentificationRequestStatusMutable

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this call may use
     * only the status flow declared above; the field flags below do not exist yet at this point.
     */
    init {
        getUserIdentification()
    }

    private val firstNameCorrectMutable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val firstNameCorrect: StateFlow<Boolean> = firstNameCorrectMutable
    /**
     * The setter validates before storing, so the flag describes the incoming value; the other
     * field properties follow the same pattern.
     */
    var firstName: String = ""
        set(value) {
            validateFirstName(value)
            field = value
        }

    private val lastNameCorrectMutable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val lastNameCorrect: StateFlow<Boolean> = lastNameCorrectMutable
    var lastName: String = ""
        set(value) {
            validateLastName(value)
            field = value
        }

    private val birthDateCorrectMutable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val birthDateCorrect: StateFlow<Boolean> = birthDateCorrectMutable
    var birthDate: String = ""
        set(value) {
            validateBirthDate(value)
            field = value
        }

    private val documentTypeCorrectMutable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val documentTypeCorrect: StateFlow<Boolean> = documentTypeCorrectMutable
    var documentType: String = ""
        set(value) {
            validateDocumentType(value)
            field = value
        }

    private val documentNumberCorrectMutable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val documentNumberCorrect: StateFlow<Boolean> = documentNumberCorrectMutable
    var documentNumber: String = ""
        set(value) {
            validateDocumentNumber(value)
            field = value
        }

    private val bsnCorrectMutable: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val bsnCorrect: StateFlow<Boolean> = bsnCorrectMutable
    /**
     * The green card skip reads the documentType property, so documentType must be set before bsn
     * for the skip to apply.
     */
    var bsn: String = ""
        set(value) {
            if (documentType != DocumentType.GREEN_CARD.value) {
                validateBsn(value)
            } else {
                bsnCorrectMutable.tryEmit(true)
            }
            field = value
        }

    private val requestStatusMutable = MutableStateFlow<ConfirmIdRequestStatus>(ConfirmIdRequestStatus.Idle)
    val requestStatus: StateFlow<ConfirmIdRequestStatus> = requestStatusMutable

    fun getUserIdentification() {
        // The loading work runs on the IO scheduler and the result is observed on the main thread,
        // where success or failure replaces the status value; the subscription is held in the base
        // class's disposables.
        disposables.add(getUserIdentificationDataUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { userIdentificationData ->
                    getIdentificationRequestStatusMutable.value = UserIdentificationRequestStatus.Success(userIdentificationData)
                }, {
                    getIdentificationRequestStatusMutable.value = UserIdentificationRequestStatus.Error(it)
                }
            ))
    }

    /**
     * Document type and number are always checked. With hasGpProposition set, those two alone
     * decide the outcome; otherwise names, birth date and BSN must pass as well. Each flag is
     * emitted so the UI can mark every failing field.
     */
    fun validateForm(firstName: String, lastName: String, birthDate: String, documentType: String, documentNumber: String, bsn: String) {
        val documentTypeCorrect = validateDocumentType(documentType)
        val documentNumberCorrect = validateDocumentNumber(documentNumber)

        documentTypeCorrectMutable.tryEmit(documentTypeCorrect)
        documentNumberCorrectMutable.tryEmit(documentNumberCorrect)

        // This path submits only the type and number, so names, birth date and BSN go out as null.
        if (configProvider.hasGpProposition) {
            if (documentTypeCorrect && documentNumberCorrect) {
                trackEvent(EventKey.OnlineGpContinueSuccess)
                submitForm(documentType = documentType, documentNumber = documentNumber)
            } else {
                trackEvent(EventKey.OnlineGpContinueFailed)
            }
        } else {
            val firstNameCorrect = validateFirstName(firstName)
            val lastNameCorrect = validateLastName(lastName)
            val birthDateCorrect = validateBirthDate(birthDate)

            // A green card is accepted without a BSN check
            val bsnCorrect = if (documentType != DocumentType.GREEN_CARD.value) {
                validateBsn(bsn)
            } else {
                true
            }.also {
                bsnCorrectMutable.tryEmit(it)
            }

            firstNameCorrectMutable.tryEmit(firstNameCorrect)
            lastNameCorrectMutable.tryEmit(lastNameCorrect)
            birthDateCorrectMutable.tryEmit(birthDateCorrect)

            if (firstNameCorrect && lastNameCorrect && birthDateCorrect && documentTypeCorrect && documentNumberCorrect && bsnCorrect) {
                trackEvent(EventKey.OnlineGpContinueSuccess)
                submitForm(firstName, lastName, birthDate, documentType, documentNumber, bsn)
            } else {
                trackEvent(EventKey.OnlineGpContinueFailed)
            }
        }
    }

    /**
     * Emitting to bsnCorrect is a side effect, so calling this alone also updates the field's
     * flag.
     */
    fun validateBsn(bsn: String): Boolean =
        bsn.isValidBSNNumber().also { bsnCorrectMutable.tryEmit(it) }

    /**
     * The rule comes from the documentType property, not a parameter. Green card and driver's
     * license need exactly ten digits, so 0123456789 passes and 012345678A fails. ID card and
     * passport need any nine characters. An unset or unknown type gives false.
     */
    fun validateDocumentNumber(documentNumber: String): Boolean {
        val documentType = enumValues<DocumentType>().firstOrNull { it.value == this.documentType }
        val correct = if (documentType != null) {
            when (documentType) {
                DocumentType.GREEN_CARD -> documentNumber.matches("\\d{10}".toRegex())
                DocumentType.DRIVERS_LICENSE -> documentNumber.matches("\\d{10}".toRegex())
                DocumentType.ID_CARD -> documentNumber.length == 9
                DocumentType.PASSPORT -> documentNumber.length == 9
            }
        } else {
            false
        }
        documentNumberCorrectMutable.tryEmit(correct)
        return correct
    }

    /**
     * Only rejects an empty string; whether the string names a known type is left to
     * validateDocumentNumber.
     */
    fun validateDocumentType(documentType: String): Boolean =
        documentType.isNotEmpty().also {
            documentTypeCorrectMutable.tryEmit(it)
        }

    private fun validateBirthDate(birthDate: String): Boolean =
        birthDate.isNotEmpty().also {
            birthDateCorrectMutable.tryEmit(it)
        }

    private fun validateLastName(lastName: String): Boolean =
        lastName.isNotEmpty().also {
            lastNameCorrectMutable.tryEmit(it)
        }

    fun submitForm(firstName: String? = null, lastName: String? = null, birthDate: String? = null, documentType: String, documentNumber: String, bsn: String? = null) {
        // The status moves to Loading first, and the callbacks later set Success or Error on the
        // main thread.
        requestStatusMutable.value = ConfirmIdRequestStatus.Loading
        // The type string is mapped back to its DocumentType by value. If none matches, the
        // non-null assertion throws before any request is made. messageId is also read at this
        // point.
        disposables.add(confirmIdDataUseCase(
            IdentificationInfo(
                birthDate = birthDate,
                bsn = bsn,
                firstName = firstName,
                idNumber = documentNumber,
                idType = enumValues<DocumentType>().firstOrNull { it.value == documentType }!!,
                lastName = lastName
            ),
            messageId
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ requestStatusMutable.value = ConfirmIdRequestStatus.Success }, {
                // A failure sets the status to Error and passes the throwable to AppCenterUtils
                // for reporting.
                requestStatusMutable.value = ConfirmIdRequestStatus.Error
                AppCenterUtils.reportException(it)
            }))
    }

    fun validateFirstName(firstName: String): Boolean =
        firstName.isNotEmpty().also {
            firstNameCorrectMutable.tryEmit(it)
        }

    companion object
}
