/*
 * Reads the video-call-started flag synchronously; SaveIsVideoCallStarted writes the same flag.
 */
package nl.selvilin.domain.usecase.appointment

import nl.selvilin.domain.repository.AppointmentProvider

class GetIsVideoCallStarted(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(): Boolean = appointmentProvider.getIsVideoChatStarted()
}
