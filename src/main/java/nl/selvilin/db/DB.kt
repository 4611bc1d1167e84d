/*
 * Builds the app's encrypted Room database over four entities at schema version 9, with a chain of
 * hand-written migrations that carries an existing database from any version from 1 to 8 up to 9.
 * newInstance turns the passphrase into key bytes for a SQLCipher SupportFactory, registers every
 * migration and builds the database. When an older file is opened, Room picks the migrations whose
 * start and end versions link the stored version to 9 and runs them in order. Other code reads and
 * writes the tables through the four DAO accessors, which Room implements.
 */
package nl.selvilin.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import nl.selvilin.db.adapters.StringMapConverter
import nl.selvilin.db.dao.AppointmentDao
import nl.selvilin.db.dao.IdentificationDao
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.db.dao.ProfileDao
import nl.selvilin.db.model.AppointmentLocal
import nl.selvilin.db.model.ChatMessageLocal
import nl.selvilin.db.model.UserIdentificationLocal
import nl.selvilin.db.model.UserProfileLocal

/**
 * The version must equal the end of the last migration. Raising it without adding a matching
 * Migration makes Room fail to open an existing database, because no destructive fallback is
 * configured.
 */
@Database(
    entities = [
        ChatMessageLocal::class,
        UserProfileLocal::class,
        UserIdentificationLocal::class,
        AppointmentLocal::class
    ],
    version = 9,
    exportSchema = false
)
/**
 * The converter is registered on the database, so its conversions apply to every entity and DAO
 * listed here.
 */
@TypeConverters(StringMapConverter::class)
abstract class DB : RoomDatabase() {

    abstract fun messageDao(): MessageDao
    abstract fun identificationDao(): IdentificationDao
    abstract fun profileDao(): ProfileDao
    abstract fun appointmentDao(): AppointmentDao

    companion object {

        /**
         * Creates the appointment table keyed by remote_id. No later migration touches this table,
         * so these columns must keep matching AppointmentLocal, which Room checks after migrating.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `appointment` (
                    `remote_id` TEXT NOT NULL,
                    `start_time` INTEGER NOT NULL,
                    `end_time` INTEGER NOT NULL,
                    `canceled_at` INTEGER,
                    `cancel_reason` TEXT,
                    `caretaker_id` TEXT NOT NULL,
                    `caretaker_name` TEXT NOT NULL,
                    `caretaker_description` TEXT,
                    `caretaker_avatar` TEXT,
                    `video_url` TEXT,
                    PRIMARY KEY(`remote_id`))
                    """
                )
            }
        }

        /**
         * The column is added without NOT NULL or a default, so existing profile rows get a null
         * lastname.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) =
                db.execSQL(
                    "ALTER TABLE user_profile ADD COLUMN lastname TEXT "
                )
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) =
                db.execSQL(
                    "ALTER TABLE user_profile ADD COLUMN phoneNumber TEXT "
                )
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) =
                db.execSQL(
                    "ALTER TABLE message ADD COLUMN conversation_id TEXT "
                )
        }

        /**
         * SQLite adds one column per ALTER TABLE statement, so the two columns need separate
         * calls.
         */
        private val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE user_profile ADD COLUMN houseNumber TEXT ")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN postalCode TEXT ")
            }
        }

        /**
         * SQLite cannot change a table's constraints in place, so the table is rebuilt: rename,
         * create anew, copy, drop. The rename must come first to free the user_profile name for
         * the new table.
         */
        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE user_profile RENAME TO user_profile_tmp")
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `user_profile` (
                    `_id` INTEGER,
                    `name` TEXT NOT NULL,
                    `age` TEXT NOT NULL,
                    `gender` TEXT NOT NULL,
                    `is_insured` INTEGER,
                    `lastname` TEXT,
                    `phoneNumber` TEXT,
                    `postalCode` TEXT,
                    `houseNumber` TEXT,
                    PRIMARY KEY(`_id`))
                    """
                )
                // Both sides name their columns explicitly, so rows are copied by name whatever
                // the column order of the old table. An old row with a null name, age or gender
                // would break the NOT NULL rules.
                db.execSQL(
                    """
                        INSERT INTO user_profile(_id, name, age, gender ,is_insured ,lastname ,phoneNumber ,postalCode ,houseNumber)
                        SELECT _id, name, age, gender ,is_insured ,lastname ,phoneNumber ,postalCode ,houseNumber 
                        FROM user_profile_tmp
                    """
                )
                db.execSQL("DROP TABLE user_profile_tmp")
            }
        }

        /**
         * Repeats the 6-to-7 rebuild, and the only schema change is that age loses NOT NULL, so
         * profiles can then be stored without an age.
         */
        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE user_profile RENAME TO user_profile_tmp")
                db.execSQL(
                    """
                    CREATE TABLE IF NOT EXISTS `user_profile` (
                    `_id` INTEGER,
                    `name` TEXT NOT NULL,
                    `age` TEXT,
                    `gender` TEXT NOT NULL,
                    `is_insured` INTEGER,
                    `lastname` TEXT,
                    `phoneNumber` TEXT,
                    `postalCode` TEXT,
                    `houseNumber` TEXT,
                    PRIMARY KEY(`_id`))
                    """
                )
                db.execSQL(
                    """
                        INSERT INTO user_profile(_id, name, age, gender ,is_insured ,lastname ,phoneNumber ,postalCode ,houseNumber)
                        SELECT _id, name, age, gender ,is_insured ,lastname ,phoneNumber ,postalCode ,houseNumber 
                        FROM user_profile_tmp
                    """
                )
                db.execSQL("DROP TABLE user_profile_tmp")

                // These columns are added after the copy because the old table had none of them,
                // so every existing row gets null for all three.
                db.execSQL("ALTER TABLE user_profile ADD COLUMN houseNumberPostfix TEXT ")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN email TEXT ")
                db.execSQL("ALTER TABLE user_profile ADD COLUMN dateOfBirth TEXT ")
            }
        }

        /**
         * Messages gain two nullable columns, and existing messages get null for both.
         */
        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE message ADD COLUMN attachment_type TEXT ")
                db.execSQL("ALTER TABLE message ADD COLUMN file_name TEXT ")
            }
        }

        /**
         * Create new instance of database
         *
         * @param context - application context
         * @param databaseName - database name
         * @param passphrase - secret for database encryption
         * */
        fun newInstance(context: Context, databaseName: String, passphrase: String): DB {
            // The passphrase characters become the key bytes SQLCipher uses. The same passphrase
            // must be given on every open, or an existing file cannot be read.
            val bytes = SQLiteDatabase.getBytes(passphrase.toCharArray())
            val factory = SupportFactory(bytes)
            // Room collects all registered migrations. A database stored at version 5, for
            // example, runs 5→6, 6→7, 7→8 and 8→9 in that order before the DAOs use it.
            return Room.databaseBuilder(context, DB::class.java, databaseName)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .openHelperFactory(factory)
                .build()
        }
    }
}
