/*
 * Builds an RSQL filter by adding ';created=gt=<time>' clauses to one string shared by all
 * callers. build drops the leading ';', clears the string and returns the query, or returns null
 * if nothing was added.
 */
package nl.selvilin.api.utility

import java.time.LocalDateTime
import nl.selvilin.domain.utilities.extensions.toJson

/**
 * Helper class for building RSQL query strings.
 */
object ConversationQueryBuilder {
    private var queryString = ""

    fun createdAfter(createdAfter: LocalDateTime): ConversationQueryBuilder {
        queryString = "$queryString;created=gt=${createdAfter.toJson()}"
        return this
    }

    fun build(): String? {
        return if (queryString.isEmpty()) null else queryString.substring(1).also { queryString = "" }
    }
}
