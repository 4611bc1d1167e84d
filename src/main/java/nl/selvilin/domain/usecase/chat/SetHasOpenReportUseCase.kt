/*
 * Writes the open-report flag to SessionProvider; HasOpenReportUseCase reads it back
 * synchronously.
 */
package nl.selvilin.domain.usecase.chat

import nl.selvilin.domain.repository.SessionProvider

class SetHasOpenReportUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(hasOpenReport: Boolean) {
        sessionProvider.setHasOpenReport(hasOpenReport)
    }
}
