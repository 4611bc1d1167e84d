package nl.selvilin.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A booked appointment; times are epoch milliseconds. Columns follow MIGRATION_1_2 in DB.
 */
@Entity(tableName = "appointment")
data class AppointmentLocal(
    @PrimaryKey
    @ColumnInfo(name = "remote_id")
    val id: String,
    @ColumnInfo(name = "start_time")
    val startTime: Long,
    @ColumnInfo(name = "end_time")
    val endTime: Long,
    @ColumnInfo(name = "canceled_at")
    val canceledAt: Long? = null,
    @ColumnInfo(name = "cancel_reason")
    val cancelReason: String? = null,
    @ColumnInfo(name = "caretaker_id")
    val caretakerId: String,
    @ColumnInfo(name = "caretaker_name")
    val caretakerName: String,
    @ColumnInfo(name = "caretaker_description")
    val caretakerDescription: String? = null,
    @ColumnInfo(name = "caretaker_avatar")
    val caretakerAvatar: String? = null,
    @ColumnInfo(name = "video_url")
    val videoUrl: String? = null
)
