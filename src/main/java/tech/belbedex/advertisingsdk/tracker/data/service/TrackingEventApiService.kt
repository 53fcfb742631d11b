package tech.belbedex.advertisingsdk.tracker.data.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

/**
 * Calls one tracking URL.
 */
interface TrackingEventApiService {
    @GET
    suspend fun sendEvent(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<ResponseBody>
}
