/*
 * Holds the demo flow's state as LiveData: the next-button enabled flag and the selected language.
 * It also builds the list of pages and forwards its PageTracker calls to the injected tracker. A
 * leading language-picker page is dropped from the list once the user provider reports a stored
 * app locale, which onLanguageSet writes.
 */
package nl.selvilin.ui.demo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import nl.selvilin.analytics.PageName
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.demo.languagepicker.LanguagePickerItem
import nl.selvilin.ui.demo.model.DemoPage

class DemoViewModel(
    demoStepsProvider: DemoStepsProvider,
    private val pageTracker: PageTracker,
    private val userProvider: UserProvider,
) : BaseViewModel(), PageTracker {

    private val demoSteps = demoStepsProvider.demoSteps

    var allDemoIsShown = false

    fun trackPage(position: Int) {
        // Page names are 1-based, so position 0 tracks DEMO's value followed by 1.
        trackPage("${PageName.DEMO.value}${position + 1}")
    }

    private val _isNextButtonEnabled = MutableLiveData(true)
    val isNextButtonEnabled: LiveData<Boolean> = _isNextButtonEnabled
    fun setNextButtonEnabled(enabled: Boolean) {
        _isNextButtonEnabled.value = enabled
    }

    /**
     * Starts from the item that matches the device default locale's language code.
     */
    private val _selectedLanguage = MutableLiveData(
        LanguagePickerItem.getLanguageItem(Locale.getDefault().language)
    )
    val selectedLanguage: LiveData<LanguagePickerItem> = _selectedLanguage

    fun onLanguageSelected(language: LanguagePickerItem) {
        _selectedLanguage.value = language
        // Picking any language enables the next button again.
        setNextButtonEnabled(true)
    }

    fun onLanguageSet(languageCode: String) {
        userProvider.setAppLocale(languageCode)
    }

    fun isLanguageSet(): Boolean {
        return userProvider.getAppLocale() != null
    }

    fun getDemoStepList(): List<DemoPage> {
        val demoStepList = demoSteps.toMutableList()
        // Works on a copy, so demoSteps keeps the picker for later calls. For example, steps
        // [picker, A, B] with a saved locale give [A, B].
        if (isLanguageSet() && demoStepList.firstOrNull() is DemoPage.PickLanguageDemoStep) {
            demoStepList.removeAt(0)
        }

        return demoStepList
    }

    fun isLanguagePickerAvailable(): Boolean {
        // first() throws if the list is empty.
        return getDemoStepList().first() is DemoPage.PickLanguageDemoStep
    }

    override fun trackEvent(event: AnalyticsEvent, category: String?) =
        pageTracker.trackEvent(event, category)
    override fun trackEvent(eventKey: EventKey, value: String?) =
        pageTracker.trackEvent(eventKey, value)
    override fun trackPage(pageName: String) =
        pageTracker.trackPage(pageName)
    override fun trackPage(pageName: PageName) =
        pageTracker.trackPage(pageName)
    override fun trackUrl(url: String) {
        pageTracker.trackUrl(url)
    }
}
