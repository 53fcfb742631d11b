/*
 * Records one cached request: its endpoint, headers, timestamp and nullable host app version,
 * serialized by Gson under its property names.
 */
package tech.belbedex.advertisingsdk.cache.domain.model

import com.google.gson.annotations.SerializedName

data class CachedRequest(
    @SerializedName("endpoint")
    val endpoint: String,
    @SerializedName("headers")
    val headers: Map<String, String>,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("hostAppVersion")
    val hostAppVersion: String?,
) {
}
