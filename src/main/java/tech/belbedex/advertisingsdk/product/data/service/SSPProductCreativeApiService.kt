/*
 * Retrofit POST endpoint for product creatives: each call supplies the target URL, the request
 * body and the headers, and gets back the product creative response.
 */
package tech.belbedex.advertisingsdk.product.data.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url
import tech.belbedex.advertisingsdk.product.data.dto.SSPProductCreativeRequest
import tech.belbedex.advertisingsdk.product.data.dto.SSPProductCreativeResponse

interface SSPProductCreativeApiService {
    @POST
    suspend fun postCreative(
        @Url relativePath: String,
        @Body body: SSPProductCreativeRequest,
        @HeaderMap headers: Map<String, String>,
    ): Response<SSPProductCreativeResponse>
}
