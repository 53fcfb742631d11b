// Stand-ins for the device-risk SDK's (com.belnevio) result callbacks; see MME.kt.
package com.belnevio

interface InMobileStringCallback {
    fun onComplete(value: String?, exception: InMobileException?)
}

interface InMobileByteArrayCallback {
    fun onComplete(byteArray: ByteArray?, exception: InMobileException?)
}

interface InMobileStringObjectMapCallback {
    fun onComplete(map: Map<String, *>?, exception: InMobileException?)
}

interface InMobileRootLogCallback {
    fun onComplete(log: RootLog?, exception: InMobileException?)
}

/** What the root checks found: [indicators] names each check that fired. */
class RootLog(val indicators: List<String>) {
    val isRooted: Boolean get() = indicators.isNotEmpty()
}
