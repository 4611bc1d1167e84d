package nl.selvilin.ui.chat.models

/**
 * The source picked in SendImageChoiceFragment, passed back under "selected_option".
 */
enum class AttachmentChoice {
    GALLERY,
    CAMERA,
    FILE
}
