/*
 * Emits the identity document the user confirmed, read through UserProvider.getIdConfirmation as
 * an IdentificationInfo.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.domain.repository.UserProvider

class GetUserIdentificationDataUseCase(
    private val userProvider: UserProvider,
) {

    operator fun invoke(): Single<IdentificationInfo> = userProvider.getIdConfirmation()
}
