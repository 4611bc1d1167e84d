/*
 * The label code from UserProvider, with null turned into an empty string.
 */
package nl.selvilin.domain.usecase.appinfo

import nl.selvilin.domain.repository.UserProvider

class GetLabelCodeUseCase(
    private val userProvider: UserProvider,
) {

    operator fun invoke(): String = userProvider.getLabelCode().orEmpty()
}
