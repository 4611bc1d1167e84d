package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable

/**
 * Copies a legacy conversation and its images into the local chat history.
 */
interface ChatMigrationProvider {

    fun migrateChat(conversationId: String): Completable

    fun migrateImages(): Completable
}
