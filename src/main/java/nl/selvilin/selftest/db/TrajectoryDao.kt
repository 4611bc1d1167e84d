/*
 * Room access to the trajectory table, with every read returned as an RxJava Single. The two
 * public helpers wrap protected queries that filter on is_closed, so callers never pass the flag
 * themselves.
 */
package nl.selvilin.selftest.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The current trajectory is the newest one that is not closed.
 */
@Dao
abstract class TrajectoryDao {

    @Insert
    abstract fun insert(trajectory: TrajectoryLocal): Single<Long>

    @Query("SELECT * FROM trajectory WHERE id = :id")
    abstract fun getTrajectory(id: Long): Single<TrajectoryLocal>

    @Query("SELECT * FROM trajectory ORDER BY created_date DESC")
    abstract fun getAllTrajectories(): Single<List<TrajectoryLocal>>

    /**
     * Reads the newest row with is_closed false. When there is none, Room's Single fails with an
     * empty-result error instead of emitting null.
     */
    fun getCurrentTrajectory(): Single<TrajectoryLocal> = getNewestWithClosedState(false)

    /**
     * Closes every open trajectory (there is at most one).
     */
    fun closeTrajectory(): Completable = updateClosedState(isClosed = false, newIsClosed = true)

    @Query("SELECT * FROM trajectory WHERE is_closed = :isClosed ORDER BY created_date DESC LIMIT 1")
    protected abstract fun getNewestWithClosedState(isClosed: Boolean): Single<TrajectoryLocal>

    /**
     * Rewrites every row that matches isClosed in one statement, so any number of open rows is
     * closed at once.
     */
    @Query("UPDATE trajectory SET is_closed = :newIsClosed WHERE is_closed = :isClosed")
    protected abstract fun updateClosedState(isClosed: Boolean, newIsClosed: Boolean): Completable
}
