package nl.selvilin.ui.appointment

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import java.time.Instant
import nl.selvilin.host.Host
import nl.selvilin.server.Appointment
import nl.selvilin.ui.R
import nl.selvilin.ui.UserSteps
import nl.selvilin.ui.home.HomeFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppointmentTest {
    @get:Rule
    val host = Host(withServer = true)
    private val steps = UserSteps(host)
    private lateinit var userId: String
    private var actions = 0

    /** J41: from a chat CREATE_APPOINTMENT action the user picks a caretaker, a day and a slot and books it. */
    @Test
    fun j41_scheduleAVideoAppointmentFromAChatAction() {
        openAppointmentFrom("CREATE_APPOINTMENT")
        val slot = pickSlot()
        steps.click(screen().binding.createAppointmentButton)
        steps.waitFor(R.id.appointmentAgendaDialogFragment)

        val booked = host.server.appointments().single()
        assertEquals(slot, booked.startTime)
        assertEquals("evt-intake-1", booked.eventTypeId)
    }

    /** J42: a chat action naming the appointment opens it preselected; another slot moves it on the server. */
    @Test
    fun j42_rescheduleAnAppointmentWithTheCurrentChoicePreselected() {
        val booked = bookFromChat()
        val bookedStart = booked.startTime
        openAppointmentFrom("CONFIRM_APPOINTMENT", booked.id)
        host.waitUntil { selectedSlot() == 0 }
        assertEquals(steps.activity.getString(R.string.appointment_edit_title), screen().binding.toolbarView.title)

        clickItem(screen().binding.availableTimeRecycler, 1)
        steps.click(screen().binding.createAppointmentButton)
        steps.waitFor(R.id.appointmentAgendaDialogFragment)

        assertTrue(host.server.appointments().single().startTime.isAfter(bookedStart))
        assertTrue(host.server.requests.any { it.method == "POST" && it.path == "/v1/appointment/${booked.id}/reschedule" })
    }

    /** J43: "learn more" shows the caretaker; the booked appointment goes to the calendar, and the screen closes. */
    @Test
    fun j43_readAboutACaretakerAndAddTheAppointmentToTheCalendar() {
        openAppointmentFrom("CREATE_APPOINTMENT")
        val recycler = screen().binding.careTakersRecycler
        host.waitUntil { recycler.findViewHolderForAdapterPosition(0) != null }
        steps.click(recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.careTakerButton))
        steps.waitFor(R.id.caretakerDetailsAlertDialogFragment)
        with(steps.screen<CaretakerDetailsAlertDialogFragment>().binding) {
            assertEquals("Anna de Boer", caretakerName.text.toString())
            assertEquals("Nurse practitioner", caretakerDescription.text.toString())
            steps.click(closeButton)
        }
        steps.waitFor(R.id.appointmentFragment)

        val slot = pickSlot()
        steps.click(screen().binding.createAppointmentButton)
        steps.waitFor(R.id.appointmentAgendaDialogFragment)
        steps.click(steps.screen<AppointmentAgendaDialogFragment>().binding.submitFormButton)

        val intent = shadowOf(steps.activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        assertEquals(slot.toEpochMilli(), intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(steps.activity.getString(R.string.agenda_event_title), intent.getStringExtra(CalendarContract.Events.TITLE))
        shadowOf(steps.activity).receiveResult(intent, Activity.RESULT_OK, null)
        steps.waitFor(R.id.chatFragment)
    }

    /** Rules: a slot the back office took meanwhile is refused with its message; keeping the slot when rescheduling makes no call. */
    @Test
    fun takenSlotIsRefused_andKeepingTheSameSlotWhenReschedulingMakesNoCall() {
        openAppointmentFrom("CREATE_APPOINTMENT")
        val taken = pickSlot()
        host.server.bookSlot("back-office", "evt-intake-1", taken)
        steps.click(screen().binding.createAppointmentButton)
        host.waitUntil { ShadowToast.getTextOfLatestToast() == steps.activity.getString(R.string.appointment_taken_error) }
        assertEquals(R.id.appointmentFragment, steps.nav.currentDestination?.id)

        clickItem(screen().binding.availableTimeRecycler, 1)
        steps.click(screen().binding.createAppointmentButton)
        steps.waitFor(R.id.appointmentAgendaDialogFragment)
        steps.click(steps.screen<AppointmentAgendaDialogFragment>().binding.closeButtonContainer)
        steps.waitFor(R.id.chatFragment)

        val booked = host.server.appointments().last()
        openAppointmentFrom("CONFIRM_APPOINTMENT", booked.id)
        host.waitUntil { selectedSlot() == 0 } // the taken first slot is no longer offered
        steps.click(screen().binding.createAppointmentButton)
        steps.waitFor(R.id.appointmentAgendaDialogFragment)
        assertTrue(host.server.requests.none { it.path.endsWith("/reschedule") })
    }

    private fun screen() = steps.screen<AppointmentFragment>()

    /**
     * Registers (on the first call) and opens the chat; the nurse sends an action of [type] (naming
     * [appointmentId] when given) and the user taps it.
     */
    private fun openAppointmentFrom(type: String, appointmentId: String? = null) {
        if (!::userId.isInitialized) {
            steps.registerToHome()
            steps.nav.navigate(HomeFragmentDirections.actionHomeFragmentToChatFragment())
            steps.waitFor(R.id.chatFragment)
            userId = host.server.users().single().id
        }
        // The chat (re)connects on resume: the action is sent once its STOMP session has subscribed.
        host.waitUntil { userId in host.server.connectedUsers() && host.server.conversationsOf(userId).isNotEmpty() }
        Thread.sleep(300)
        val text = "$type ${++actions}"
        val context = mapOf("actionText" to text) + listOfNotNull(appointmentId?.let { "appointmentId" to it })
        host.server.nurseSendAction(host.server.conversationsOf(userId).single().id, type, context)
        var button: Button? = null
        host.waitUntil {
            val recycler = steps.activity.findViewById<RecyclerView>(R.id.recyclerView)
            recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
            button = (0 until recycler.childCount).mapNotNull { recycler.getChildAt(it).findViewById<Button>(R.id.actionButton) }
                .firstOrNull { it.text.toString() == text }
            button != null
        }
        steps.click(button!!)
        steps.waitFor(R.id.appointmentFragment)
    }

    /** Books the first slot of the last offered day from a chat action and closes the calendar dialog. */
    private fun bookFromChat(): Appointment {
        openAppointmentFrom("CREATE_APPOINTMENT")
        pickSlot()
        steps.click(screen().binding.createAppointmentButton)
        steps.waitFor(R.id.appointmentAgendaDialogFragment)
        steps.click(steps.screen<AppointmentAgendaDialogFragment>().binding.closeButtonContainer)
        steps.waitFor(R.id.chatFragment)
        return host.server.appointments().single()
    }

    /** Picks the first caretaker, the last offered day (all its slots ahead) and its first slot; returns that slot. */
    private fun pickSlot(): Instant {
        with(screen().binding) {
            clickItem(careTakersRecycler, 0)
            host.waitUntil { (availableDatesRecycler.adapter?.itemCount ?: 0) > 0 }
            clickItem(availableDatesRecycler, availableDatesRecycler.adapter!!.itemCount - 1)
            host.waitUntil { (availableTimeRecycler.adapter?.itemCount ?: 0) > 1 }
            clickItem(availableTimeRecycler, 0)
            return Instant.ofEpochMilli((availableTimeRecycler.adapter as AppointmentDateAdapter).getSelection())
        }
    }

    private fun clickItem(recycler: RecyclerView, position: Int) {
        host.waitUntil { (recycler.adapter?.itemCount ?: 0) > position }
        recycler.scrollToPosition(position)
        host.waitUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        steps.click(recycler.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** The adapter position of the selected slot, or -1. */
    private fun selectedSlot(): Int = with(screen().binding.availableTimeRecycler) {
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it.isSelected }?.let { getChildAdapterPosition(it) } ?: -1
    }
}
