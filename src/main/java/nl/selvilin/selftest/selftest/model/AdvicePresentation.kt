package nl.selvilin.selftest.selftest.model

import nl.selvilin.domain.selftest.selftest.model.MirroModule
import nl.selvilin.domain.selftest.selftest.model.OutcomeModule
import java.time.LocalDateTime

/**
 * A stored trajectory as the advice and home screens show it.
 */
data class AdvicePresentation(
    val id: Long,
    val adviceText: String,
    val mirroUse: Boolean,
    val mirro: MirroModule,
    val outcomes: List<OutcomeModule>?,
    val automaticallyGranted: Boolean,
    val isClosed: Boolean,
    val createdDate: LocalDateTime
)
