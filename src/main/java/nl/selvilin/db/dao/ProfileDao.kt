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

    /**
     * A null value keeps the stored one: each caller passes only the fields its form edits (the
     * house number postfix goes with the house number).
     */
    @Query(
        "UPDATE user_profile SET name = :name, age = COALESCE(:age, age), gender = :gender, " +
            "lastname = COALESCE(:lastname, lastname), phoneNumber = COALESCE(:phoneNumber, phoneNumber), " +
            "postalCode = COALESCE(:zipcode, postalCode), houseNumber = COALESCE(:houseNumber, houseNumber), " +
            "houseNumberPostfix = CASE WHEN :houseNumber IS NULL THEN houseNumberPostfix ELSE :houseNumberPostfix END, " +
            "email = COALESCE(:email, email), dateOfBirth = COALESCE(:dateOfBirth, dateOfBirth)"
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
