/*
 * A trajectory by id, with its advice, MirroModule, closed flag and a Long creation date.
 */
package nl.selvilin.domain.selftest.selftest.model

data class Trajectory(val id: Long, val advice: Advice, val mirroModule: MirroModule,
    val isClosed: Boolean, val createdDate: Long)
