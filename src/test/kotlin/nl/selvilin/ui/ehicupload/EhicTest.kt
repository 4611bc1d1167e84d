package nl.selvilin.ui.ehicupload

import android.app.Activity
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.chat.SendImageChoiceFragment
import nl.selvilin.ui.dialogs.GenericTwoButtonDialogFragment
import nl.selvilin.ui.ehicupload.submitemail.SubmitPaymentEmailFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EhicTest {
    @get:Rule
    val host = Host(withServer = true)
    private val steps = UserSteps(host)


    /** J45: from home the user photographs her EHIC card and sends it; the server verifies it and the triage starts. */
    @Test
    fun j45_uploadTheEhicCardToStartATriage() {
        val screen = toEhic()
        takePhoto(screen, 800, 500)
        steps.click(screen.binding.footer.nextButton)
        steps.waitFor(R.id.triageFragment)
        assertEquals(1, host.server.users().single().ehicImageIds.size)
    }

    /** J46: without an EHIC card the user gives an e-mail address for the payment, and the triage starts. */
    @Test
    fun j46_payByEmailWhenThereIsNoEhic() {
        payByEmail(toEhic())
        steps.waitFor(R.id.triageStarterFragment)
        assertEquals("anna@example.org", host.server.users().single().ehicPaymentEmail)
    }

    /** EHIC not verified: a photo that shows no card gets the "not valid" dialog; after OK, sending the same photo again still sends it. */
    @Test
    fun unverifiedCardAndRetryWithTheSamePhoto() {
        val screen = toEhic()
        takePhoto(screen, 500, 800)
        repeat(2) { attempt ->
            steps.click(screen.binding.footer.nextButton)
            steps.waitFor(R.id.genericDialogFragment)
            val dialog = steps.screen<GenericTwoButtonDialogFragment>().requireView()
            assertEquals(steps.app.getString(R.string.invalid_ehic_dialog_title), dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
            assertEquals(attempt + 1, host.server.users().single().ehicImageIds.size)
            steps.click(dialog.findViewById<View>(R.id.primary_button))
            steps.waitFor(R.id.ehicUploadingFragment)
        }
    }

    /** Triage closed: the EHIC and e-mail screens show the server's popup, and its primary button goes home. */
    @Test
    fun closedTriagePopupGoesHome() {
        host.server.triageAvailable = false
        host.server.closedTriagePopup = true
        val screen = toEhic()
        takePhoto(screen, 800, 500)
        steps.click(screen.binding.footer.nextButton)
        closePopupToHome()
        payByEmail(openEhic())
        closePopupToHome()
    }

    private fun closePopupToHome() {
        steps.waitFor(R.id.genericDialogFragment)
        val dialog = steps.screen<GenericTwoButtonDialogFragment>().requireView()
        assertEquals("We are closed", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        steps.click(dialog.findViewById<View>(R.id.primary_button))
        steps.waitFor(R.id.homeFragment)
    }

    private fun toEhic(): EhicUploadingFragment {
        steps.registerToHome()
        return openEhic()
    }

    private fun openEhic(): EhicUploadingFragment {
        steps.click(R.id.ehicButton)
        steps.waitFor(R.id.ehicUploadingFragment)
        return steps.screen()
    }

    /** Without an EHIC card: gives an e-mail address for the payment and sends it. */
    private fun payByEmail(screen: EhicUploadingFragment) {
        steps.click(screen.binding.noEhicButton)
        steps.waitFor(R.id.submitPaymentEmailFragment)
        with(steps.screen<SubmitPaymentEmailFragment>().binding) {
            input.setText("anna@example.org")
            steps.click(footer.nextButton)
        }
    }

    /** Picks the camera and plays it: a [width] x [height] JPEG is written where the app asked for the photo. */
    private fun takePhoto(screen: EhicUploadingFragment, width: Int, height: Int) {
        steps.click(screen.binding.ehicPicture)
        steps.waitFor(R.id.sendImageChoiceFragment)
        steps.click(steps.screen<SendImageChoiceFragment>().binding.takePhotoButton)
        val shadow = shadowOf(steps.activity)
        host.waitUntil { shadow.peekNextStartedActivityForResult() != null }
        val request = shadow.nextStartedActivityForResult.intent
        val uri = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        steps.activity.contentResolver.openOutputStream(uri)!!.use { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        shadow.receiveResult(request, Activity.RESULT_OK, null)
        host.waitUntil { screen.binding.footer.nextButton.isEnabled }
    }
}
