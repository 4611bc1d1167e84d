/*
 * Obtains a MirroAuth for a blog id as a one-shot Single.
 */
package nl.selvilin.domain.selftest.repository

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.selftest.model.MirroAuth

interface MirroAuthProvider {
    fun authenticateMirro(blogId: Int): Single<MirroAuth>
}
