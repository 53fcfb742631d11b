package tech.belbedex.advertisingsdk.ssp.data.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPCreativeRequest
import tech.belbedex.advertisingsdk.ssp.data.dto.SSPCreativeResponse

/**
 * The SSP's bid endpoint; the full URL comes from the remote config.
 */
interface SSPCreativeApiService {
    @POST
    suspend fun getBids(
        @Url url: String,
        @Body request: SSPCreativeRequest,
        @HeaderMap headers: Map<String, String>,
    ): Response<SSPCreativeResponse>
}
