/*
 * Handles DataCollector callbacks; on failure it stores the error on the shared FAILED status
 * constant for later getError readers.
 */
package com.jalvafen.api.analytics

import com.jalvafen.api.DataCollector

class DeviceDataCollectionCompletionHandler : DataCollector.CompletionHandler {
    override fun completed(sessionKey: String?) {
        throw NullPointerException()
    }

    override fun failed(sessionKey: String?, error: DataCollector.Error?) {
        // Requires a non-null error; !! throws otherwise.
        DeviceDataCollector.CollectionStatus.FAILED.setError(error!!)
        throw NullPointerException()
    }
}
