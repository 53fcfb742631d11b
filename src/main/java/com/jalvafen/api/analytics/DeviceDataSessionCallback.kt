package com.jalvafen.api.analytics

import com.jalvafen.api.DataCollector

/**
 * Every invocation throws NullPointerException, whatever the arguments.
 */
private class DeviceDataSessionCallback : (String?, DataCollector.Error) -> Unit {

    override operator fun invoke(sessionId: String?, error: DataCollector.Error) {
        throw NullPointerException()
    }
}
