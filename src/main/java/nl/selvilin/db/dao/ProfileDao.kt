package nl.selvilin.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.db.model.UserProfileLocal

@Dao
interface ProfileDao {

    /**
     * Fails with EmptyResultSetException when no profile is stored.
     */
    @Query("SELECT * FROM user_profile LIMIT 1")
    fun getUserProfile(): Single<UserProfileLocal>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profile: UserProfileLocal): Completable

    @Query(
        "UPDATE user_profile SET name = :name, age = :age, gender = :gender, lastname = :lastname, " +
            "phoneNumber = :phoneNumber, postalCode = :zipcode, houseNumber = :houseNumber, " +
            "houseNumberPostfix = :houseNumberPostfix, email = :email, dateOfBirth = :dateOfBirth"
    )
    fun updateProfile(
        name: String,
        age: String?,
        gender: String,
        lastname: String?,
        phoneNumber: String?,
        zipcode: String?,
        houseNumber: String?,
        houseNumberPostfix: String?,
        email: String?,
        dateOfBirth: String?
    ): Completable
}
