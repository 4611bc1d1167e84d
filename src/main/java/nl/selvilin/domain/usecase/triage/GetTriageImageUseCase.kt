package nl.selvilin.domain.usecase.triage

import android.net.Uri
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.repository.TriageProvider

class GetTriageImageUseCase(
    private val triageProvider: TriageProvider,
) {

    /**
     * Downloads an earlier answer's image and returns the local file's uri.
     */
    operator fun invoke(url: String): Single<Uri> = triageProvider.getImage(url)
}
