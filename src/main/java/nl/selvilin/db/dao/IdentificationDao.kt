/*
 * Room access to the stored user identification: an insert replaces a conflicting row, and the
 * read takes one row and fails when the table is empty.
 */
package nl.selvilin.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.db.model.UserIdentificationLocal

@Dao
interface IdentificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(identification: UserIdentificationLocal): Completable

    @Query("SELECT * FROM user_identification LIMIT 1")
    fun getUserIdentification(): Single<UserIdentificationLocal>
}
