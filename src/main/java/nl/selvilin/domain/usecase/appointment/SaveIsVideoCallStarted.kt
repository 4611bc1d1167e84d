/*
 * Passes isStarted straight to resetIsVideoChatStarted; GetIsVideoCallStarted reads the flag back.
 */
package nl.selvilin.domain.usecase.appointment

import nl.selvilin.domain.repository.AppointmentProvider

class SaveIsVideoCallStarted(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(isStarted: Boolean) {
        appointmentProvider.resetIsVideoChatStarted(isStarted)
    }
}
