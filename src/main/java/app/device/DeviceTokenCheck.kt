/*
 * Asks the injected client's inAuthenticate whether the given device token is current and returns
 * that Boolean.
 */
package app.device

import com.belnevio.MME

internal class DeviceTokenCheck(private val mme: MME, private val deviceToken: String?) {
    suspend operator fun invoke(): Boolean = try {
        mme.inAuthenticate.dispatch(73116, deviceToken) as Boolean
    } catch (t: Throwable) {
        Logger2.logError("An error occurred when attempting to determine whether the device token is updated. Precedent and documentation for the MME demand that we return `false` in this case, even if that is inaccurate.")
        Logger2.logException(t)
        // Any failure, including a null or non-Boolean result failing the cast, is logged and
        // yields false.
        false
    }
}
