/*
 * Decides whether a trial has run out, from a stored start time in epoch milliseconds that may
 * also hold one of two negative marker values. A missing time, the migrated marker, or a user with
 * a relation number all count as not expired. The reset marker with a stored trial email starts a
 * new trial instead.
 */
package nl.selvilin.domain.usecase.trial

import com.zenrelia.innolib.utils.AppCenterUtils
import nl.selvilin.domain.repository.UserProvider
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class HasTrialExpiredUseCase(val userProvider: UserProvider) {
    operator fun invoke(): Boolean {
        val trialStartedDate = userProvider.getTrialStartedDate()
        return when {
            trialStartedDate == null -> false

            // already migrated
            trialStartedDate == CLEAR_TRIAL_DATA_MIGRATED -> false

            // start a new trial
            trialStartedDate == CLEAR_TRIAL_DATA && userProvider.getTrialUserEmail() != null -> {
                // Saving a new start date is a side effect of this check, and the call still
                // answers not expired.
                userProvider.saveNewTrialDate()
                false
            }
            else -> {
                try {
                    val startedDate = Instant.ofEpochMilli(trialStartedDate)
                        .atZone(ZoneId.systemDefault())
                    // check if this is a real user (i.e. if relationnumber is present)
                    if (userProvider.getRelationNumber() != null) {
                        return false
                    }
                    // Whole days are counted between the two zoned times, so a trial started 91
                    // full days ago is expired while one started exactly 90 days ago is not.
                    val currentDate = ZonedDateTime.now()
                    // trial is 90 days
                    ChronoUnit.DAYS.between(startedDate, currentDate) > 90
                } catch (e: Exception) {
                    // Any failure while converting or comparing is reported and treated as not
                    // expired.
                    AppCenterUtils.reportException(e)
                    false
                }
            }
        }
    }

    companion object {
        // Special values of the trial started date
        const val CLEAR_TRIAL_DATA = -1L
        const val CLEAR_TRIAL_DATA_MIGRATED = -2L
    }
}
