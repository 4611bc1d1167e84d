package nl.selvilin.selftest.db

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The self-test database (its own file, apart from the app's DB).
 */
@Database(
    entities = [TrajectoryLocal::class],
    version = 1,
    exportSchema = false
)
abstract class MentalDb : RoomDatabase() {
    abstract fun trajectoryDao(): TrajectoryDao
}
