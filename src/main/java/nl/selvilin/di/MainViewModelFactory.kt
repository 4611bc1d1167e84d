/*
 * Creates the MainViewModel for Koin from the calling scope: the video-URL refresh and
 * chat-history sync use cases, the page tracker, and the chat and user providers.
 */
package nl.selvilin.di

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.appointment.RefreshVideoUrlUseCase
import nl.selvilin.domain.usecase.chat.SyncChatHistoryUseCase
import nl.selvilin.ui.MainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MainViewModelFactory: (Scope, ParametersHolder) -> MainViewModel = {
    scope, _ ->
    MainViewModel(
        scope.get<RefreshVideoUrlUseCase>(),
        scope.get<SyncChatHistoryUseCase>(),
        scope.get<PageTracker>(),
        scope.get<ChatProvider>(),
        scope.get<UserProvider>()
    )
}
