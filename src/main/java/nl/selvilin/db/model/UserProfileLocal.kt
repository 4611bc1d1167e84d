package nl.selvilin.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user's profile; there is one row, with id 1. Column names follow the migrations in DB.
 */
@Entity(tableName = "user_profile")
data class UserProfileLocal(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val id: Long? = 1L,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "age")
    val age: String? = null,
    @ColumnInfo(name = "gender")
    val gender: String,
    @ColumnInfo(name = "is_insured")
    val isInsured: Boolean? = null,
    @ColumnInfo(name = "lastname")
    val lastName: String? = null,
    @ColumnInfo(name = "phoneNumber")
    val phoneNumber: String? = null,
    @ColumnInfo(name = "postalCode")
    val zipcode: String? = null,
    @ColumnInfo(name = "houseNumber")
    val houseNumber: String? = null,
    @ColumnInfo(name = "houseNumberPostfix")
    val houseNumberPostfix: String? = null,
    @ColumnInfo(name = "email")
    val email: String? = null,
    @ColumnInfo(name = "dateOfBirth")
    val dateOfBirth: String? = null
)
