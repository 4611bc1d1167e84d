package nl.selvilin.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import androidx.room.rxjava3.EmptyResultSetException
import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.model.ErrorCode
import nl.selvilin.api.model.appointment.AppointmentDto
import nl.selvilin.api.model.appointment.CancelAppointmentRequest
import nl.selvilin.api.model.appointment.RescheduleAppointmentRequest
import nl.selvilin.api.model.appointment.ScheduleAppointmentRequest
import nl.selvilin.api.model.chat.ActionParameters.IS_ENABLED
import nl.selvilin.api.model.chat.ActionParameters.VIDEO_URL
import nl.selvilin.api.service.AppointmentService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.db.dao.AppointmentDao
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.db.model.AppointmentLocal
import nl.selvilin.db.model.ChatMessageLocal
import nl.selvilin.domain.model.appointment.Appointment
import nl.selvilin.domain.model.appointment.AppointmentAlreadyBookedException
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.model.appointment.ChatAppointment
import nl.selvilin.domain.model.appointment.NoAppointmentFoundException
import nl.selvilin.domain.model.chat.ActionParameters.APPOINTMENT_ID
import nl.selvilin.domain.model.chat.ActionParameters.URL
import nl.selvilin.domain.model.chat.ActionParameters.VIDEO_APPOINTMENT_DATE
import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.utilities.extensions.toEpochMilli
import nl.selvilin.mapper.mapToDomain
import nl.selvilin.mapper.mapToLocal
import retrofit2.HttpException

/**
 * Serves appointments by combining the remote appointment service with the local appointment and
 * chat message tables. Server results are written to the database first, and the appointment a
 * caller gets back is read from the database afterwards. Intake and video chat session flags are
 * passed straight through to sessionProvider.
 */
