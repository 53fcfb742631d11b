/*
 * Fetches a receipt by GUID and publishes it on errorEvent; on an API error, handleException gets
 * a retry of the same fetch.
 */
package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal suspend fun DeepLinkViewModel.fetchReceiptByGuid(guid: String) {
    try {
        val receipt = pumpApi.requestReceipt(null, guid)
        // A null receipt sets the event to null instead of keeping the old value.
        errorEvent.value = receipt?.let { Event(it) }
    } catch (error: FenbenixException) {
        handleException(error) { launchMain { fetchReceiptByGuid(guid) } }
    }
}
