/*
 * Supplies the self-test feature's navigation to the NavigationRepository base. It declares three
 * actions, each pairing a starting fragment id with an action id and a block that sets the
 * destination and, optionally, navigation options. It also sets the self-test navigation graph
 * resource.
 */
package nl.selvilin.selftest

import nl.selvilin.navigation.NavigationAction
import nl.selvilin.navigation.NavigationRepository
import nl.selvilin.ui.R
import nl.selvilin.ui.utilities.extensions.usePushPopAnimation

class SelfTestNavigationRepository : NavigationRepository() {

    override val newActions: List<NavigationAction> = listOf(
        NavigationAction(
            R.id.homeFragment,
            R.id.action_home_destination_to_self_test_destination,
            {
                setDestinationId(R.id.selfTestExplanationFragment)
                navOptions {
                    usePushPopAnimation()
                }
            },
        ),
        NavigationAction(
            R.id.profileFragment,
            R.id.action_profile_destination_to_trajectory_list_destination,
            {
                setDestinationId(R.id.trajectoryListFragment)
                navOptions {
                    usePushPopAnimation()
                }
            },
        ),
        NavigationAction(
            R.id.homeFragment,
            R.id.action_home_destination_to_self_test_confirm_destination,
            {
                // Unlike the other two actions, this one sets no navOptions, so the confirm dialog
                // opens without the push-pop animation.
                setDestinationId(R.id.selfTestConfirmDialog)
            },
        ),
    )
    /**
     * Starts as the self-test graph resource; because it is a var, it can be reassigned after
     * construction.
     */
    override var newNavigationGraphId: Int? = R.navigation.selftest_navigation_graph
}
