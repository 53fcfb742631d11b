/*
 * Wraps the collection status enum. Each constant carries a status label and a mutable error slot,
 * and since enum constants are singletons, a stored error is visible everywhere.
 */
package com.jalvafen.api.analytics

import com.jalvafen.api.DataCollector

class DeviceDataCollector {

    /**
     * CollectionStatus: enum to indicate collection status.
     */
    enum class CollectionStatus(status: String) {
        INPROGRESS("INPROGRESS"), FAILED("FAILED"), COMPLETED(
            "COMPLETED"
        ),
        NOT_STARTED("NOT_STARTED");

        private var collectionStatus: String = status
        /**
         * Stays null until setError runs; each later call overwrites the previous error.
         */
        private var error: DataCollector.Error? = null

        fun getError(): DataCollector.Error? = error

        fun setError(error: DataCollector.Error) {
            this.error = error
        }
    }
}