class AppointmentRepository(
        private val messageDao: MessageDao,
        private val appointmentDao: AppointmentDao,
        private val networkManager: NetworkManager,
        private val jwtManager: JWTHandler,
        private val sessionProvider: SessionProvider
) : AppointmentProvider {

    /**
     * The authenticated service is built on first access, so no network client exists until an
     * appointment call is made. Its Validator shares this repository's network manager, JWT
     * handler and session provider.
     */
    val appointmentService: AppointmentService by lazy {
        networkManager.createServiceWithAuth(AppointmentService::class.java, Validator(networkManager, jwtManager, sessionProvider))
    }

    /**
     * Returns the newest enabled video appointment offered in chat that is not yet more than an
     * hour past its start. Example with a start at 10:00: at 10:30 it is returned enabled. At
     * 08:30 it is returned with enabled set to false, because the start is over an hour away. At
     * 11:05 it is skipped.
     */
    override fun getAppointmentFromChat(): Single<ChatAppointment> =
            messageDao.getVideoChatMessages()
                    .map {
                        // An empty message list fails the Single with NoAppointmentFoundException.
                        // That exception is thrown from the lazy message, so it surfaces instead
                        // of check's own IllegalStateException.
                        check(it.isNotEmpty()) {
                            throw NoAppointmentFoundException()
                        }

                        // Every video message must have an action whose context holds a date and a
                        // URL. If any of them is missing, the !! fail the whole Single. enabled is
                        // true only when the appointment id is absent or stored as the text
                        // "null".
                        var chatAppointments = it.map {
                            val domainChatMessage = it.action!!.mapToDomain(it.isIdConfirmed)

                            ChatAppointment(
                                    domainChatMessage.context[VIDEO_APPOINTMENT_DATE]!!.toLong(),
                                    domainChatMessage.context[URL]!!,
                                    domainChatMessage.context[APPOINTMENT_ID] == null || domainChatMessage.context[APPOINTMENT_ID] == "null"
                            )
                        }
                        var currentDate = Instant.now()
                        // Dropping disabled entries leaves only chat offers that have no
                        // appointment id attached.
                        chatAppointments = chatAppointments.filter { it.enabled }

                        // lastOrNull takes the last match in the order the DAO returns the
                        // messages. If no offer is within the time window, the Single fails.
                        val appointment = chatAppointments.lastOrNull {
                            currentDate.isBefore(
                                    Instant.ofEpochMilli(it.date).plus(1, ChronoUnit.HOURS)
                            )
                        }
                                ?: throw NoAppointmentFoundException()


                        // A start exactly one hour ahead is not "before" that instant, so it stays
                        // enabled. Only a start strictly more than an hour ahead is disabled.
                        if (currentDate.isBefore(Instant.ofEpochMilli(
                                        appointment.date
                                ).minus(1, ChronoUnit.HOURS))) {
                            appointment.copy(enabled = false)
                        } else {
                            appointment
                        }
                    }

    /**
     * A disabled or missing create-appointment message fails the Single through the mapper rather
     * than emitting false.
     */
    override fun isCreateAppointmentEnabled() =
            messageDao.getCreateAppointmentMessages()
                    .map(isCreateAppointmentEnabledMapper)

    /**
     * The type filter is "INTAKE" only for intake requests and null otherwise. Each caretaker DTO
     * in the response is mapped to its domain model.
     */
    override fun getCaretakers(intake: Boolean) =
            appointmentService.getCaretakers(if (intake) "INTAKE" else null)
                    .map { it.map { caretakerDto -> caretakerDto.mapToDomain() } }

    /**
     * Reads the database only. doOnError reports the failure but does not swallow it, so the error
     * still reaches the subscriber.
     */
    override fun getAppointment(id: String): Single<Appointment> =
            appointmentDao.getAppointmentById(id)
                    .doOnError(getAppointmentErrorConsumer)
                    .map(getAppointmentMapper)


    /**
     * Books the slot on the server and then stores the result locally. The epoch-millisecond
     * timestamp becomes a UTC LocalDateTime, so 0 is sent as 1970-01-01T00:00. An intake booking
     * also sends the type "intake".
     */
    override fun scheduleAppointment(
            timestamp: Long,
            eventId: String,
            caretaker: Caretaker,
            intake: Boolean
    ) =
            appointmentService.scheduleAppointment(
                    ScheduleAppointmentRequest(
                            eventId,
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC),
                            appointmentType = if (intake) "intake" else null
                    )
            )
                    .onErrorResumeNext {
                        // Only an HTTP 400 whose parsed error code is APPOINTMENT_ALREADY_BOOKED
                        // becomes the domain exception. Any other failure, including a 400 with a
                        // different or unparseable body, passes through unchanged.
                        if ((it is HttpException) && (it.code() == 400)
                                && (networkManager.parseNetworkError(it)?.errorCode == ErrorCode.APPOINTMENT_ALREADY_BOOKED)) {
                            Single.error(AppointmentAlreadyBookedException())
                        } else {
                            Single.error(it)
                        }
                    }
                    .concatMapCompletable(scheduleAppointmentMapper(intake, this, caretaker))


    /**
     * Cancels on the server, marks the local row as canceled and then disables the matching chat
     * message, in that order. An empty reason is sent as null.
     */
    override fun cancelAppointment(id: String, reason: String): Completable =
            appointmentService.cancelAppointment(id,
                    CancelAppointmentRequest(
                            reason.ifEmpty { null }
                    )
            )
                    .onErrorResumeNext {
                        if ((it is HttpException) && (it.code() == 400)
                                        && (networkManager.parseNetworkError(it)?.errorCode == ErrorCode.APPOINTMENT_ALREADY_CANCELED)) {
                            // A server reply of "already canceled" is treated as success. A
                            // placeholder DTO with the requested id lets the local cancel and the
                            // chat message update still run. Its null canceledAt and cancelReason
                            // are what get stored.
                            Single.just(
                                    AppointmentDto(
                                            id,
                                            LocalDateTime.now(),
                                            LocalDateTime.now(),
                                            LocalDateTime.now(),
                                            cancelReason = null,
                                            videoUrl = null,
                                            canceledAt = null
                                    )
                            )
                        } else {
                            Single.error(it)
                        }
                    }
                    .concatMapCompletable {

                        // canceledAt is converted to epoch milliseconds, and null passes through
                        // as null.
                        appointmentDao.cancelAppointment(
                                it.id,
                                it.canceledAt?.toEpochMilli(),
                                it.cancelReason
                        )

                    }
                    .andThen(
                            messageDao.getVideoChatMessages()
                                    .concatMapCompletable { videoChatLocals ->
                                        disableVideoAppointmentMessage(videoChatLocals, id)
                                    }
                    )

    /**
     * Finds the newest video chat message whose action context names this appointment id. It sets
     * IS_ENABLED to "false" and removes the video URL, then writes the context back by the
     * message's remoteId. An empty list or no match completes without writing.
     */
    fun disableVideoAppointmentMessage(
            videoChatLocals: List<ChatMessageLocal>,
            appointmentId: String
    ): Completable {
        return if (videoChatLocals.isNotEmpty()) {
            // asReversed searches from the end of the list, so the latest message for the id wins
            // over older duplicates.
            val videoAppointmentMessage = videoChatLocals.asReversed()
                    .firstOrNull {
                        it.action?.let { action ->
                            action.mapToDomain(
                                    it.isIdConfirmed
                            )
                        }?.context?.get(APPOINTMENT_ID) == appointmentId
                    }
            if (videoAppointmentMessage != null) {
                // toMutableMap makes a new map, so the edits below do not touch the message's own
                // action context.
                val context = videoAppointmentMessage.action?.context?.toMutableMap()

                context?.set(IS_ENABLED.key, "false")
                context?.remove(VIDEO_URL.key)

                messageDao.updateActionMessageEnabled(
                        videoAppointmentMessage.remoteId,
                        context!!
                )
            } else {
                Completable.complete()
            }
        } else {
            Completable.complete()
        }
    }

    /**
     * Moves an existing booking on the server, with the same already-booked translation as
     * scheduling. The local row is then updated with the new times and caretaker details. The
     * local update uses the id the server returns, while the chat message lookup afterwards uses
     * the id passed in.
     */
    override fun rescheduleAppointment(
            id: String,
            timestamp: Long,
            eventId: String,
            caretaker: Caretaker
    ): Completable =
            appointmentService.rescheduleAppointment(
                    id, RescheduleAppointmentRequest(
                    eventId,
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)
            )
            )
                    .onErrorResumeNext {
                        // As in scheduleAppointment, only a 400 carrying
                        // APPOINTMENT_ALREADY_BOOKED is replaced with
                        // AppointmentAlreadyBookedException.
                        if ((it is HttpException) && (it.code() == 400)
                                        && (networkManager.parseNetworkError(it)?.errorCode == ErrorCode.APPOINTMENT_ALREADY_BOOKED)) {
                            Single.error(AppointmentAlreadyBookedException())
                        } else {
                            Single.error(it)
                        }
                    }
                    .concatMapCompletable { newAppointment ->
                        val appointmentFlow = appointmentDao.rescheduleAppointment(
                                newAppointment.id,
                                newAppointment.startTime.toEpochMilli(),
                                newAppointment.endTime.toEpochMilli(),
                                caretaker.fullName,
                                caretaker.eventTypeId,
                                caretaker.description,
                                caretaker.avatarUrl
                        )

                        appointmentFlow
                    }
                    .andThen(
                            messageDao.getVideoChatMessages()
                                    .concatMapCompletable { videoChatLocals ->
                                        disableVideoAppointmentMessage(videoChatLocals, id)
                                    }
                    )

    override fun isIntakeAppointmentScheduled(): Boolean = sessionProvider.isIntakeAppointmentScheduled()

    fun getIntakeAppointmentId(): String? = sessionProvider.getIntakeAppointmentId()
    override fun setIntakeAppointmentId(id: String?) {
        // An empty id is stored as none.
        sessionProvider.setIntakeAppointmentId(id.orEmpty())
    }

    /**
     * Takes the stored appointment current at this moment and fetches its server copy together
     * with the video chat messages. zipWith waits for both before building the update. The update
     * Completable runs first, and only then is the row re-read, so the result reflects the server
     * data. A missing local appointment fails with NoAppointmentFoundException.
     */
    override fun refreshAppointment(): Single<Appointment> =
            appointmentDao.getCurrentAppointment(Instant.now().toEpochMilli())
                    .onErrorResumeNext(refreshAppointmentErrorHandler)
                    .concatMap { appointment ->
                        appointmentService.getAppointment(appointment.id)
                                .zipWith(messageDao.getVideoChatMessages(),
                                        BiFunction<AppointmentDto, List<ChatMessageLocal>, Completable>
                                        { appointmentResponse, videoMessages ->
                                            updateLocalAppointment(videoMessages, appointment, appointmentResponse)
                                        })
                                .concatMap { updateOperationCompletable ->
                                    updateOperationCompletable
                                            .andThen(getUpdatedAppointment(appointment))


                                }
                    }

    /**
     * Calls the server only when the current local appointment has no video URL. The result is
     * true if a URL was already stored or the server now supplies one. A missing local row fails
     * the Single as returned by the DAO.
     */
    override fun refreshVideoUrl(): Single<Boolean> =
            appointmentDao.getCurrentAppointment(Instant.now().toEpochMilli())
                    .flatMap { appointment ->
                        if (appointment.videoUrl == null) {
                            appointmentService.getAppointment(appointment.id)
                                    .flatMap(refreshVideoUrlMapper(this))
                        } else {
                            Single.just(true)
                        }
                    }

    /**
     * Re-reads the appointment and derives the edit and video flags from the time. With a start at
     * 12:00: at 10:30 editing is off. At 11:30 editing is on. At 12:00 or later, editing is on and
     * video takes the previous isEditEnabled, or false if that was null. At exactly 11:00 no
     * branch matches, so the flags stay as mapped.
     */
    fun getUpdatedAppointment(
            appointment: AppointmentLocal
    ): Single<Appointment> {
        return appointmentDao.getAppointmentById(appointment.id)
                .doOnError(getUpdatedAppointmentErrorConsumer)
                .map {
                    val currentDate = Instant.now()
                    val appointmentPair = it.mapToDomain()

                    // Intake counts as scheduled only when the session flag is set and the stored
                    // intake id is non-empty. In that case video and intake are forced to true
                    // before the time rules, which may still override video.
                    val isIntakeScheduled =
                            isIntakeAppointmentScheduled() && getIntakeAppointmentId()?.isEmpty() == false

                    var currentAppointment = if (isIntakeScheduled) {
                        appointmentPair.copy(isVideoEnabled = true, isIntake = true)
                    } else {
                        appointmentPair
                    }

                    // In this branch and the third, video stays on if editing was already enabled.
                    // Otherwise it depends on whether a video URL is stored.
                    if (currentDate.isBefore(Instant.ofEpochMilli(currentAppointment.startTime).minus(1, ChronoUnit.HOURS))) {
                        currentAppointment = currentAppointment.copy(
                                isEditEnabled = false,
                                isVideoEnabled = if (currentAppointment.isEditEnabled != true) {
                                    currentAppointment.videoUrl != null
                                } else {
                                    true
                                }
                        )
                    } else if (!currentDate.isBefore(Instant.ofEpochMilli(currentAppointment.startTime))) {
                        currentAppointment = currentAppointment.copy(
                                isEditEnabled = true,
                                isVideoEnabled = currentAppointment.isEditEnabled ?: false
                        )
                    } else if (currentDate.isBefore(Instant.ofEpochMilli(currentAppointment.startTime)) &&
                            currentDate.isAfter(
                                    Instant.ofEpochMilli(currentAppointment.startTime)
                                            .minus(1, ChronoUnit.HOURS))) {
                        currentAppointment = currentAppointment.copy(
                                isEditEnabled = true,
                                isVideoEnabled = if (currentAppointment.isEditEnabled != true) {
                                    currentAppointment.videoUrl != null
                                } else {
                                    true
                                }
                        )
                    }

                    currentAppointment
                }
    }

    /**
     * Writes the server's times and cancel data for the appointment. The stored video URL is kept
     * when present. Otherwise the URL from the newest chat message carrying this appointment id is
     * used, and it is null if there is none.
     */
    fun updateLocalAppointment(videoChatLocalList: List<ChatMessageLocal>, appointment: AppointmentLocal, appointmentResponse: AppointmentDto): Completable {
        val chatMessageAppointment = videoChatLocalList
                .map {
                    // Messages without an action map to null and can never match the id test
                    // below.
                    it.action?.let { action -> action.mapToDomain(it.isIdConfirmed) }
                }
                .asReversed()
                .firstOrNull { it?.context?.get(APPOINTMENT_ID) == appointment.id }

        return appointmentDao.updateAppointmentDetails(
                appointmentResponse.id,
                appointmentResponse.startTime.toEpochMilli(),
                appointmentResponse.endTime.toEpochMilli(),
                appointmentResponse.canceledAt?.toEpochMilli(),
                appointmentResponse.cancelReason,
                appointment.videoUrl
                        ?: chatMessageAppointment?.context?.get(URL)
        )
    }

    override fun getIsVideoChatStarted(): Boolean = sessionProvider.getIsVideoChatStarted()

    override fun resetIsVideoChatStarted(reset: Boolean) = sessionProvider.resetIsVideoChatStarted(reset)

    companion object {

        /**
         * Succeeds with true when the newest create-appointment message is still enabled, and fails
         * with NoAppointmentFoundException otherwise.
         */
        val isCreateAppointmentEnabledMapper = Function<List<ChatMessageLocal>, Boolean> { messages ->
            val isEnabled = messages.lastOrNull()?.action?.context?.get(IS_ENABLED.key) == true.toString()
            // An empty list or a context value other than the exact text "true" counts as
            // disabled.
            if (!isEnabled) throw NoAppointmentFoundException()
            true
        }

        // Reporting is a side effect only; the error continues downstream.
        val getAppointmentErrorConsumer = Consumer<Throwable> { AppCenterUtils.reportException(it) }

        // Used by getUpdatedAppointment; like the consumer above, it does not stop the error.
        val getUpdatedAppointmentErrorConsumer = Consumer<Throwable> { AppCenterUtils.reportException(it) }

        val getAppointmentMapper = Function<AppointmentLocal, Appointment> { it.mapToDomain() }

        /**
         * Without a stored appointment there is nothing to refresh.
         */
        val refreshAppointmentErrorHandler = Function<Throwable, Single<AppointmentLocal>> {
            // A Room Single with no matching row fails with EmptyResultSetException, which becomes
            // the domain exception here. Other database errors are passed on as they are.
            if (it is EmptyResultSetException) {
                Single.error(NoAppointmentFoundException())
            } else {
                Single.error(it)
            }
        }

        /**
         * Stores the booked appointment with its caretaker; an intake appointment is also kept as
         * the intake.
         */
        fun scheduleAppointmentMapper(
                intake: Boolean,
                repository: AppointmentRepository,
                caretaker: Caretaker
        ) = Function<AppointmentDto, Completable> { appointment ->
            repository.appointmentDao.insert(appointment.mapToLocal(caretaker))
                    .doOnComplete {
                        // The intake id is saved only after the insert completes, so a failed
                        // insert leaves the session unchanged.
                        if (intake) repository.setIntakeAppointmentId(appointment.id)
                    }
        }

        /**
         * Stores the video url the server now gives; true when there is one.
         */
        fun refreshVideoUrlMapper(repository: AppointmentRepository) = Function<AppointmentDto, Single<Boolean>> { appointment ->
            repository.appointmentDao.updateVideoUrl(appointment.id, appointment.videoUrl)
                    .andThen(Single.just(appointment.videoUrl != null))
        }
    }
}
