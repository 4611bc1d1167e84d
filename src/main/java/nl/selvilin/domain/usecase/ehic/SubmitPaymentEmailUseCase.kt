/*
 * Sends the payment e-mail address to EhicProvider.submitEmail; no check of the address happens
 * here first.
 */
package nl.selvilin.domain.usecase.ehic

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.EhicProvider

class SubmitPaymentEmailUseCase(
    private val ehicProvider: EhicProvider,
) {

    operator fun invoke(email: String): Completable = ehicProvider.submitEmail(email)
}
