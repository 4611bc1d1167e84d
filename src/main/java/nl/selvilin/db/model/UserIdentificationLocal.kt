package nl.selvilin.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import nl.selvilin.domain.model.identification.DocumentType

/**
 * The confirmed identification; there is one row, with id 1. The document number is stored
 * encrypted.
 */
@Entity(tableName = "user_identification")
data class UserIdentificationLocal(
    @PrimaryKey
    @ColumnInfo(name = "_id")
    val id: Long = 1L,
    @ColumnInfo(name = "first_name")
    val firstName: String,
    @ColumnInfo(name = "last_name")
    val lastName: String,
    @ColumnInfo(name = "birth_date")
    val birthDate: String,
    @ColumnInfo(name = "document_type")
    val documentType: DocumentType,
    @ColumnInfo(name = "document_number")
    val documentNumber: String
)
