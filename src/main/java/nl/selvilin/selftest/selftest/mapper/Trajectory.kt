/*
 * Turns a domain Trajectory into the AdvicePresentation the advice screen shows, converting its
 * creation date to a local date-time.
 */
package nl.selvilin.selftest.selftest.mapper

import nl.selvilin.domain.selftest.selftest.model.Trajectory
import nl.selvilin.selftest.selftest.model.AdvicePresentation
import nl.selvilin.ui.utilities.extensions.createLocalDateTime

/**
 * A true useMirro sets only mirroUse and a false one sets only automaticallyGranted; any other
 * value leaves both false.
 */
fun Trajectory.mapToPresentation() = AdvicePresentation(
    id = id,
    adviceText = advice.adviceText,
    mirroUse = advice.useMirro == true,
    mirro = mirroModule,
    outcomes = advice.outComes,
    automaticallyGranted = advice.useMirro == false,
    isClosed = isClosed,
    createdDate = createLocalDateTime(createdDate)
)
