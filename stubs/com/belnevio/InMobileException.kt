// Stand-in for the device-risk SDK's (com.belnevio, not served by any registry) public error type.
package com.belnevio

class InMobileException(message: String, val debugMessage: String = message) : Exception(message) {
    var methodCode: String? = null
}
