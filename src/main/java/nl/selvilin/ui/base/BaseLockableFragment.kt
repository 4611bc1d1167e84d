package nl.selvilin.ui.base

import com.zenrelia.innolib.utils.navigateSafe

import nl.selvilin.lock.LockManager
import nl.selvilin.ui.SelvilinNavGraphDirections
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType

/**
 * A screen that asks for the pincode again when the app comes back after the inactivity limit
 * (see [LockManager]).
 */
abstract class BaseLockableFragment : BaseFragment() {

    override fun onResume() {
        super.onResume()

        if (LockManager.shouldShowScreenLock()) {
            navigateSafe(
                SelvilinNavGraphDirections.actionGlobalPincodeFragment(
                    pincodeViewType = PincodeViewType.AUTHORIZING,
                    isReAuth = true
                )
            )
        } else {
            // Back within the grace period: the app is in use again.
            LockManager.setUnlocked()
        }
    }
}
