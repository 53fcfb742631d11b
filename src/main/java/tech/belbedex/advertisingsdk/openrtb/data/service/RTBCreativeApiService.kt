/*
 * Retrofit contract that POSTs an RTBBidRequest body with caller-supplied headers and returns the
 * parsed RTBBidResponse inside a Retrofit Response.
 */
package tech.belbedex.advertisingsdk.openrtb.data.service

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBidRequest
import tech.belbedex.advertisingsdk.openrtb.data.dto.RTBBidResponse

interface RTBCreativeApiService {
    @POST
    suspend fun sendBidRequest(
        @Url relativePath: String,
        @Body body: RTBBidRequest,
        @HeaderMap headers: Map<String, String>
    ) : Response<RTBBidResponse>?
}
