/*
 * Moves a user from a legacy on-device SQLite database to the server account. Each method that
 * reads the legacy file builds the same path from the files directory and legacyDatabaseCode.
 * migrateUser chains the steps into one Completable: read the legacy ids, call the migration
 * endpoint, store the conversation id and authenticate, then save basic profile info. It then
 * marks migration done and migrates chat, after which images are migrated in the background.
 * Session values written by earlier steps are read back by later ones.
 */
package nl.selvilin.repository

import android.content.Context

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import nl.selvilin.api.model.ErrorCode
import nl.selvilin.api.model.LegacyUserData
import nl.selvilin.api.model.MigrationRequest
import nl.selvilin.api.model.MigrationResponse
import nl.selvilin.api.service.MigrationService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.domain.model.EmptyIdsFoundException
import nl.selvilin.domain.model.MigrationDataNotFoundException
import nl.selvilin.domain.model.NonEssentialMigrationException
import nl.selvilin.domain.repository.ChatMigrationProvider
import nl.selvilin.domain.repository.MigrationProvider
import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.utilities.extensions.andThenLazy

import retrofit2.HttpException

open class MigrationRepository(
	private val context: Context,
	private val configProvider: DataConfigProvider,
	private val networkManager: NetworkManager,
	private val userRepository: UserProvider,
	private val sessionRepository: SessionProvider,
	private val profileRepository: ProfileProvider,
	private val chatMigrationRepository: ChatMigrationProvider
) : MigrationProvider {

	override fun hasLegacyData(): Boolean {
		val databaseFile = File(context.filesDir, configProvider.legacyDatabaseCode + ".db")
		return databaseFile.exists()
	}

	/**
	 * Returns the PinCode column of the first AppSettingsEntity row. It returns null when the file
	 * is absent or the table has no rows.
	 */
	override fun getPincodeFromLegacy(): String? {
		var pinCode: String? = null
		val databaseFile = File(context.filesDir, configProvider.legacyDatabaseCode + ".db")
		if (databaseFile.exists()) {
			val database = context.openOrCreateDatabase(databaseFile.absolutePath, Context.MODE_PRIVATE, null)
			database.use {
				val cursor = database.rawQuery("SELECT * FROM AppSettingsEntity limit 1", null)
				cursor.use {
					if (cursor.moveToFirst()) {
						pinCode = cursor.getString(cursor.getColumnIndex("PinCode"))
					}
				}
			}
		}
		return pinCode
	}




	/**
	 * Any failure before the migrated flag is set reaches the caller unchanged. Any failure after
	 * it becomes NonEssentialMigrationException, so callers can tell an unfinished account from a
	 * usable one.
	 */
	override fun migrateUser(): Completable {
		var essentialMigrationDone = false
		val userData = getLegacyUserData()
		if (userData?.conversationId == null || userData.userId == null) {
			return Completable.error(MigrationDataNotFoundException())
		} else if (userData.conversationId == "00000000-0000-0000-0000-000000000000" || userData.userId == "00000000-0000-0000-0000-000000000000") {
			// The flag is stored before failing, so this case ends with the session already marked
			// as migrated.
			sessionRepository.setMigratedData(true)
			return Completable.error(EmptyIdsFoundException())
		}

		// The conversation id is stored before authenticating with the returned apiKey and userId.
		val migrateUserData = migrateUserData(userData)
			.onErrorResumeNext { t -> handleMigrationError(t) }
			.concatMapCompletable {
				sessionRepository.setConversationId(it.conversationId)
				userRepository.authenticateUser(it.apiKey, it.userId)
			}

		// Basic info is fetched with the session's notification token and saved locally through
		// the profile repository.
		val basicInfo = migrateUserData
			.andThenLazy { userRepository.getUserBasicInfo(sessionRepository.getNotificationToken()).concatMapCompletable { profileRepository.saveUserBasicInfo(it) } }

		val chatMigration = basicInfo.andThenLazy {
				// The conversation id is read back from the session, where the first step stored
				// it.
				val conversation = sessionRepository.getConversationId() ?: return@andThenLazy Completable.error(NonEssentialMigrationException())
				sessionRepository.setMigratedData(true)
				essentialMigrationDone = true

				return@andThenLazy migrateChat(conversation)
			}
			.onErrorResumeNext{ Completable.error(if (essentialMigrationDone) NonEssentialMigrationException() else it) }
		return chatMigration
    }

	/**
	 * Recovers only one case: an HTTP 400 whose parsed code is USER_ALREADY_MIGRATED, with userId,
	 * apiKey and conversationId all held in the session. Example: a 400 with that code and all
	 * three stored yields a MigrationResponse built from them. A 500, another code, or any null
	 * stored value re-emits the original error.
	 */
	private fun handleMigrationError(throwable: Throwable): Single<MigrationResponse> {
		if (throwable !is HttpException || throwable.code() !=  400) {
			return Single.error(throwable)
		}
		val errorResponse = networkManager.parseNetworkError(throwable)
		if (errorResponse?.errorCode != ErrorCode.USER_ALREADY_MIGRATED) {
			return Single.error(throwable)
		}

		val userId = sessionRepository.getUserId()
		val token = sessionRepository.getApiKey()
		val conversationId = sessionRepository.getConversationId()

		if (userId == null || token == null || conversationId == null) {
			return Single.error(throwable)
		}
		return Single.just(MigrationResponse(userId = userId, conversationId = conversationId, apiKey = token))
	}

	/**
	 * Chat failures never fail the caller: they set the retry flag and complete. Image migration
	 * starts only after chat migration completes, and nothing waits for it.
	 */
	open fun migrateChat(conversation: String): Completable {
		return chatMigrationRepository.migrateChat(conversation)
			.doOnComplete { migrateImages(this) }
			.onErrorResumeNext {
				sessionRepository.setRetryChatMigration(true)
				return@onErrorResumeNext Completable.complete()
			}
	}



	/**
	 * Returns null when the file is missing or the table has no row. The early return still closes
	 * the cursor and the database, because use is inline. Otherwise the ids come from AfzenderId
	 * and KlantvraagId, either of which may be null; migrateUser checks for that.
	 */
	open fun getLegacyUserData(): LegacyUserData? {
		var askerId: String? = null
		var questionId: String? = null
		var userData: LegacyUserData? = null
		// Uses legacyDatabaseCode for the file name, like hasLegacyData and getPincodeFromLegacy.
		val databaseFile = File(context.filesDir, configProvider.legacyDatabaseCode + ".db")
		if (databaseFile.exists()) {
			val database = context.openOrCreateDatabase(databaseFile.absolutePath, Context.MODE_PRIVATE, null)
			database.use {
				val cursor = database.rawQuery("SELECT * FROM AppSettingsEntity limit 1", null)
				cursor.use {
					if (!cursor.moveToFirst()) return null

					val askerIdColumnIndex = cursor.getColumnIndex("AfzenderId")
					val questionIdColumnIndex = cursor.getColumnIndex("KlantvraagId")
					askerId = cursor.getString(askerIdColumnIndex)
					questionId = cursor.getString(questionIdColumnIndex)
				}
			}

			userData = LegacyUserData(userId = askerId, conversationId = questionId)
		}
		return userData
	}

	private fun migrateUserData(userData: LegacyUserData) : Single<MigrationResponse> {
		// Uses no auth, because the user has no API key until this call returns one.
		val service = networkManager.createServiceWithoutAuth(MigrationService::class.java)
		return service.migrateUser(MigrationRequest(userData.userId, userData.conversationId))
	}

	companion object {
		/**
		 * Subscribes on its own and keeps no disposable, so disposing the caller's chain does not
		 * stop it. Errors are only reported.
		 */
		private fun migrateImages(repository: MigrationRepository) {
			repository.chatMigrationRepository.migrateImages()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({}, { result -> AppCenterUtils.reportException(result) })
		}
	}
}
