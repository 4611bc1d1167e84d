/*
 * Sends an edited profile to the profile provider as a Completable; GetUserProfileUseCase reads
 * the profile back.
 */
package nl.selvilin.domain.usecase.profile

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.repository.ProfileProvider

class UpdateUserInfoUseCase(
    private val profileProvider: ProfileProvider,
) {

    operator fun invoke(userProfile: UserProfile): Completable = profileProvider.updateUserProfile(userProfile)
}
