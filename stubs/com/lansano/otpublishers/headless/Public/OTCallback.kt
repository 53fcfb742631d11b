// Stand-in for the consent SDK's (com.lansano.otpublishers.headless) start callback; the SDK is not
// served by any registry. See OTPublishersHeadlessSDK.kt.
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.Response.OTResponse

interface OTCallback {
    fun onSuccess(response: OTResponse)

    fun onFailure(response: OTResponse)
}
