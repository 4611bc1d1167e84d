package nl.selvilin.ui

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.appointment.RefreshVideoUrlUseCase
import nl.selvilin.domain.usecase.chat.SyncChatHistoryUseCase
import nl.selvilin.ui.base.BaseViewModel

/**
 * MainActivity's view model: the saved app language, the chat sync when a notification is
 * tapped, and, while the app runs, the refresh of the current appointment's video URL.
 */
class MainViewModel(
    private val refreshVideoUrlUseCase: RefreshVideoUrlUseCase,
    private val syncChatHistoryUseCase: SyncChatHistoryUseCase,
    private val pageTracker: PageTracker,
    private val chatProvider: ChatProvider,
    private val userProvider: UserProvider,
) : BaseViewModel(), PageTracker by pageTracker {

    init {
        disposables += refreshVideoUrlUseCase()
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppCenterUtils.reportException(it) })
    }

    /**
     * The language code the user picked, or null when none is stored.
     */
    val appLanguageCode: String?
        get() = userProvider.getAppLocale()

    fun syncChatHistory(conversationId: String) {
        disposables += syncChatHistoryUseCase(conversationId)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppCenterUtils.reportException(it) })
    }
}
