package nl.selvilin.ui.triage.model

import android.net.Uri

/** Image upload model for UI layer */
data class UploadImageModel(
    val uri: Uri,
    val isUploadSuccessful: Boolean = true,
)
