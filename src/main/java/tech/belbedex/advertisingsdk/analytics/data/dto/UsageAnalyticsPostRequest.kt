package tech.belbedex.advertisingsdk.analytics.data.dto

import com.google.gson.annotations.SerializedName
import tech.belbedex.advertisingsdk.remoteconfig.data.dto.RemoteConfigDTO

/**
 * Gson writes the private fields under the SerializedName keys. sdkVersion and sdkName fall back
 * to defaults when not passed.
 */
data class UsageAnalyticsPostRequest(
    @SerializedName("bundleId")
    private val bundleId: String?,
    @SerializedName("timestamp")
    private val time: String,
    @SerializedName("sdkVersion")
    private val sdkVersion: String = "1.5.0",
    @SerializedName("sdkName")
    private val sdkName: String = "tech.belbedex.advertisingsdk",
    @SerializedName("config")
    private val config: RemoteConfigDTO
)
