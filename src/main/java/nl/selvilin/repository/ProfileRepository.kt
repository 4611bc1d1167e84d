/*
 * Keeps the user's profile in the local Room table through ProfileDao and forwards changes to the
 * user repository. Each write goes to the database first, and the remote step runs only if that
 * write completes.
 */
package nl.selvilin.repository

import androidx.room.rxjava3.EmptyResultSetException

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import nl.selvilin.db.dao.ProfileDao
import nl.selvilin.domain.model.UserNotFoundException
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.mapper.mapToDomain
import nl.selvilin.mapper.mapToLocal
import nl.selvilin.mapper.mapToUserProfileDomain

class ProfileRepository(
	private val profileDao: ProfileDao,
	private val userRepository: UserProvider
) : ProfileProvider {

	override fun getUserBasicInfo(): Single<BasicInfo> {
		return profileDao.getUserProfile().map { it.mapToDomain() }
	}

	override fun saveUserBasicInfo(basicInfo: BasicInfo): Completable {
		return profileDao.insert(basicInfo.mapToLocal())
	}

	/**
	 * Room signals an empty table as EmptyResultSetException, which becomes UserNotFoundException.
	 * getUserBasicInfo reads the same row but passes that error on unchanged.
	 */
	override fun getUserProfile(): Single<UserProfile> {
		return profileDao.getUserProfile()
			.map { it.mapToUserProfileDomain() }
			.onErrorResumeNext { t ->
				return@onErrorResumeNext if (t is EmptyResultSetException) {
					Single.error(UserNotFoundException())
				} else {
					Single.error(t)
				}
			}
	}

	override fun updateUserProfile(userProfile: UserProfile): Completable {
		// updateUser is called while the chain is built, but its Completable is subscribed only
		// after the local update completes.
		return updateDBUser(userProfile).andThen(userRepository.updateUser(userProfile))
	}

	override fun updateReportedUserProfile(userProfile: ReportedUserInfo): Single<*> {
		val profile = UserProfile(name = userProfile.name, gender = userProfile.gender, lastname = userProfile.lastName, phoneNumber = userProfile.phoneNumber, zipcode = userProfile.zipcode, houseNumber = userProfile.houseNumber, houseNumberPostfix = userProfile.houseNumberPostfix, email = userProfile.email, dateOfBirth = userProfile.dateOfBirth)
		// Single.defer delays the checkCOV call itself until the local update completes. Age is
		// not among the fields copied into the profile.
		return updateDBUser(profile).andThen(Single.defer { startCovCheck(userProfile) })
	}

	override fun startCovCheck(userProfile: ReportedUserInfo): Single<*> {
		return userRepository.checkCOV(userProfile)
	}

	private fun updateDBUser(userProfile: UserProfile): Completable {
		with(userProfile) {
			return profileDao.updateProfile(
				name,
				age,
				gender,
				lastname,
				phoneNumber,
				zipcode,
				houseNumber,
				houseNumberPostfix,
				email,
				dateOfBirth
			)
		}
	}
}
