/*
 * Robolectric tests for confirming identity from a chat action, run against the Host's test
 * server. toForm registers the user and opens the chat. It has the server nurse send a
 * CONFIRM_PERSONAL_DATA action, taps its button and passes the explanation screen, returning the
 * form's binding. Each test fills the form, taps next, and reads what the server stored under the
 * single user's idConfirmations. The hasGpProposition switch on the shared Koin UiConfigProvider
 * is set inside toForm, so it is in place before the form opens.
 */
package nl.selvilin.ui.confirmId

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import nl.ralsabex.dokterappke.ui.AppkeUiConfigProvider
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.databinding.FragmentConfirmIdFormBinding
import nl.selvilin.ui.home.HomeFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IdentityTest {
    /**
     * The Host rule brings up the app and its test server for each test; the steps below drive the
     * UI against it.
     */
    @get:Rule
    val host = Host(withServer = true)
    private val steps = UserSteps(host)

    /** J44: a nurse asks in the chat to confirm the identity; the user reads the explanation, fills in the form and is back in the chat. */
    @Test
    fun j44_confirmIdentityFromAChatAction() {
        with(toForm()) {
            fillNames(this)
            documentTypeField.setValue(steps.app.getString(R.string.gp_appointment_form_passport))
            documentNumberField.setValue("NX1234567")
            bsnField.setValue("123456782")
            steps.click(nextButton)
        }
        steps.waitFor(R.id.chatFragment)
        // Both single() calls fail unless there is exactly one user and exactly one stored
        // confirmation, so a duplicate send fails the test too.
        val sent = host.server.users().single().idConfirmations.values.single()
        assertEquals(listOf("passport", "NX1234567", "123456782", "Anna"), listOf(sent["idType"], sent["idNumber"], sent["bsn"], sent["firstName"]))
    }

    /** J44, online GP (switch hasGpProposition): the form asks only for the document, and only the document is sent. */
    @Test
    fun j44_onlineGpConfirmsOnlyTheDocument() {
        with(toForm(gpProposition = true)) {
            assertFalse(firstNameField.isShown || lastNameField.isShown || birthDateField.isShown || bsnField.isShown)
            documentTypeField.setValue(steps.app.getString(R.string.gp_appointment_form_id_card))
            documentNumberField.setValue("IX1234567")
            steps.click(nextButton)
        }
        steps.waitFor(R.id.chatFragment)
        val sent = host.server.users().single().idConfirmations.values.single()
        // In this mode the BSN and first name are absent from the stored map, so they read as
        // null.
        assertEquals(listOf("id", "IX1234567", null, null), listOf(sent["idType"], sent["idNumber"], sent["bsn"], sent["firstName"]))
    }

    /**
     * The form's rules: a passport number has nine characters and a driving licence number ten
     * digits; the BSN must pass the eleven test, except with a residence permit, which is sent
     * without a BSN.
     */
    @Test
    fun documentNumberBsnAndResidencePermitRules() {
        with(toForm()) {
            steps.click(nextButton)
            // An empty submit must show exactly these three errors in this order: birth date,
            // document type and document number.
            assertEquals(
                listOf(R.string.confirm_id_incorrect_date, R.string.confirm_id_type_required, R.string.confirm_id_number_required).map { steps.app.getString(it) },
                listOf(birthDateField.binding.inputError, documentTypeField.binding.inputError, documentNumberField.binding.inputError).map { it.text.toString() }
            )
            fillNames(this)
            documentTypeField.setValue(steps.app.getString(R.string.gp_appointment_form_passport))
            // "NX12345" has seven characters, fewer than the nine a passport needs. "123456789"
            // fails the eleven test: the weighted sum 9·1+8·2+…+2·8 is 156, minus the last digit
            // gives 147, which is not a multiple of 11.
            documentNumberField.setValue("NX12345")
            bsnField.setValue("123456789")
            steps.click(nextButton)
            assertTrue(documentNumberField.binding.inputError.isShown && bsnField.binding.inputError.isShown)

            // "NX12345678" has ten characters but is not all digits, so the licence number is
            // refused. "123456782" gives 156−2 = 154 = 14·11, so the BSN error clears.
            documentTypeField.setValue(steps.app.getString(R.string.gp_appointment_form_driver_licence))
            documentNumberField.setValue("NX12345678")
            bsnField.setValue("123456782")
            steps.click(nextButton)
            assertTrue(documentNumberField.binding.inputError.isShown)
            assertFalse(bsnField.binding.inputError.isShown)
            // None of the refused submits may reach the server; no request path so far contains
            // /confirm-id.
            assertTrue(host.server.requests.none { it.path.contains("/confirm-id") })

            documentTypeField.setValue(steps.app.getString(R.string.gp_appointment_form_alien))
            documentNumberField.setValue("0123456789")
            // With a residence permit the BSN stays empty and the form is still accepted.
            bsnField.setValue("")
            steps.click(nextButton)
        }
        steps.waitFor(R.id.chatFragment)
        val sent = host.server.users().single().idConfirmations.values.single()
        assertEquals(listOf("alien_id", "0123456789", null), listOf(sent["idType"], sent["idNumber"], sent["bsn"]))
    }

    /** Registers, opens the chat, where the nurse sends the CONFIRM_PERSONAL_DATA action; taps it and goes on from the explanation to the form. */
    private fun toForm(gpProposition: Boolean = false): FragmentConfirmIdFormBinding {
        steps.registerToHome()
        (GlobalContext.get().get<UiConfigProvider>() as AppkeUiConfigProvider).hasGpProposition = gpProposition
        steps.nav.navigate(HomeFragmentDirections.actionHomeFragmentToChatFragment())
        steps.waitFor(R.id.chatFragment)
        val userId = host.server.users().single().id
        // The nurse action needs a conversation id, so the test waits until the server has created
        // the user's conversation.
        host.waitUntil { host.server.conversationsOf(userId).isNotEmpty() }
        host.server.nurseSendAction(host.server.conversationsOf(userId).single().id, "CONFIRM_PERSONAL_DATA", mapOf("actionText" to "Confirm your identity", "isEnabled" to "true"))
        var button: Button? = null
        // Pushed over the socket, or else synced when the chat reconnects (every 30 s).
        host.waitUntil(40_000) {
            val recycler = steps.activity.findViewById<RecyclerView>(R.id.recyclerView)
            // Only laid-out children of the RecyclerView are searched, and a matching button must
            // also be enabled.
            button = (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<Button>(R.id.actionButton) }
                .firstOrNull { it.text.toString() == "Confirm your identity" && it.isEnabled }
            // Returning true ends the wait with the button captured in the outer variable.
            button != null
        }
        steps.click(button!!)
        steps.waitFor(R.id.confirmIdExplanationFragment)
        steps.click(steps.screen<ConfirmIdExplanationFragment>().requireView().findViewById<View>(R.id.nextButton))
        steps.waitFor(R.id.confirmIdFormFragment)
        // Binds to the fragment's existing view, so field changes act on the live form.
        return FragmentConfirmIdFormBinding.bind(steps.screen<ConfirmIdFormFragment>().requireView())
    }

    /**
     * Fills the names and a birth date in day-month-year form. The GP-only test skips it because
     * those fields are hidden there.
     */
    private fun fillNames(form: FragmentConfirmIdFormBinding) = with(form) {
        firstNameField.setValue("Anna")
        lastNameField.setValue("de Vries")
        birthDateField.setValue("01-01-1990")
    }
}
