/*
 * Robolectric tests that drive the chat screen end to end against the Host rule's server. Each
 * test registers a new user through UserSteps, opens the chat from the profile's chat-history row,
 * and has the server act as the nurse: messages, typing, action messages and ended conversations.
 * The tests assert on the chat fragment's view-model history, the toolbar subtitle, and the
 * requests and messages the server recorded. The helpers share the chat field, which
 * openChatHistory sets, so it must run before history, send, rowView or pick. Attachments go
 * through pick, which answers the activity the app starts for a result with content URIs that
 * PickerSource serves from files in the app's cache dir.
 */
package nl.selvilin.ui.chat

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.File
import java.util.concurrent.TimeUnit
import nl.selvilin.domain.model.chat.ChatMessageStatus
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.host.Host
import nl.selvilin.ui.MainActivity
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.chat.models.ChatHistoryRequestStatus
import nl.selvilin.ui.chat.models.ChatItem
import nl.selvilin.ui.chat.models.ImageChatItem
import nl.selvilin.ui.chat.models.ReceivedChatItem
import nl.selvilin.ui.chat.models.SentChatItem
import nl.selvilin.ui.chat.models.TypingChatItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Native graphics let jpeg() encode a real bitmap and let the full-screen view in j32 decode it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatTest {
    @get:Rule
    val host = Host(withServer = true)

    private val user = UserSteps(host)
    /**
     * These getters are re-evaluated on every call, so they track the server's current state. The
     * single() in userId requires exactly one registered user.
     */
    private val server get() = host.server
    private val userId get() = server.users().single().id
    /**
     * The last conversation is taken, so once the app moves to a new conversation this follows it.
     */
    private val conversationId get() = server.conversationsOf(userId).last().id
    /**
     * Set by openChatHistory, and again in j24 after the activity is rebuilt from the
     * notification.
     */
    private lateinit var chat: ChatFragment

    /** J29: the chat opens with its history; the nurse's messages come live (STOMP) and, while it is closed, by REST. */
    @Test
    fun j29_chatHistorySyncedLiveAndByRest() {
        openChat()
        // Counts the history fetches for the current conversation before the pause and resume, so
        // any refetch would show as a higher count.
        val getsBefore = conversationGets()
        // A system prompt pauses the screen without stopping it: no second chat session on return.
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, user.activity, "performPause")
        // Resumes with a reason string and no stop in between, as a system prompt closing would.
        ReflectionHelpers.callInstanceMethod<Any>(
            Activity::class.java, user.activity, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "prompt closed")
        )
        // Gives reconnect or fetch requests time to reach the server before the count is compared.
        settle()
        assertEquals(getsBefore, conversationGets())

        server.nurseSendMessage(conversationId, "Good morning, how can I help?")
        host.waitUntil { received().contains("Good morning, how can I help?") }
        // The second message is sent while the chat is closed, so after reopening it can only
        // arrive through the REST history.
        user.pressBack()
        user.waitFor(R.id.profileFragment)
        server.nurseSendMessage(conversationId, "Are you still there?")
        openChatHistory()
        waitReceived("Good morning, how can I help?", "Are you still there?")
    }

    /** J30: a text message is sent; its status goes sent, then read when the nurse reads it. */
    @Test
    fun j30_sendTextMessage() {
        openChat()
        send("I have a headache")
        host.waitUntil { sent("I have a headache")?.status == ChatMessageStatus.SENT }
        assertEquals("I have a headache", server.messages(conversationId).single().text)
        // The nurse's read marker must reach the app and turn the same sent item to READ_BY_NURSE.
        server.nurseMarkRead(conversationId)
        host.waitUntil { sent("I have a headache")?.status == ChatMessageStatus.READ_BY_NURSE }
    }

    /** A message to a conversation the server ended fails, goes to a new conversation on retry, and ends once in the history, sent. */
    @Test
    fun failedMessageIsRetriedOnceIntoNewConversation() {
        openChat()
        // Captured first, because conversationId moves to the newer conversation once the app
        // opens one.
        val ended = conversationId
        server.endConversation(ended, "CLOSED")
        send("Hello?")
        // The app moves to a new conversation.
        host.waitUntil {
            // Both the server's second conversation and the Koin-provided SessionProvider must
            // point at the newest one before the test goes on.
            server.conversationsOf(userId).size == 2 &&
                GlobalContext.get().get<SessionProvider>().getConversationId() == server.conversationsOf(userId).last().id
        }
        // Leaving and reopening reloads the history from the server, so a duplicated retry would
        // show up there.
        user.pressBack()
        user.waitFor(R.id.profileFragment)
        openChatHistory()
        host.waitUntil { sent("Hello?")?.status == ChatMessageStatus.SENT }
        settle()
        // Here conversationId resolves to the new conversation, which must hold the message
        // exactly once.
        assertEquals(listOf("Hello?"), server.messages(conversationId).map { it.text })
        assertEquals(1, history().count { it is SentChatItem && it.message == "Hello?" })
    }

    /** J31: a photo from the gallery and a document from the files are sent in one message. */
    @Test
    fun j31_sendPhotoAndDocument() {
        openChat()
        pick(R.id.selectGalleryButton, file("throat.jpg", jpeg()))
        host.waitUntil { chat.viewModel.attachmentList.size == 1 }
        pick(R.id.uploadDocumentButton, file("report.pdf", "%PDF-1.4 report".toByteArray()))
        host.waitUntil { chat.viewModel.attachmentList.size == 2 }
        send("See attached")
        host.waitUntil { server.messages(conversationId).size == 2 }
        // Each attachment arrives as its own server message, in pick order, and the typed text
        // rides on the last one.
        assertEquals(listOf("image/jpeg", "document"), server.messages(conversationId).map { it.attachmentType })
        assertEquals("See attached", server.messages(conversationId).last().text)
    }

    /** Attachment rules: wrong type, too many, too large (each an error dialog; pick again), and the server's upload limit. */
    @Test
    fun attachmentLimitsShowErrorDialog() {
        openChat()
        // A text file offered through the gallery choice is refused by type.
        pick(R.id.selectGalleryButton, file("notes.txt", "text".toByteArray()))
        assertErrorDialog(R.string.attachment_type_error_title)
        // Try again reopens the choice sheet, which is cancelled to get back to the chat.
        user.click(dialogView(R.id.tryAgainButton))
        user.waitFor(R.id.sendImageChoiceFragment)
        user.click(user.screen<SendImageChoiceFragment>().requireView().findViewById<View>(R.id.cancelButton))
        user.waitFor(R.id.chatFragment)

        // Four photos at once exceed the allowed count.
        pick(R.id.selectGalleryButton, *Array(4) { file("photo$it.jpg", jpeg()) })
        assertErrorDialog(R.string.attachment_max_allowed_title)
        user.click(dialogView(R.id.cancelButton))
        user.waitFor(R.id.chatFragment)

        // 10 × 1024 × 1024 + 1 = 10,485,761 bytes, one byte over 10 MiB.
        pick(R.id.uploadDocumentButton, file("scan.pdf", ByteArray(10 * 1024 * 1024 + 1)))
        assertErrorDialog(R.string.attachment_too_large_title)
        user.click(dialogView(R.id.cancelButton))
        user.waitFor(R.id.chatFragment)

        // With a server limit of 0 the pick itself succeeds, and only the send is refused.
        server.attachmentLimit = 0
        pick(R.id.selectGalleryButton, file("photo.jpg", jpeg()))
        host.waitUntil { chat.viewModel.attachmentList.size == 1 }
        send("")
        assertErrorDialog(R.string.attachment_limit_reached_title)
    }

    /** J32: a sent photo opens full screen, read back from its encrypted local copy. */
    @Test
    fun j32_viewSentImageFullScreen() {
        openChat()
        pick(R.id.selectGalleryButton, file("rash.jpg", jpeg()))
        host.waitUntil { chat.viewModel.attachmentList.size == 1 }
        send("")
        // Waits for the image item to be SENT and its row to be laid out before clicking it.
        host.waitUntil { history().any { it is ImageChatItem && it.status == ChatMessageStatus.SENT } }
        host.waitUntil { rowView(R.id.messageImage) != null }
        user.click(rowView(R.id.messageImage)!!)
        user.waitFor(R.id.viewImageDialogFragment)
        val photo = user.screen<ViewImageDialogFragment>().requireView().findViewById<ImageView>(R.id.photo_view)
        host.waitUntil { photo.drawable != null }
    }

    /** J33: the nurse typing shows and goes; the status is online, offline when the socket drops, after the reconnect the team's status again (closed by then). */
    @Test
    fun j33_typingAndOnlineStatus() {
        // With the service available, the first status after connecting is team online.
        server.serviceAvailable = true
        openChat()
        // Sent again until the chat's subscription to the conversation is in place.
        host.waitUntil { server.nurseTyping(conversationId, true); lastRow() is TypingChatItem }
        server.nurseTyping(conversationId, false)
        host.waitUntil { lastRow() !is TypingChatItem }

        // The computation scheduler is swapped for a TestScheduler before the chat reopens, so the
        // watchdog's timer fires only when the test advances the clock.
        val watchdogClock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { watchdogClock }
        try {
            // Reopened, the chat's connection watchdog runs on the test's clock.
            user.pressBack()
            user.waitFor(R.id.profileFragment)
            // Waits for the old session to drop, so reopening creates a fresh connection that uses
            // the test clock.
            host.waitUntil { userId !in server.connectedUsers() }
            openChatHistory()
            host.waitUntil { status() == user.app.getString(R.string.team_online_info) }
            server.dropSockets(userId)
            host.waitUntil { status() == user.app.getString(R.string.user_offline) }
            server.serviceAvailable = false
            // Advancing 30 seconds lets the watchdog reconnect. The status then reflects
            // serviceAvailable = false, the team being closed.
            watchdogClock.advanceTimeBy(30, TimeUnit.SECONDS)
            host.waitUntil { status() == user.app.getString(R.string.team_offline_info_short) }
        } finally {
            // Restored in finally so later tests get the real computation scheduler even if an
            // assertion fails.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    /** J34: action messages open a survey link, the identity check, a new appointment and the triage. */
    @Test
    fun j34_actOnActionMessages() {
        openChat()
        action("SURVEY", "Fill in the survey", mapOf("surveyUrl" to "https://survey.example/s1"))
        // Drains every started activity until the queue returns null. The last one must be the
        // survey link.
        val started = generateSequence { shadowOf(user.activity).nextStartedActivity }.toList()
        assertEquals(Uri.parse("https://survey.example/s1"), started.last().data)

        action("CONFIRM_PERSONAL_DATA", "Confirm your identity")
        user.waitFor(R.id.confirmIdExplanationFragment)
        user.pressBack()
        user.waitFor(R.id.chatFragment)

        action("CREATE_APPOINTMENT", "Make an appointment")
        user.waitFor(R.id.appointmentFragment)
        user.pressBack()
        user.waitFor(R.id.chatFragment)

        action("START_TRIAGE", "Start the questions")
        user.waitFor(R.id.triageStarterFragment)
    }

    /** J35: after the conversation is archived, the chat history shows its messages, also those sent after the user left. */
    @Test
    fun j35_readArchivedConversation() {
        openChat()
        val archived = conversationId
        server.nurseSendMessage(archived, "Your results are fine")
        host.waitUntil { received().contains("Your results are fine") }
        user.pressBack()
        user.waitFor(R.id.profileFragment)
        server.nurseSendMessage(archived, "Take care")
        // Ended with no reason, after the second message, so the archived conversation holds both
        // messages.
        server.endConversation(archived)
        openChatHistory()
        waitReceived("Your results are fine", "Take care")
        // The app opens a new conversation after the archived one ends.
        host.waitUntil { server.conversationsOf(userId).last().id != archived }
    }

    /** J24: a nurse's message while the chat is closed is shown as a notification; tapping it opens the chat, synced. */
    @Test
    fun j24_pushNotificationOpensChat() {
        openChat()
        user.pressBack()
        user.waitFor(R.id.profileFragment)
        // Posting notifications needs this permission, so without it no notification would appear.
        shadowOf(user.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        server.nurseSendMessage(conversationId, "Your prescription is ready")
        val notifications = shadowOf(user.app.getSystemService(NotificationManager::class.java))
        host.waitUntil { notifications.allNotifications.isNotEmpty() }
        val notification = notifications.allNotifications.single()
        assertEquals("Your prescription is ready", shadowOf(notification).contentText)

        // The PendingIntent's saved intent is what a tap would deliver.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // A new activity is built from that intent, and the UserSteps fields are replaced so every
        // helper targets it.
        user.activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        user.nav = Navigation.findNavController(user.activity, R.id.nav_host_fragment)
        // The app may ask for the pincode before showing the chat. If so, the pin set at
        // registration unlocks it.
        host.waitUntil { user.nav.currentDestination?.id in listOf(R.id.chatFragment, R.id.pincodeFragment) }
        if (user.nav.currentDestination?.id == R.id.pincodeFragment) user.typePin(UserSteps.PIN)
        user.waitFor(R.id.chatFragment)
        chat = user.screen()
        host.waitUntil { received().contains("Your prescription is ready") }
    }

    // ---------------------------------------------------------------------------------------------

    /** A new user registers and opens the chat from the profile's chat history; it is connected. */
    private fun openChat() {
        user.registerToHome()
        user.click(R.id.profileButton)
        user.waitFor(R.id.profileFragment)
        openChatHistory()
    }

    /**
     * Finds the profile row whose texts include the chat-history label, scrolling to each position
     * and advancing 100 ms so its holder is laid out. firstNotNullOf throws if no row matches.
     */
    private fun openChatHistory() {
        val list = user.activity.findViewById<RecyclerView>(R.id.recyclerview)
        val label = user.app.getString(R.string.profile_chat_history)
        val row = (0 until list.adapter!!.itemCount).firstNotNullOf { position ->
            list.scrollToPosition(position)
            host.advance(100)
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { label in texts(it) }
        }
        user.click(row)
        user.waitFor(R.id.chatFragment)
        chat = user.screen()
        // Waits for both a connected session and a conversation on the server, then for a loaded
        // history.
        host.waitUntil { userId in server.connectedUsers() && server.conversationsOf(userId).isNotEmpty() }
        host.waitUntil { history().isNotEmpty() }
    }

    /**
     * Collects the texts of every TextView under the view, depth-first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Empty unless the history request status is Success.
     */
    private fun history(): List<ChatItem> =
        (chat.viewModel.chatHistoryRequestStatus.value as? ChatHistoryRequestStatus.Success)?.data.orEmpty()

    private fun received() = history().filterIsInstance<ReceivedChatItem>().map { it.message }

    /**
     * Turns the IllegalStateException from waitUntil into an AssertionError that shows what was
     * received. The match is exact and in order.
     */
    private fun waitReceived(vararg messages: String) = try {
        host.waitUntil { received() == messages.toList() }
    } catch (e: IllegalStateException) {
        throw AssertionError("received ${received()}", e)
    }

    /**
     * The last sent item with this text, or null.
     */
    private fun sent(text: String) = history().filterIsInstance<SentChatItem>().lastOrNull { it.message == text }

    /**
     * The last item of the chat adapter, where the typing indicator appears.
     */
    private fun lastRow() = (chat.binding.recyclerView.adapter as ChatAdapter).run { getItemAtPosition(itemCount - 1) }

    private fun status() = chat.binding.toolbarView.findViewById<TextView>(R.id.subtitleTextView).text.toString()

    /**
     * Counts GET requests for the conversation that conversationId resolves to at the time of the
     * call.
     */
    private fun conversationGets() = server.requests.count { it.method == "GET" && it.path == "/v1/conversation/$conversationId" }

    /**
     * Ten rounds of a 50 ms advance plus a real 50 ms sleep, about 500 ms, let both background
     * threads and the looper progress.
     */
    private fun settle() = repeat(10) { host.advance(50); Thread.sleep(50) }

    private fun send(text: String) {
        chat.requireView().findViewById<EditText>(R.id.messageInput).setText(text)
        user.click(chat.requireView().findViewById<View>(R.id.sendMessageButton))
    }

    /** The nurse sends an action message; the user taps its button. */
    private fun action(type: String, text: String, context: Map<String, Any> = emptyMap()) {
        // Keys on the right side win on a clash, so isEnabled and actionText always override the
        // caller's context.
        server.nurseSendAction(conversationId, type, context + mapOf("isEnabled" to true, "actionText" to text))
        // Polls until the last row's action button shows this text.
        host.waitUntil { rowView(R.id.actionButton)?.let { (it as TextView).text == text } == true }
        user.click(rowView(R.id.actionButton)!!)
    }

    /** The view [id] in the last chat row that has one. */
    private fun rowView(id: Int): View? = chat.binding.recyclerView.run {
        (childCount - 1 downTo 0).firstNotNullOfOrNull { getChildAt(it).findViewById<View>(id) }
    }

    /** Opens the choice sheet, takes [choice] and answers the picker it starts with [files]. */
    private fun pick(choice: Int, vararg files: File) = pick(choice) { _ ->
        Robolectric.setupContentProvider(PickerSource::class.java, PickerSource.AUTHORITY)
        val uris = files.map { Uri.parse("content://${PickerSource.AUTHORITY}/${it.name}") }
        Intent().apply {
            // The first URI goes into data and all of them into clipData, so both single-pick and
            // multi-pick readers see the files.
            data = uris.first()
            clipData = ClipData.newRawUri(null, uris.first()).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
    }

    /**
     * The activity for result is started only after the choice sheet closes, so it is polled for,
     * then answered with RESULT_OK and the intent built by answer.
     */
    private fun pick(choice: Int, answer: (Intent) -> Intent) {
        user.click(chat.requireView().findViewById<View>(R.id.addAttachmentButton))
        user.waitFor(R.id.sendImageChoiceFragment)
        user.click(user.screen<SendImageChoiceFragment>().requireView().findViewById<View>(choice))
        user.waitFor(R.id.chatFragment)
        val shadow = shadowOf(user.activity)
        var started: Intent? = null
        host.waitUntil { started = shadow.nextStartedActivityForResult?.intent; started != null }
        shadow.receiveResult(started, Activity.RESULT_OK, answer(started!!))
        // Runs the main looper so the result is handled before the caller's next step.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Written into the cache dir, which is where PickerSource reads files back by name.
     */
    private fun file(name: String, bytes: ByteArray) =
        File(user.app.cacheDir, name).apply { writeBytes(bytes) }

    /**
     * A 64×48 solid red bitmap encoded as JPEG at quality 90.
     */
    private fun jpeg(): ByteArray = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    private fun dialogView(id: Int): View = user.screen<ImageErrorAlertDialogFragment>().requireView().findViewById(id)

    /**
     * Also requires a non-empty message under the expected title.
     */
    private fun assertErrorDialog(title: Int) {
        user.waitFor(R.id.imageErrorAlertDialogFragment)
        assertEquals(user.app.getString(title), (dialogView(R.id.errorTitle) as TextView).text.toString())
        assertTrue((dialogView(R.id.errorMessage) as TextView).text.isNotEmpty())
    }

    /** The source the device's picker hands out: the test's files by name, with their type and size. */
    class PickerSource : ContentProvider() {
        /**
         * Maps the URI's last path segment to the test file of that name.
         */
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)

        override fun onCreate() = true

        /**
         * The type is looked up from the text after the last dot of the name.
         */
        override fun getType(uri: Uri): String? =
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(uri.lastPathSegment!!.substringAfterLast('.'))

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            // Without a projection it returns the display name and size. Each requested column
            // gets the file length for SIZE and the file name otherwise.
            val columns = projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
            return MatrixCursor(columns).apply {
                addRow(columns.map { if (it == OpenableColumns.SIZE) file(uri).length() else file(uri).name })
            }
        }

        /**
         * Read-only, matching what the picker result is used for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

        /**
         * Writes are not supported: insert returns null and update and delete report 0 rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Must match the authority that pick registers and builds its URIs with.
             */
            const val AUTHORITY = "test.picker"
        }
    }
}
