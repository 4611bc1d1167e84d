package nl.selvilin.domain.model.identification

/**
 * value is the text the document type picker (R.array.id_types) shows for each type.
 */
enum class DocumentType(val value: String) {
    ID_CARD("ID card"),
    PASSPORT("Passport"),
    DRIVERS_LICENSE("Driving licence"),
    GREEN_CARD("Residence permit")
}
