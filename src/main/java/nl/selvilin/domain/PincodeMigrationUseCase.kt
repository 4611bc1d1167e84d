package nl.selvilin.domain

import io.reactivex.rxjava3.core.Single

/**
 * Tells whether the user has a pincode, taking it over from the legacy app when there is one.
 */
interface PincodeMigrationUseCase {
    operator fun invoke(): Single<Boolean>
}
