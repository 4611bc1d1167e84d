/*
 * Titled module with short and long texts, a blog id and a reassignable link.
 */
package nl.selvilin.domain.selftest.selftest.model

data class MirroModule(
    val title: String,
    val shortDescription: String,
    val longDescription: String,

    var link: String?,
    val blogId: Int
)
