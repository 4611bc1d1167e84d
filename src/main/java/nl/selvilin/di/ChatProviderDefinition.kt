/*
 * Builds the ChatProvider as a ChatRepository, resolving every collaborator from Koin except the
 * content resolver.
 */
package nl.selvilin.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.repository.ChatRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * contentProvider reads the ContentResolver from androidContext(), so Koin must be started with an
 * Android context.
 */
val ChatProviderDefinition: Definition<ChatProvider> = {
    ChatRepository(
        moshi = get(),
        messageDao = get(),
        networkManager = get(),
        jwtManager = get(),
        sessionProvider = get(),
        dataConfigProvider = get(),
        contentProvider = androidContext().contentResolver,
        retryMessagesUtility = get(),
        chatMigrationRepository = get()
    )
}
