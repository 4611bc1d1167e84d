/*
 * Submits the basic info and an optional registration token to the user provider, then saves the
 * same info through the profile provider; the save runs only after the first step completes, and a
 * failure there skips it.
 */
package nl.selvilin.domain.usecase.gp

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.repository.UserProvider

class UpdateUserOnboardingDataUseCase(
    val userProvider: UserProvider,
    val profileProvider: ProfileProvider
) {
    operator fun invoke(basicInfo: BasicInfo, registrationToken: String?): Completable {
        return userProvider
            .addOnboardingData(basicInfo, registrationToken)
            .andThen(profileProvider.saveUserBasicInfo(basicInfo))
    }
}
