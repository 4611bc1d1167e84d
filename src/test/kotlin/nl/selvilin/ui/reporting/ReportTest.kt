package nl.selvilin.ui.reporting

import android.view.View
import android.widget.TextView
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.LocalDate
import java.time.ZoneOffset
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.databinding.FragmentReportRegisterInfoBinding
import nl.selvilin.ui.dialogs.GenericTwoButtonDialogFragment
import nl.selvilin.ui.reporting.reportextra.ReportRegisterExtraInfoFragment
import nl.selvilin.ui.reporting.reportregistration.ReportRegisterInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    @get:Rule
    val host = Host(withServer = true)
    private val steps = UserSteps(host)

    /** J47: a user reports a case for herself (name, birth date, gender, BSN, phone, e-mail); the COV check passes and the triage starts. */
    @Test
    fun j47_reportACaseForMyself() {
        with(toReportForm(R.id.myself).binding) {
            fillPerson(this, bsn = "123456782")
            phoneNumberField.setValue("0612345678")
            emailAdress.setValue("anna@example.org")
            steps.click(footer.nextButton)
        }
        steps.waitFor(R.id.triageStarterFragment)
        val reported = host.server.users().single().reportedPerson!!
        assertEquals(true, reported["userIsPatient"])
        assertEquals("123456782", reported["bsn"])
        assertTrue(reported["dateOfBirth"].toString().startsWith("1990-01-01"))
    }

    /** J48: a user reports a case for someone else: birth date from the date picker, then relation and contact details; the triage starts. */
    @Test
    fun j48_reportACaseForSomeoneElse() {
        val form = toReportForm(R.id.others)
        fillPerson(form.binding, bsn = "123456782", pickBirthDate = true)
        steps.click(form.binding.footer.nextButton)
        val extra = extraInfo()
        steps.click(extra.binding.footer.nextButton)
        assertEquals(steps.app.getString(R.string.text_invalid_relation), extra.binding.relationField.binding.inputError.text.toString())
        fillExtraInfo(extra, "Daughter")
        steps.click(extra.binding.footer.nextButton)
        steps.waitFor(R.id.triageStarterFragment)
        val reported = host.server.users().single().reportedPerson!!
        assertEquals(false, reported["userIsPatient"])
        assertEquals("Daughter", reported["relationToUser"])
        assertTrue(reported["dateOfBirth"].toString().startsWith(LocalDate.now(ZoneOffset.UTC).toString()))
    }

    /** J49: the server's go-home popup shows in the two-button dialog; its second button stays on the form, its first goes home. */
    @Test
    fun j49_twoButtonDialogAnswersTheScreenThatOpenedIt() {
        val form = toReportForm(R.id.others)
        fillPerson(form.binding, bsn = null)
        steps.click(form.binding.footer.nextButton)
        val extra = extraInfo()
        fillExtraInfo(extra, "Father")
        steps.click(extra.binding.footer.nextButton)

        assertEquals("We will call the person", (dialogButton(R.id.dialog_title) as TextView).text.toString())
        steps.click(dialogButton(R.id.secondary_button))
        steps.waitFor(R.id.reportRegisterExtraInfoFragment)
        host.advance(500)
        assertEquals(R.id.reportRegisterExtraInfoFragment, steps.nav.currentDestination?.id)

        steps.click(extra.binding.footer.nextButton)
        steps.click(dialogButton(R.id.primary_button))
        steps.waitFor(R.id.homeFragment)
    }

    /**
     * The form and the COV check: an invalid BSN is refused by the app (no check is sent); a person
     * the insurance does not cover is refused by the server (COV dialog, the form stays); without
     * a BSN (an address instead) the report goes straight to the chat.
     */
    @Test
    fun bsnRulesCovRefusalAndTheChatOutcome() {
        val form = toReportForm(R.id.myself)
        with(form.binding) {
            fillPerson(this, bsn = "123456789")
            phoneNumberField.setValue("0612345678")
            emailAdress.setValue("anna@example.org")
            steps.click(footer.nextButton)
            host.advance(300)
            assertEquals(steps.app.getString(R.string.confirm_id_bsn_incorrect), bsnField.binding.inputError.text.toString())
            assertTrue(host.server.requests.none { it.path.endsWith("/cov-check") })

            bsnField.setValue("111222333")
            steps.click(footer.nextButton)
            steps.waitFor(R.id.covResultDialogFragment)
            steps.click(steps.screen<CovResultDialogFragment>().requireView().findViewById<View>(R.id.accept_button))
            steps.waitFor(R.id.reportRegisterInfoFragment)
            assertEquals(null, host.server.users().single().reportedPerson)

            steps.click(noBSNCheckbox)
            zipcodeField.setValue("1234AB")
            homeNumberField.setValue("12")
            steps.click(footer.nextButton)
        }
        steps.waitFor(R.id.chatFragment)
        assertEquals("1234AB", (host.server.users().single().reportedPerson!!["address"] as Map<*, *>)["zipCode"])
    }

    private fun toReportForm(person: Int): ReportRegisterInfoFragment {
        steps.registerToHome()
        steps.click(R.id.reportButton)
        steps.waitFor(R.id.selectReportedPersonFragment)
        steps.click(person)
        steps.waitFor(R.id.reportRegisterInfoFragment)
        return steps.screen()
    }

    private fun extraInfo(): ReportRegisterExtraInfoFragment {
        steps.waitFor(R.id.reportRegisterExtraInfoFragment)
        return steps.screen()
    }

    private fun fillExtraInfo(extra: ReportRegisterExtraInfoFragment, relation: String) = with(extra.binding) {
        relationField.setValue(relation)
        phoneNumberField.setValue("0612345678")
        emailAdress.setValue("anna@example.org")
    }

    /** Name, last name, birth date (typed as the picker writes it, or picked: today), gender and BSN (null: "no BSN", with an address). */
    private fun fillPerson(form: FragmentReportRegisterInfoBinding, bsn: String?, pickBirthDate: Boolean = false) = with(form) {
        nameField.setValue("Anna")
        lastnameField.setValue("de Vries")
        if (pickBirthDate) {
            birthDateField.onTextAreaClicked()
            host.waitUntil { picker()?.view != null }
            steps.click(picker()!!.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button))
        } else {
            birthDateField.setValue("01-01-1990")
        }
        steps.click(genderField.findViewById<View>(R.id.secondRadioButton))
        if (bsn != null) {
            bsnField.setValue(bsn)
        } else {
            steps.click(noBSNCheckbox)
            zipcodeField.setValue("1234AB")
            homeNumberField.setValue("12")
        }
    }

    private fun picker(): MaterialDatePicker<*>? = steps.screen<ReportRegisterInfoFragment>().parentFragmentManager
        .findFragmentByTag("datePicker") as? MaterialDatePicker<*>

    private fun dialogButton(id: Int): View {
        steps.waitFor(R.id.genericDialogFragment)
        return steps.screen<GenericTwoButtonDialogFragment>().requireView().findViewById(id)
    }
}
