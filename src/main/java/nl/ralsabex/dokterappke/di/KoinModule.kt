/*
 * Registers the app's Koin bindings: one module maps config, navigation, demo and onboarding
 * interfaces to their implementations, and another assembles analytics from a Matomo tracker and a
 * second backend. Every binding is a single, so each instance is created once, on first request,
 * and then shared.
 */
package nl.ralsabex.dokterappke.di

import nl.ralsabex.dokterappke.data.AppkeDataConfigProvider
import nl.ralsabex.dokterappke.domain.AppkeDomainConfigProvider
import nl.ralsabex.dokterappke.ui.AppkeDemoStepsRepository
import nl.ralsabex.dokterappke.ui.AppkeOnboardingStepRepository
import nl.ralsabex.dokterappke.ui.AppkeUiConfigProvider
import nl.selvilin.PreferencesDao
import nl.selvilin.analytics.AppcenterAnalytics
import nl.selvilin.analytics.MatomoAnalytics
import nl.selvilin.analytics.SelvilinAnalytics
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.Analytics
import nl.selvilin.domain.config.DomainConfigProvider
import nl.selvilin.navigation.NavigationProvider
import nl.selvilin.navigation.NavigationRepository
import nl.selvilin.ui.demo.DemoStepsProvider
import nl.selvilin.ui.onboarding.OnboardingStepsProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.matomo.sdk.Matomo
import org.matomo.sdk.TrackerBuilder

object KoinModule {
    val singletons = module {
        // androidContext() only works if Koin was started with an Android context, and
        // PreferencesDao must resolve from the same graph.
        single<DataConfigProvider> { AppkeDataConfigProvider(androidContext(), get<PreferencesDao>()) }
        single<DomainConfigProvider> { AppkeDomainConfigProvider() }
        single<UiConfigProvider> { AppkeUiConfigProvider() }
        single<NavigationProvider> { NavigationRepository() }
        single<DemoStepsProvider> { AppkeDemoStepsRepository() }
        single<OnboardingStepsProvider> { AppkeOnboardingStepRepository() }
    }

    val analytics = module {
        // Both backends are looked up by type when Analytics is first requested, so declaring this
        // before MatomoAnalytics is fine.
        single<Analytics> { SelvilinAnalytics(get<MatomoAnalytics>(), get<AppcenterAnalytics>()) }
        single<MatomoAnalytics> {
            val tracker = TrackerBuilder.createDefault("https://analytics.example/matomo.php", 5)
                .build(Matomo.getInstance(androidContext()))
            MatomoAnalytics(tracker)
        }
    }

    /**
     * Callers load both modules together because Analytics depends on bindings from the combined
     * graph.
     */
    val modules = listOf(singletons, analytics)
}
