/*
 * Room access to the appointment table, looked up by the server's remote_id. An insert replaces
 * any row it conflicts with, so saving a fetched appointment again overwrites the old copy. Reads
 * return Singles and writes return Completables. A Single query that finds no row fails with an
 * error instead of emitting.
 */
package nl.selvilin.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.db.model.AppointmentLocal

/**
 * Booked appointments; all times are epoch milliseconds.
 */
@Dao
interface AppointmentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(appointment: AppointmentLocal): Completable

    @Query("SELECT * FROM appointment WHERE remote_id = :id")
    fun getAppointmentById(id: String): Single<AppointmentLocal>

    /**
     * The ongoing or next appointment that is not cancelled.
     */
    @Query("SELECT * FROM appointment WHERE canceled_at IS NULL AND end_time > :now ORDER BY start_time ASC LIMIT 1")
    fun getCurrentAppointment(now: Long): Single<AppointmentLocal>

    /**
     * Without a cancel time (already cancelled on the server) the current time marks it cancelled.
     */
    @Query("UPDATE appointment SET canceled_at = COALESCE(:canceledAt, CAST(strftime('%s', 'now') AS INTEGER) * 1000), cancel_reason = :reason WHERE remote_id = :id")
    fun cancelAppointment(id: String, canceledAt: Long?, reason: String?): Completable

    /**
     * Updates the non-cancelled appointment with the latest start_time, whatever its id, and gives
     * it newId; the video link is cleared. With A starting at 10:00 and B at 12:00, both not
     * cancelled, only B changes. With no such row nothing is updated.
     */
    @Query(
        "UPDATE appointment SET remote_id = :newId, start_time = :startTime, end_time = :endTime, " +
            "caretaker_name = :caretakerName, caretaker_id = :caretakerId, " +
            "caretaker_description = :caretakerDescription, caretaker_avatar = :caretakerAvatar, " +
            "video_url = NULL WHERE remote_id = (SELECT remote_id FROM appointment WHERE canceled_at IS NULL " +
            "ORDER BY start_time DESC LIMIT 1)"
    )
    fun rescheduleAppointment(
        newId: String,
        startTime: Long,
        endTime: Long,
        caretakerName: String,
        caretakerId: String,
        caretakerDescription: String?,
        caretakerAvatar: String?
    ): Completable

    /**
     * Overwrites the cancellation fields with the given values, so a null canceledAt marks the row
     * not cancelled. An unknown id updates nothing, and the Completable still completes.
     */
    @Query(
        "UPDATE appointment SET start_time = :startTime, end_time = :endTime, canceled_at = :canceledAt, " +
            "cancel_reason = :cancelReason, video_url = :videoUrl WHERE remote_id = :id"
    )
    fun updateAppointmentDetails(
        id: String,
        startTime: Long,
        endTime: Long,
        canceledAt: Long?,
        cancelReason: String?,
        videoUrl: String?
    ): Completable

    @Query("UPDATE appointment SET video_url = :videoUrl WHERE remote_id = :id")
    fun updateVideoUrl(id: String, videoUrl: String?): Completable
}
