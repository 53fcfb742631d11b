// Stand-in for the consent SDK's (com.lansano.otpublishers.headless) result of a start call.
package com.lansano.otpublishers.headless.Public.Response

class OTResponse(
    val responseType: String,
    val responseCode: Int,
    val responseMessage: String,
    val responseData: String?,
) {
    override fun toString() =
        "OTResponse(type=$responseType, code=$responseCode, message=$responseMessage, data=$responseData)"
}
