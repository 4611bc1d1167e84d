package nl.selvilin.repository

import io.reactivex.rxjava3.functions.Function
import nl.selvilin.api.model.ehic.EhicUploadImageResponseDto
import nl.selvilin.domain.model.ehic.EhicUploadImageModelWrapper

/**
 * The result of an EHIC card upload, as the domain knows it.
 */
typealias UploadImageResponse = EhicUploadImageModelWrapper

/**
 * Pairs the server's verdict with the uploaded [uri].
 */
class UploadImageMapper(private val uri: String) : Function<EhicUploadImageResponseDto, UploadImageResponse> {
    override fun apply(response: EhicUploadImageResponseDto): UploadImageResponse =
        EhicUploadImageModelWrapper(uri, response.verified)
}
