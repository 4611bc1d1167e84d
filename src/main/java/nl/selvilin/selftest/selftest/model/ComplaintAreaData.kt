/*
 * Wraps the problem areas offered for selection in the self test.
 */
package nl.selvilin.selftest.selftest.model

data class ComplaintAreaData(val complaintAreas: List<ComplaintArea>)
