/*
 * Asks the MME from the provider whether the held device token counts as updated.
 */
package app.device

import com.belnevio.MME

class DeviceTokenChecker(
    private val mmeProvider: MmeProvider,
    private val deviceToken: String
) {
    fun isDeviceTokenUpdated(): Boolean {
        val mme: MME = mmeProvider.getMme()
        val result = mme.isDeviceTokenUpdated(deviceToken)
        return result
    }
}
