/*
 * Runs the migration screen from the view model's two status flows. onViewCreated wires the
 * buttons, starts collecting, and then either goes straight to biometrics or starts a migration.
 * The migration status toggles the spinner, the error text and both buttons, and Success navigates
 * on. Deleting old data asks for confirmation first, and a successful wipe returns to the splash
 * screen.
 */
package nl.selvilin.ui.migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import com.zenrelia.innolib.utils.navigateSafe

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseFragment
import nl.selvilin.ui.databinding.FragmentMigrationBinding
import nl.selvilin.ui.onboarding.pincode.bioAuth.BioViewType
import nl.selvilin.ui.utilities.extensions.visibleIf

/**
 * Moves the data of the previous app into this one. On success the user goes on to the
 * biometrics step in MIGRATION mode; on failure the user may retry or delete the old data and
 * start again from the splash screen.
 */
class MigrationFragment : BaseFragment() {

    private val viewModel: MigrationViewModel by viewModel()

    private var _binding: FragmentMigrationBinding? = null
    /**
     * Throws outside the view lifecycle; _binding is null before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMigrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.migrationActionButton.setOnClickListener { viewModel.startMigration() }
        binding.migrationDeleteButton.setOnClickListener { confirmDeleteOldData() }

        observeViewModel()

        // Data that is already migrated (or absent) needs no new run.
        if (viewModel.hasMigratedData) {
            navigateToBioAuth()
        } else if (viewModel.migrateDataStatus.value == MigrateDataRequestStatus.Idle) {
            // Only an Idle status starts a run, so a recreated view whose view model already holds
            // Loading, Success or Error does not start a second one.
            viewModel.startMigration()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        launchScopeStarted {
            launch {
                viewModel.migrateDataStatus.collect { status ->
                    val isError = status is MigrateDataRequestStatus.Error
                    // Loading shows only the spinner; Error shows the error text with the retry
                    // and delete buttons; Idle and Success hide all four.
                    binding.migrationLoading.visibleIf(status == MigrateDataRequestStatus.Loading, true)
                    binding.migrationErrorText.visibleIf(isError, true)
                    binding.migrationActionButton.visibleIf(isError, true)
                    binding.migrationDeleteButton.visibleIf(isError, true)
                    // Success leads to the biometrics step in MIGRATION mode, the same target as
                    // already migrated data.
                    if (status == MigrateDataRequestStatus.Success) navigateToBioAuth()
                }
            }
            launch {
                viewModel.wipeDataStatus.collect { status ->
                    when (status) {
                        WipeDataRequestStatus.Success ->
                            navigateSafe(MigrationFragmentDirections.actionMigrationFragmentToSplashFragment())
                        is WipeDataRequestStatus.Error -> {
                            // A failed wipe reuses the migration error text with a generic
                            // message; the buttons stay as the migration status left them.
                            binding.migrationErrorText.setText(R.string.something_wrong)
                            binding.migrationErrorText.visibleIf(true, true)
                        }
                        WipeDataRequestStatus.Idle -> Unit
                    }
                }
            }
        }
    }

    private fun confirmDeleteOldData() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.migration_confirm_delete_text)
            .setPositiveButton(R.string.migration_confirm_delete_yes) { _, _ -> viewModel.deleteUserData() }
            .setNegativeButton(R.string.migration_confirm_delete_no, null)
            .show()
    }

    private fun navigateToBioAuth() {
        navigateSafe(MigrationFragmentDirections.actionMigrationFragmentToBioAuthFragment(BioViewType.MIGRATION))
    }
}
