/*
 * Reads the open-report flag from SessionProvider; SetHasOpenReportUseCase writes it.
 */
package nl.selvilin.domain.usecase.chat

import nl.selvilin.domain.repository.SessionProvider

class HasOpenReportUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(): Boolean = sessionProvider.hasOpenReport()
}
