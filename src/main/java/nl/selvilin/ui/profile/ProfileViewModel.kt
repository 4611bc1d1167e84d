/*
 * Runs the profile screen's wipe, archive and report actions as RxJava chains started on the io
 * scheduler, with failures sent to AppCenterUtils.reportException. Only wipeDatabase reports its
 * outcome, through isDatabaseWiped; the other actions are fire-and-forget.
 */
package nl.selvilin.ui.profile

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.getTAG
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.selftest.usecase.WipeSelfTestUseCase
import nl.selvilin.domain.usecase.WipeAppUseCase
import nl.selvilin.domain.usecase.appinfo.GetLabelCodeUseCase
import nl.selvilin.domain.usecase.chat.ArchiveChatUseCase
import nl.selvilin.domain.usecase.chat.SetHasOpenReportUseCase
import nl.selvilin.domain.usecase.chat.WipeUserDataUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.util.FirebaseUtils

/**
 * Page tracking calls such as trackEvent are delegated to the injected pageTracker.
 */
class ProfileViewModel(
    private val wipeUserDateUseCase: WipeUserDataUseCase,
    private val pageTracker: PageTracker,
    private val archiveChatUseCase: ArchiveChatUseCase,
    private val wipeAppUseCase: WipeAppUseCase,
    private val getLabelCode: GetLabelCodeUseCase,
    private val wipeSelfTestUseCase: WipeSelfTestUseCase,
    private val setHasOpenReportUseCase: SetHasOpenReportUseCase
) : BaseViewModel(), PageTracker by pageTracker {
    /**
     * With no replay, a collector that subscribes after the wipe finishes misses the result; the
     * one-slot buffer lets the non-suspending tryEmit hand over a value while a collector is still
     * busy.
     */
    private val isDatabaseWipedMutable = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val isDatabaseWiped: SharedFlow<Boolean> = isDatabaseWipedMutable.asSharedFlow()

    fun wipeChatHistory() {
        // The confirm event is tracked before the wipe starts, so it is recorded even if the wipe
        // fails.
        trackEvent(EventKey.WipeHistoryConfirm)

        wipeUserDateUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.i(getTAG(), "User chat is successfully wiped")
            }, { throwable ->
                AppCenterUtils.reportException(throwable)
            })
    }

    fun archiveChat() {
        // There is no observeOn here, so a failure is reported on the io thread.
        disposables += archiveChatUseCase()
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppCenterUtils.reportException(it) })
    }

    fun wipeDatabase() {
        // Completable.defer postpones the archiveChatUseCase call until subscription, while
        // wipeAppUseCase(false) and removeFirebaseToken() are called as soon as the chain is
        // built, inside this coroutine.
        viewModelScope.launch {
            // The steps run in order on the io thread: archive the chat (on the server, while the
            // session still holds the token), wipe app data, then remove the Firebase token. A
            // failing step skips the rest and emits false.
            disposables += Completable.defer { archiveChatUseCase() }
                .andThen(wipeAppUseCase(false))
                .andThen(FirebaseUtils.removeFirebaseToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Both outcomes use tryEmit and ignore its result; with no active collector
                    // the value is dropped.
                    isDatabaseWipedMutable.tryEmit(true)
                }, { throwable ->
                    isDatabaseWipedMutable.tryEmit(false)
                    AppCenterUtils.reportException(throwable)
                })
        }
    }

    /**
     * Runs the use case synchronously on the caller's thread.
     */
    fun getWhitelabelCode(): String = getLabelCode()

    fun wipeSelfTest() {
        disposables += wipeSelfTestUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, { throwable ->
                AppCenterUtils.reportException(throwable)
            })
    }

    fun setHasOpenReport() {
        // Passes false, so the open-report flag is cleared rather than set.
        setHasOpenReportUseCase(false)
    }
}
