/*
 * States of loading one trajectory. There is no Loading state, so the screen stays Idle until
 * Success or Error.
 */
package nl.selvilin.selftest.selftest.advice

import nl.selvilin.selftest.selftest.model.AdvicePresentation

sealed class GetTrajectoryRequestStatus {
    object Idle : GetTrajectoryRequestStatus()
    data class Error(val error: Throwable) : GetTrajectoryRequestStatus()
    data class Success(val advicePresentation: AdvicePresentation) : GetTrajectoryRequestStatus()
}
