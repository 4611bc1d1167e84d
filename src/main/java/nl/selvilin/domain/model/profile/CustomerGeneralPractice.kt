package nl.selvilin.domain.model.profile

import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.model.gp.GeneralPractitioner
import nl.selvilin.domain.model.onboarding.OriginTypeDomain

/**
 * The care the user chose at registration; only the parts that fit the proposition are set.
 */
data class CustomerGeneralPractice(
    val generalPracticeCenter: GeneralCenter?,
    val generalPractice: GeneralPractice?,
    val generalPractitioner: GeneralPractitioner?,
    val proposition: OriginTypeDomain?,
    val vacationDestination: String?,
    val ukrainianRefugeeDestinationName: String?,
    val ukrainianRefugeeDestinationId: String?
)
