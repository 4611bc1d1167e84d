/*
 * Authenticates the user with the basic info and Firebase token, then saves the info through the
 * profile provider. andThen subscribes to the save Completable only after authentication
 * completes, so an authentication error ends the chain with that error and the save is never
 * subscribed.
 */
package nl.selvilin.domain.usecase.onboarding

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.usecase.authentication.AuthenticateUserUseCase

class SaveBasicInfoUseCase(
    private val profileProvider: ProfileProvider,
    private val authenticateUserUseCase: AuthenticateUserUseCase,
) {

    /**
     * The basic info is stored locally only after the registration succeeds.
     */
    operator fun invoke(basicInfo: BasicInfo, firebaseToken: String?): Completable =
        authenticateUserUseCase(basicInfo, firebaseToken)
            .andThen(profileProvider.saveUserBasicInfo(basicInfo))
}
