package nl.selvilin.di

import nl.selvilin.domain.repository.ChatMigrationProvider
import nl.selvilin.repository.ChatMigrationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * attachmentDirectory is the app's internal files directory, read from the Android context when this
 * definition runs.
 */
val ChatMigrationProviderDefinition: Definition<ChatMigrationProvider> = {
    ChatMigrationRepository(
        networkManager = get(),
        sessionRepository = get(),
        jwtManager = get(),
        messageDao = get(),
        encryptedFileUtil = get(),
        attachmentDirectory = androidContext().filesDir
    )
}
