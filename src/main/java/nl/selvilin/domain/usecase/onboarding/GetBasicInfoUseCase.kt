/*
 * Loads the user's basic info as a Single from the profile provider, the same store
 * SaveBasicInfoUseCase writes to.
 */
package nl.selvilin.domain.usecase.onboarding

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.repository.ProfileProvider

class GetBasicInfoUseCase(
    private val profileProvider: ProfileProvider,
) {

    operator fun invoke(): Single<BasicInfo> = profileProvider.getUserBasicInfo()
}
