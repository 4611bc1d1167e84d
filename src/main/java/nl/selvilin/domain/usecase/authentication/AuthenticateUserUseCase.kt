package nl.selvilin.domain.usecase.authentication

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.repository.UserProvider

class AuthenticateUserUseCase(
    private val userProvider: UserProvider,
) {

    /**
     * Registers the user with the server and stores the credentials it hands out.
     */
    operator fun invoke(basicInfo: BasicInfo, registrationToken: String?): Completable =
        userProvider.registerUser(basicInfo, registrationToken)
}
