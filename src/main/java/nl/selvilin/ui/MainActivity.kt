/*
 * Hosts the app's navigation and turns notification taps into chat syncs and chat navigation.
 * onCreate builds the view model and layout, handles a notification intent only on a fresh start,
 * and applies the saved language. onPostCreate then edits the navigation graph with the base and
 * optional self-test providers, sets splashFragment as the start, and opens the chat when the
 * launch intent carries a conversationId. Later intents from onNewIntent are tracked and synced
 * but not navigated, and every pause marks the app locked through LockManager.
 */
package nl.selvilin.ui

import android.content.Intent
import android.os.Bundle

import androidx.navigation.Navigation

import kotlin.LazyThreadSafetyMode

import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.lock.LockManager
import nl.selvilin.navigation.NavigationGraphEditor
import nl.selvilin.navigation.NavigationProvider
import nl.selvilin.selftest.SelfTestNavigationRepository
import nl.selvilin.ui.base.BaseActivity
import nl.selvilin.ui.databinding.MainActivityBinding
import nl.selvilin.util.LanguageUtil

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

class MainActivity : BaseActivity(), KoinComponent {

    private lateinit var binding: MainActivityBinding
    private lateinit var viewModel: MainViewModel

    private val baseNavigationProvider by inject<NavigationProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val uiConfigProvider by inject<UiConfigProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Makes this activity's Koin lookups use the instance held by SelvilinKoinComponent.
     */
    override fun getKoin(): Koin = SelvilinKoinComponent.getKoin()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before handleNotificationIntent and initAppLanguage, which both use it.
        viewModel = getViewModel()
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // On recreation, such as a rotation, the same intent would be seen again; skipping it
        // avoids a second tracked tap and sync.
        if (savedInstanceState == null) {
            handleNotificationIntent(intent)
        }

        initAppLanguage()
    }

    override fun onPause() {
        super.onPause()

        LockManager.setLocked()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Only tracking and sync happen here; chat navigation runs only from onPostCreate.
        handleNotificationIntent(intent)
    }

    private fun handleNotificationIntent(intent: Intent?) {
        // Ordinary launches without a conversationId return before any event is tracked.
        val conversationId = intent?.extras?.getString("conversationId")
            ?: return

        viewModel.trackEvent(EventKey.NotificationTapped)
        viewModel.syncChatHistory(conversationId)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        editNavigationGraph()
        // Runs after the graph edit so navigation uses the final graph with its new start
        // destination.
        handleChatNotification()
    }

    private fun handleChatNotification() {
        // when the user is coming from a notification the conversationId will be filled
        val conversationId = intent.extras?.getString("conversationId")
        // The extra is the string sent by the push service; "true" in any case gives true, and any
        // other value or a missing extra gives false.
        val isArchived = intent.extras?.getString("archived")?.toBoolean() ?: false

        if (conversationId == null) return

        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)

        val destinationId = navController.currentDestination?.id
        // Stops a second chat screen from being pushed when the chat is already showing.
        if (destinationId == R.id.chatFragment) return

        // Open the chat
        val action = SelvilinNavGraphDirections
            .actionGlobalChatFragment(
                isArchive = isArchived,
                shouldNavigateToHome = true
            )
        navController.navigate(action)
    }

    private fun editNavigationGraph() {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val graph = navController.graph
        val editor = NavigationGraphEditor(
            parent = this,
            graph = graph,
            provider = navController.navigatorProvider
        )

        // The base provider's changes are applied first, then the self-test provider's when the
        // config enables self-test.
        buildList {
            add(baseNavigationProvider)
            if (uiConfigProvider.isSelfTestAvailable) {
                add(SelfTestNavigationRepository())
            }
        }.forEach { provider ->
            provider.newNavigationGraphId?.let {
                editor.addNavigationGraph(it)
            }

            provider.overriddenFragments.forEach {
                editor.overrideFragment(it.first, it.second)
            }

            provider.newActions.forEach {
                editor.addAction(it)
            }
        }

        // Set the start destination for the application
        graph.setStartDestination(R.id.splashFragment)
        // Reassigning the graph makes the controller take the edited graph and its start
        // destination.
        navController.graph = graph
    }

    private fun initAppLanguage() {
        // A null code leaves the current locale in place.
        viewModel.appLanguageCode?.let {
            LanguageUtil.setAppLocale(this, it)
        }
    }
}
