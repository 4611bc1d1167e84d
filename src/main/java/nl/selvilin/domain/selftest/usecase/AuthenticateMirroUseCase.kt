/*
 * Forwards a blog id to MirroAuthProvider and returns the Single that call produces, adding no
 * work of its own.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.repository.MirroAuthProvider
import nl.selvilin.domain.selftest.selftest.model.MirroAuth

class AuthenticateMirroUseCase(
    private val mirroAuthProvider: MirroAuthProvider
) {
    operator fun invoke(blogId: Int): Single<MirroAuth> = mirroAuthProvider.authenticateMirro(blogId)
}
