/*
 * Loads the user's profile as a Single from the profile provider; UpdateUserInfoUseCase writes it.
 */
package nl.selvilin.domain.usecase.profile

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.repository.ProfileProvider

class GetUserProfileUseCase(
    private val profileProvider: ProfileProvider,
) {

    operator fun invoke(): Single<UserProfile> = profileProvider.getUserProfile()
}
