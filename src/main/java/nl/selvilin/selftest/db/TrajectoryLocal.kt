package nl.selvilin.selftest.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored trajectory: the advice, its Mirro module and the outcomes as a JSON array
 * (List<OutcomeModule>). A new row gets its id from the database.
 */
@Entity(tableName = "trajectory")
data class TrajectoryLocal(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long? = null,
    @ColumnInfo(name = "advice_text") val adviceText: String,
    @ColumnInfo(name = "mirro_title") val mirroTitle: String,
    @ColumnInfo(name = "mirro_long_description") val mirroLongDescription: String,
    @ColumnInfo(name = "mirro_short_description") val mirroShortDescription: String,
    @ColumnInfo(name = "mirro_blog_id") val mirroBlogId: Int?,
    @ColumnInfo(name = "mirro_link") val mirroLink: String?,
    @ColumnInfo(name = "outcomes") val outcomes: String,
    @ColumnInfo(name = "mirro_use") val mirroUse: Boolean,
    @ColumnInfo(name = "is_closed") val isClosed: Boolean,
    @ColumnInfo(name = "created_date") val createdDate: Long
)
