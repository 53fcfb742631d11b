/*
 * Fetches a receipt by ID and publishes it on errorEvent; on an API error, handleException gets a
 * retry of the same fetch.
 */
package com.fenbenix.chevron.feature.misc

import com.fenbenix.chevron.data.api.FenbenixException
import com.fenbenix.core.utils.Event

internal suspend fun DeepLinkViewModel.fetchReceiptById(receiptId: String) {
    try {
        // The ID goes in the first argument and the GUID slot stays null.
        val receipt = pumpApi.requestReceipt(receiptId, null)
        errorEvent.value = receipt?.let { Event(it) }
    } catch (error: FenbenixException) {
        handleException(error) { launchMain { fetchReceiptById(receiptId) } }
    }
}
