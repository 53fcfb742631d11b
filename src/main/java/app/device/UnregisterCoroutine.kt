/*
 * Wraps a single suspending call that unregisters through the MME client using the stored Android
 * context.
 */
package app.device

import android.content.Context

import com.belnevio.MME

internal class UnregisterCoroutine(
    private val mmeClient: MME,
    private val context: Context
) {
    suspend fun dispatch(): Any? {
        return mmeClient.unRegister(context)
    }
}
