package nl.selvilin.ui.triage

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.File
import nl.selvilin.host.Host
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.chat.SendImageChoiceFragment
import nl.selvilin.ui.onboarding.views.FormInputField
import nl.selvilin.ui.triage.dialogs.TriageCloseReasonDialogFragment
import nl.selvilin.ui.triage.dialogs.TriageNotAvailableDialogFragment
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Native graphics, so that the image step's thumbnails decode the picked and downloaded images. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TriageTest {
    @get:Rule
    val host = Host(withServer = true)

    private val steps = UserSteps(host)
    private val triage get() = host.server.users().single().triage!!
    private val step: View get() = steps.activity.findViewById<ViewGroup>(R.id.stepViewContainer).getChildAt(0)

    /** J36: one triage through every step type (search, info, BSN, date, slider, multiple, yes/no, empty optional text) ends in the chat. */
    @Test
    fun j36_answersEveryStepType() {
        startTriage()
        answerToBsn()
        type("111222333")
        next("ear_since")
        pickToday()
        next("temperature")
        next("symptoms")
        clickText("Headache")
        next("drinking")
        clickText("Yes")
        waitForQuestion("describe")
        steps.click(R.id.nextButton)
        steps.waitFor(R.id.chatFragment)
        assertEquals("FINISHED", triage.status)
        assertEquals("111222333", triage.answers["TRIAGEOTHER_BSN"]!!["answer"])
        assertEquals("", triage.answers["describe"]!!["answer"])
    }

    /**
     * J37: of three picked images the server refuses the first, which is marked; the user removes
     * an uploaded one and sends again: only the refused one is uploaded again, the removed one is
     * not sent. Back to the step, the sent images are shown again.
     * (One test: FileUtil keeps the first test's Koin objects in this sandbox.)
     */
    @Test
    fun j37_failedUploadIsMarkedAndRetriedARemovedImageIsNotSentAndImagesShowAgain() {
        startTriage()
        clickText("Skin problem")
        waitForQuestion("skin_photo")
        pickImages("a.png", "b.png", "c.png")
        host.server.refuseTriageImages = 1
        steps.click(R.id.nextButton)
        val backgrounds = { (0 until 3).map { shadowOf(images().getChildAt(it).background).createdFromResId } }
        host.waitUntil { backgrounds().first() == R.drawable.upload_triage_image_item_failed_background }
        assertTrue(steps.activity.findViewById<View>(R.id.nextButton).isEnabled)
        assertEquals(
            listOf(
                R.drawable.upload_triage_image_item_failed_background,
                R.drawable.upload_triage_image_item_background,
                R.drawable.upload_triage_image_item_background
            ),
            backgrounds()
        )

        steps.click(images().getChildAt(2).findViewById<View>(R.id.cancelImageButton))
        next("medication")
        assertEquals(4, host.server.requests.count { it.method == "POST" && it.path.endsWith("v1/triage/image") })
        val sent = triage.answers["skin_photo"]!!["images"] as List<*>
        assertEquals(2, sent.size)

        steps.click(R.id.previousButton)
        waitForQuestion("skin_photo")
        host.waitUntil { images().adapter!!.itemCount == 2 }
        next("medication")
        assertEquals(sent.toSet(), (triage.answers["skin_photo"]!!["images"] as List<*>).toSet())
    }

    /** J38: "don't know" on the medical area, back, again, and the optional photo step skipped ends at home. */
    @Test
    fun j38_dontKnowGoBackAndSkip() {
        startTriage()
        clickText("Another part of the body")
        waitForQuestion("C-MEDAREA")
        steps.click(step.findViewById<View>(R.id.skipButton))
        waitForQuestion("other_photo")
        steps.click(R.id.previousButton)
        waitForQuestion("C-MEDAREA")
        steps.click(step.findViewById<View>(R.id.skipButton))
        waitForQuestion("other_photo")
        steps.click(R.id.nextButton)
        steps.waitFor(R.id.homeFragment)
        assertEquals("skip", triage.answers["other_photo"]!!["domainType"])
        assertEquals("FINISHED_TO_HOME", triage.status)
    }

    /** Rules: a BSN that fails the check keeps Next off; back to the date and BSN steps, their answers can be sent again. */
    @Test
    fun bsnCheckAndBackKeepsEarlierAnswersSubmittable() {
        startTriage()
        answerToBsn()
        val next = steps.activity.findViewById<View>(R.id.nextButton)
        type("123456789")
        assertTrue(step.findViewById<View>(R.id.errorMessage).isShown)
        assertFalse(next.isEnabled)
        type("111222333")
        next("ear_since")
        pickToday()
        next("temperature")

        steps.click(R.id.previousButton)
        waitForQuestion("ear_since")
        assertTrue(next.isEnabled)
        steps.click(R.id.previousButton)
        waitForQuestion("TRIAGEOTHER_BSN")
        assertEquals("111222333", step.findViewById<EditText>(R.id.input).text.toString())
        next("ear_since")
        assertEquals("111222333", triage.answers["TRIAGEOTHER_BSN"]!!["answer"])
    }

    /** J39: chest pain asks for a chat; declining, the user stops with a reason that the server keeps, and lands at home. */
    @Test
    fun j39_stopsWithAReason() {
        startTriage()
        clickText("Chest pain")
        alertButton(DialogInterface.BUTTON_NEGATIVE)
        steps.waitFor(R.id.triageCloseReasonDialogFragment)
        with(steps.screen<TriageCloseReasonDialogFragment>().binding) {
            input.setText("I feel better already")
            steps.click(yesButton)
        }
        steps.waitFor(R.id.homeFragment)
        assertEquals("CLOSED", triage.status)
        assertEquals("I feel better already", triage.reason)
    }

    /** J39 finish targets: a popup's NEXT button goes on to the next question; FINISH_EHIC ends at home. */
    @Test
    fun popupNextContinuesAndFinishEhicGoesHome() {
        startTriage()
        clickText("Another part of the body")
        waitForQuestion("C-MEDAREA")
        clickText("Back")
        assertEquals("Back pain", alertButton(DialogInterface.BUTTON_POSITIVE))
        waitForQuestion("abroad_ehic")
        steps.click(R.id.nextButton)
        steps.waitFor(R.id.homeFragment)
        assertEquals("FINISHED_TO_HOME", triage.status)
    }

    /**
     * J40: with the server's triage off, home's start-chat button and, later in the chat, a
     * nurse's START_TRIAGE action show the "triage not available" dialog.
     */
    @Test
    fun j40_triageNotAvailable() {
        host.server.triageAvailable = false
        steps.registerToHome()
        startChat()
        steps.waitFor(R.id.triageNotAvailableDialogFragment)
        steps.click(steps.screen<TriageNotAvailableDialogFragment>().binding.acceptButton)
        steps.waitFor(R.id.homeFragment)

        host.server.triageAvailable = true
        startChat()
        steps.waitFor(R.id.triageStarterFragment)
        waitForQuestion("complaint")
        clickText("Chest pain")
        host.server.nurseSendAction(triage.conversationId, "START_TRIAGE", mapOf("isEnabled" to true, "actionText" to "Answer questions"))
        alertButton(DialogInterface.BUTTON_POSITIVE)
        steps.waitFor(R.id.chatFragment)
        host.server.triageAvailable = false
        val action = { views(steps.activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == "Answer questions" } }
        host.waitUntil { action() != null }
        steps.click(action()!!)
        steps.waitFor(R.id.triageNotAvailableDialogFragment)
    }

    private fun startChat() {
        host.waitUntil { steps.activity.findViewById<View?>(R.id.startChatButton)?.isEnabled == true }
        steps.click(R.id.startChatButton)
    }

    /** A new user registers and starts the chat from home, which starts the triage at its first question. */
    private fun startTriage() {
        steps.registerToHome()
        startChat()
        steps.waitFor(R.id.triageStarterFragment)
        waitForQuestion("complaint")
    }

    /**
     * From the first question: another part of the body, searched for as "hearing" (the ear), and the info step. A
     * cleared search lists the answers again, still without "Other", which the skip button offers.
     */
    private fun answerToBsn() {
        clickText("Another part of the body")
        waitForQuestion("C-MEDAREA")
        val search = step.findViewById<EditText>(R.id.searchField)
        val choices = { views(step.findViewById<ViewGroup>(R.id.choices)).filterIsInstance<TextView>().map { it.text.toString() }.toList() }
        search.setText("ear")
        search.setText("")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Ear", "Eye", "Back"), choices())
        search.setText("hearing")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Ear"), choices())
        clickText("Ear")
        waitForQuestion("ear_info")
        next("TRIAGEOTHER_BSN")
    }

    private fun waitForQuestion(id: String) = host.waitUntil {
        (steps.activity.findViewById<ViewGroup>(R.id.stepViewContainer)?.getChildAt(0) as? TriageStepView<*>)?.getQuestionId() == id &&
            !steps.activity.findViewById<View>(R.id.loading).isShown
    }

    /** Clicks Next and waits for question [id]. */
    private fun next(id: String) {
        steps.click(R.id.nextButton)
        waitForQuestion(id)
    }

    private fun type(text: String) {
        step.findViewById<EditText>(R.id.input).setText(text)
        ShadowLooper.idleMainLooper()
    }

    /** Clicks the choice showing [text] (the text or the row around it). */
    private fun clickText(text: String) {
        var view: View = views(step).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!view.hasOnClickListeners()) view = view.parent as View
        steps.click(view)
    }

    private fun views(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(views(view.getChildAt(i)))
    }

    /** Clicks [which] of the alert dialog on screen; returns its title. */
    private fun alertButton(which: Int): String {
        host.waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()
        steps.click(dialog.getButton(which))
        return title
    }

    /** Picks today in the date step's picker. */
    private fun pickToday() {
        views(step).filterIsInstance<FormInputField>().first().onTextAreaClicked()
        val picker = { steps.activity.supportFragmentManager.findFragmentByTag("datePicker") as MaterialDatePicker<*>? }
        host.waitUntil { picker()?.dialog?.isShowing == true }
        steps.click(picker()!!.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button))
    }

    private fun images(): RecyclerView = step.findViewById(R.id.recyclerView)

    /** Picks images [names] (small PNGs the gallery shares) through the upload button and the gallery. */
    private fun pickImages(vararg names: String) {
        Robolectric.setupContentProvider(Gallery::class.java, Gallery.AUTHORITY)
        val uris = names.map { name ->
            File(steps.app.cacheDir, name).outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            Uri.parse("content://${Gallery.AUTHORITY}/$name")
        }
        steps.click(step.findViewById<View>(R.id.uploadButton))
        steps.waitFor(R.id.sendImageChoiceFragment)
        steps.click(steps.screen<SendImageChoiceFragment>().binding.selectGalleryButton)
        val activity = shadowOf(steps.activity)
        host.waitUntil { activity.peekNextStartedActivityForResult() != null }
        val request = activity.nextStartedActivityForResult.intent
        val data = Intent().apply {
            clipData = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        activity.receiveResult(request, Activity.RESULT_OK, data)
        host.waitUntil { images().adapter!!.itemCount == names.size }
    }
}

/** The device's gallery, as the picker hands its images on: the PNGs in the app's cache folder. */
class Gallery : ContentProvider() {
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "gallery"
    }
}
