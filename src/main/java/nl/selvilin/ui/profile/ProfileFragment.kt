/*
 * Shows the profile menu. It builds a list of ProfileItem entries from UiConfigProvider flags and
 * passes it to ProfileAdapter. Each tap comes back through the adapter's lambda to onItemClicked,
 * which records analytics through the view model and then navigates, opens a custom tab or asks
 * for confirmation in a yes/no dialog. After a profile delete, the view model reports the result
 * through isDatabaseWiped, which observeViewModel collects. A true result returns to the splash
 * screen and a false result shows a toast. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package nl.selvilin.ui.profile

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.annotation.StringRes

import com.zenrelia.innolib.utils.navigateSafe

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import kotlinx.coroutines.launch

import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentProfileBinding
import nl.selvilin.ui.onboarding.pincode.bioAuth.BioViewType
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType
import nl.selvilin.ui.utilities.CustomTabBuilder
import nl.selvilin.ui.utilities.DialogUtils

open class ProfileFragment : BaseLockableFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentProfileBinding

    /**
     * Created once per fragment instance, so it outlives each view and is detached in
     * onDestroyView.
     */
    private val adapter = ProfileAdapter { profileItem -> onItemClicked(profileItem) }
    val viewModel: ProfileViewModel by viewModel()
    val configProvider: UiConfigProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerview.adapter = adapter

        // Rebuilt on every view creation, so the list reflects the current config flags when
        // returning from the back stack.
        createProfileList()

        viewModel.trackPage(PageName.PROFILE)

        binding.toolbarView.setOnLeftButtonAction { navigateBack() }
        observeViewModel()
    }

    override fun onDestroyView() {
        // Detaching lets the long-lived adapter drop its link to the destroyed RecyclerView.
        binding.recyclerview.adapter = null
        super.onDestroyView()
    }

    fun observeViewModel() {
        // Collection is started through the base class helper; each view creation calls this again
        // from onViewCreated.
        launchScopeStarted {
            launch {
                viewModel.isDatabaseWiped.collect { isWiped ->
                    when {
                        isWiped == true -> shutdownApp()
                        isWiped == false -> showGenericError()
                    }
                }
            }
        }
    }

    /**
     * Insertion order is display order. With every flag off the list has the 7 fixed entries,
     * PINCODE through FEEDBACK. With all flags on it has 14, starting with TRAJECTORY and ending
     * with TERMS.
     */
    open fun createProfileList() {
        val items = mutableListOf<ProfileItem>()
        if (configProvider.isSelfTestAvailable) {
            items.add(ProfileItem.TRAJECTORY)
            items.add(ProfileItem.WIPE_SELF_TEST)
        }
        if (configProvider.isProfilePortalLinksAvailable) {
            items.add(ProfileItem.PORTAL)
            items.add(ProfileItem.REQUEST_MEDICATION)
            items.add(ProfileItem.MY_FILE)
        }
        if (configProvider.isProfileEditingEnabled) {
            items.add(ProfileItem.PERSONAL_INFORMATION)
        }
        items.add(ProfileItem.PINCODE)
        items.add(ProfileItem.BIOMETRIC)
        items.add(ProfileItem.ARCHIVED_CHAT)
        items.add(ProfileItem.WIPE_CHAT)
        items.add(ProfileItem.DELETE_PROFILE)
        items.add(ProfileItem.PRIVACY)
        items.add(ProfileItem.FEEDBACK)
        // Checks the same flag as the first block, but is placed here so TERMS comes after
        // FEEDBACK rather than with the self-test items.
        if (configProvider.isSelfTestAvailable) {
            items.add(ProfileItem.TERMS)
        }

        adapter.submitList(items)
    }

    /**
     * Open so subclasses can change the handling. Any ProfileItem value without a branch falls to
     * the empty else and does nothing.
     */
    open fun onItemClicked(profileItem: ProfileItem) {
        when (profileItem) {
            ProfileItem.PERSONAL_INFORMATION -> {
                // The phone-number flag decides between two user-info destinations. Without it,
                // the plain information screen is used.
                if (configProvider.isPhoneNumberEditingEnabled) {
                    navigateSafe(ProfileFragmentDirections.actionProfileFragmentToUserInfoWithPhoneFragment())
                } else {
                    navigateSafe(ProfileFragmentDirections.actionProfileFragmentToUserInformationFragment())
                }
            }
            ProfileItem.BIOMETRIC -> navigateSafe(ProfileFragmentDirections.actionProfileFragmentToBioAuthFragment(BioViewType.CHANGING))
            ProfileItem.PINCODE -> navigateSafe(ProfileFragmentDirections.actionProfileFragmentToPincodeFragment(PincodeViewType.CHANGING))
            ProfileItem.WIPE_CHAT -> {
                viewModel.trackEvent(EventKey.WipeHistory)
                DialogUtils.createYesNoDialog(
                    requireContext(),
                    R.string.profile_wipe_chat_confirm_title,
                    R.string.wipe_chat_title,
                    R.string.wipe_chat_yes,
                    R.string.wipe_chat_no,
                    { _, _ ->
                            viewModel.setHasOpenReport()

                            // Steps run in order on confirm: the open-report flag is set first,
                            // then archiveChat runs only when triage is available, and
                            // wipeChatHistory runs last.
                            if (configProvider.isTriageAvailable) {
                                viewModel.archiveChat()
                            }

                            viewModel.wipeChatHistory()
                    },
                    { dialog, _ ->
                        viewModel.trackEvent(EventKey.WipeHistoryCancel)
                        dialog.dismiss()
                    }
                ).show()
            }
            ProfileItem.PRIVACY -> {
                val link = getString(R.string.privacy_statement_link)
                openCustomTab(link)
            }
            ProfileItem.PORTAL -> {
                viewModel.trackEvent(EventKey.ProfilePatientPortal)
                val link = getString(R.string.profile_portal_link)
                openCustomTab(link)
            }
            ProfileItem.REQUEST_MEDICATION -> {
                viewModel.trackEvent(EventKey.ProfileRefillPrescription)
                val link = getString(R.string.profile_request_medication_link)
                openCustomTab(link)
            }
            ProfileItem.MY_FILE -> {
                viewModel.trackEvent(EventKey.ProfileMyMedicalFile)
                val link = getString(R.string.profile_my_file_link)
                openCustomTab(link)
            }
            ProfileItem.FEEDBACK -> {
                viewModel.trackPage(PageName.FEEDBACK)
                openFeedbackTab()
            }
            ProfileItem.DELETE_PROFILE -> {
                viewModel.trackEvent(EventKey.ProfileDeleteUser)
                // Uses the tapped item's own title resource as the dialog title.
                showDeleteProfileDialog(profileItem.titleRes)
            }
            ProfileItem.ARCHIVED_CHAT -> {
                viewModel.trackEvent(EventKey.ProfileArchivedChat)
                navigateToArchivedChat()
            }
            ProfileItem.TRAJECTORY ->
                navigateSafe(R.id.action_profile_destination_to_trajectory_list_destination)
            ProfileItem.WIPE_SELF_TEST -> {
                DialogUtils.createYesNoDialog(
                    requireContext(),
                    R.string.wipe_test_title,
                    R.string.wipe_test_description,
                    R.string.wipe_test_yes,
                    R.string.wipe_test_no,
                    { _, _ ->
                        viewModel.wipeSelfTest()
                    },
                    { dialog, _ ->
                        dialog.dismiss()
                    }
                ).show()
            }
            ProfileItem.TERMS -> {
                val link = getString(R.string.confirm_id_terms_and_conditions_link)
                openCustomTab(link)
            }
            else -> { }
        }
    }

    fun navigateToArchivedChat() {
        // Passed to the Safe Args direction as its only argument.
        val isArchived = true
        ProfileFragmentDirections.actionProfileFragmentToChatFragment(isArchived).apply {
            navigateSafe(this)
        }
    }

    fun showDeleteProfileDialog(@StringRes titleRes: Int) {
        DialogUtils.createYesNoDialog(
            requireContext(),
            titleRes,
            R.string.profile_delete_confirmation_title,
            R.string.profile_delete_confirmation_confirm,
            R.string.profile_delete_confirmation_cancel,
            { _, _ ->
                viewModel.trackEvent(EventKey.ProfileDeleteUserConfirm)
                // No result is handled here; the outcome arrives later through isDatabaseWiped in
                // observeViewModel.
                viewModel.wipeDatabase()
            },
            { dialog, _ ->
                viewModel.trackEvent(EventKey.ProfileDeleteUserCancel)
                dialog.dismiss()
            }
        ).show()
    }

    /**
     * Triggered only by a true wipe result.
     */
    fun shutdownApp() {
        navigateSafe(ProfileFragmentDirections.actionProfileFragmentToSplashFragment())
    }

    fun showGenericError() {
        Toast.makeText(requireContext(), getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show()
    }

    fun openFeedbackTab() {
        val baseUrl = getString(R.string.feedback_survey_url)
        // mapOf keeps insertion order, so the parameters are appended as u1 through u4. These are
        // the white-label code, the fixed platform tag "AND", the OS release string and the app
        // version name.
        val params = mapOf(
            "u1" to viewModel.getWhitelabelCode(),
            "u2" to "AND",
            "u3" to Build.VERSION.RELEASE,
            "u4" to configProvider.versionName
        )
        val uri = buildUriWithParams(baseUrl, params)
        openCustomTab(uri)
    }

    fun buildUriWithParams(baseUrl: String, params: Map<String, String>): String {
        val uriBuilder = Uri.parse(baseUrl).buildUpon()
        // appendQueryParameter encodes each key and value and keeps any query already on baseUrl.
        // A base ending in "?x=1" becomes "?x=1&u1=…&u2=AND&u3=…&u4=…".
        params.forEach { (key, value) -> uriBuilder.appendQueryParameter(key, value) }
        return uriBuilder.build().toString()
    }

    fun openCustomTab(url: String) {
        // requireContext throws if the fragment is detached, so call this only while attached. The
        // tab colour comes from the app's tertiary action colour resource.
        CustomTabBuilder.openUrl(requireContext(), url, ContextCompat.getColor(requireContext(), R.color.mi_tertiary_action))
    }

    companion object
}
