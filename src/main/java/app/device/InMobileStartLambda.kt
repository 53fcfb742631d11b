/*
 * Suspending wrapper that passes enabled to controller.inMobile.setEnabled and returns its result.
 */
package app.device

import com.belnevio.MMEController

class InMobileStartLambda(val controller: MMEController, val enabled: Boolean) {
    suspend fun invoke(): Any? {
        return controller.inMobile.setEnabled(enabled)
    }
}
